package com.jalnetra.michat.server.im;

import com.google.gson.JsonObject;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.WalletRoutes;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;
import com.nortanex.imclient.model.body.wx.WxUserOperNtf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.net.SessionKeyStore;

/**
 * Joins the IM stand-in to the HTTP stand-in: {@link #install} starts an {@link ImStubServer} with
 * each {@link StubServer}, mirrors the HTTP side's sessions, users, friends, groups and chat links
 * into its {@link ImStore} (same chat link ids), answers the chat list sync paths, and turns HTTP
 * actions into IM notices: members removed from or added to a group (750), a member muted or let speak
 * again (a system tip in the group), typing (700, oper 56),
 * a friend removed (700, oper 5), a chat pinned, muted or deleted (700), a friend apply (738).
 * Pictures, videos and files sent in a chat are kept and relayed as messages (ct 6, 5, 3).
 * It points the app's setting {@value ImClient#SERVER_PROPERTY} at the IM stand-in.
 */
public class ImModule implements StubData.Listener {

    private static final String TYPING = "/mytio/chat/typing.tio_x";
    /** 用户系统通知 code of a friend apply received */
    public static final int FRIEND_APPLY = 1;

    private static volatile ImStubServer last;

    private final StubData data;
    private final ImStubServer im;
    private final Map<String, Set<Long>> groupMembers = new ConcurrentHashMap<>();

    private ImModule(StubData data, ImStubServer im) {
        this.data = data;
        this.im = im;
    }

    /** The IM stand-in of the HTTP stand-in started last (for tests). */
    public static ImStubServer server() {
        return last;
    }

    public static void install(StubServer http) {
        ImStubServer im = new ImStubServer(new ImStore(), SessionKeyStore.getCachedKey());
        try {
            im.start();
        } catch (IOException e) {
            throw new IllegalStateException("IM stand-in did not start", e);
        }
        last = im;
        System.setProperty(ImClient.SERVER_PROPERTY, im.getAddress());
        ImModule module = new ImModule(http.data(), im);
        http.data().addListener(module);
        ImSyncPaths paths = new ImSyncPaths(im);
        for (String path : new String[]{ImSyncPaths.SYN_CHAT, ImSyncPaths.SYN_ACK}) {
            http.route(path, ex -> {
                ImSyncPaths.Answer answer = paths.answer(ex.path, ex.user().id, ex.params);
                if (!answer.ok) {
                    throw new StubServer.Fail(1, answer.msg);
                }
                return answer.data;
            });
        }
        String[][] uploads = {{"/mytio/chat/img.tio_x", "6"}, {"/mytio/chat/video.tio_x", "5"},
                {"/mytio/chat/file.tio_x", "3"}};
        for (String[] upload : uploads) {
            int ct = Integer.parseInt(upload[1]);
            http.route(upload[0], ex -> {
                StubData.User me = ex.user();
                ImStore.ChatLink link = im.getStore().sendLink(ex.need("chatlinkid"), me.id);
                if (link == null || link.uid != me.id
                        || (link.chatmode == 2 && !im.getStore().members(link.bizid).contains((long) me.id))) {
                    throw new StubServer.Fail(1, "no such chat");
                }
                if (link.chatmode == 2 && im.getStore().isMuted(link.bizid, me.id)) {
                    throw new StubServer.Fail(1, "禁言中");
                }
                StubServer.Part part = ex.files.get("uploadFile").get(0);
                JsonObject c = new JsonObject();
                c.addProperty("url", WalletRoutes.store(http.data(), ex, "chat"));
                c.addProperty("size", part.bytes.length);
                c.addProperty("filename", part.filename);
                // the message id lets the uploader forward it to the other targets
                return String.valueOf(im.deliver(me.id, link, c.toString(), ct));
            });
        }
        http.route(TYPING, ex -> {
            StubData.User me = ex.user();
            ImStore.ChatLink link = im.getStore().link(ex.need("chatlinkid"), me.id);
            if (link == null || link.uid != me.id) {
                throw new StubServer.Fail(1, "no such chat");
            }
            if (link.chatmode == 2) {
                // every other member, on the group's chat
                for (long uid : im.getStore().members(link.bizid)) {
                    if (uid != me.id) im.notifyUserOper(uid, 56, me.id, link.id, ex.need("action"));
                }
                return null;
            }
            long peer = Long.parseLong(link.bizid);
            ImStore.ChatLink peerLink = im.getStore().linkOf(peer, 1, String.valueOf(me.id));
            im.notifyUserOper(peer, 56, me.id, peerLink.id, ex.need("action"));
            return null;
        });
    }

    @Override
    public void onLogin(String token, StubData.User user) {
        im.getStore().putUser(user.id, user.nick, user.avatar);
        im.getStore().putSession(token, user.id);
    }

    @Override
    public void onLogout(String token, StubData.User user) {
        im.getStore().removeSession(token);
    }

    @Override
    public void onFriends(StubData.User a, StubData.User b) {
        ImStore store = im.getStore();
        store.putUser(a.id, a.nick, a.avatar);
        store.putUser(b.id, b.nick, b.avatar);
        mirror(data.chatLink(a.id, 1, String.valueOf(b.id)));
        mirror(data.chatLink(b.id, 1, String.valueOf(a.id)));
    }

    @Override
    public void onGroupChanged(StubData.Group group) {
        ImStore store = im.getStore();
        List<Long> members = new ArrayList<>();
        for (Integer uid : group.members.keySet()) {
            StubData.User u = data.users.get(uid);
            if (u != null) {
                store.putUser(u.id, u.nick, u.avatar);
            }
            mirror(data.chatLink(uid, 2, group.id));
            members.add((long) uid);
        }
        Set<Long> before = groupMembers.put(group.id, new HashSet<>(members));
        store.putGroup(group.id, group.name, group.avatar, members);
        Set<Long> muted = new HashSet<>();
        for (StubData.Member m : group.members.values()) {
            if (m.grouprole == 2 && (group.forbiddenflag == 1 || group.muted.contains(m.uid))) muted.add((long) m.uid);
        }
        Set<Long> wasMuted = new HashSet<>();
        for (long uid : members) {
            if (store.isMuted(group.id, uid)) wasMuted.add(uid);
        }
        store.setMuted(group.id, muted);
        if (before == null) {
            return;
        }
        // a member muted, or let speak again, is told in the group (a system tip)
        for (long uid : members) {
            if (muted.contains(uid) != wasMuted.contains(uid)) {
                im.deliver(uid, store.findLink(uid, 2, group.id),
                        data.users.get((int) uid).nick + (muted.contains(uid) ? " 已被禁言" : " 已被解除禁言"), 1, true);
            }
        }
        List<Long> removed = new ArrayList<>();
        for (long uid : before) {
            if (!members.contains(uid)) {
                removed.add(uid);
            }
        }
        List<Long> added = new ArrayList<>();
        for (long uid : members) {
            if (!before.contains(uid)) {
                added.add(uid);
            }
        }
        if (!removed.isEmpty()) {
            // told on their links before those are dropped
            im.notifyGroupOper(group.id, WxGroupOperNtf.Oper.KICK_OUT_GROUP.value, join(removed), removed);
            for (long uid : removed) {
                store.removeMember(group.id, uid);
            }
        }
        if (!added.isEmpty()) {
            im.notifyGroupOper(group.id, WxGroupOperNtf.Oper.REJOIN_GROUP.value, join(added), null);
        }
    }

    /** A friend apply: the receiver's apply badge and list refresh (738). */
    @Override
    public void onApply(StubData.Apply apply) {
        im.notifyUserSys(apply.toUid, FRIEND_APPLY, apply.greet, String.valueOf(apply.id));
    }

    /** A friend removed: each side drops the chat link (700, oper 5) and reloads contacts. */
    @Override
    public void onUnfriend(StubData.User a, StubData.User b) {
        ImStore.ChatLink link = im.getStore().findLink(b.id, 1, String.valueOf(a.id));
        if (link != null) {
            im.notifyUserOper(b.id, 5, a.id, link.id, null);
        }
        ImStore.ChatLink own = im.getStore().findLink(a.id, 1, String.valueOf(b.id));
        if (own != null) {
            im.notifyUserOper(a.id, 5, a.id, own.id, null);
        }
        im.getStore().unlinkFriends(a.id, b.id);
    }

    /** A chat pinned, muted or deleted: the user's own links apply it (700, operbizdata the flag). */
    @Override
    public void onChatOper(StubData.ChatLink link, String oper, int val) {
        int code = "top".equals(oper) ? WxUserOperNtf.CHAT_TOP
                : "nodisturb".equals(oper) ? WxUserOperNtf.CHAT_NODISTURB : WxUserOperNtf.CHAT_DELETED;
        im.notifyUserOper(link.uid, code, link.uid, link.id, String.valueOf(val));
    }

    private void mirror(StubData.ChatLink link) {
        im.getStore().mirrorLink(link.id, link.uid, link.chatmode, link.bizid);
    }

    private static String join(List<Long> uids) {
        StringBuilder sb = new StringBuilder();
        for (long uid : uids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(uid);
        }
        return sb.toString();
    }
}
