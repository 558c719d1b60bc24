package com.jalnetra.michat.server;

import com.jalnetra.michat.server.StubServer.Fail;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;
import com.jalnetra.michat.server.im.ImStubServer;
import com.nortanex.imclient.Command;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app server's group management paths: switches, managers, mute, kick and
 * invite. Owner (role 1) and managers (role 3) may manage; only the owner names managers.
 */
class GroupRoutes {
    /** Switches the management screen may set, with the values each takes. */
    private static final Set<String> FLAGS = Set.of("inviteflag", "joinmode", "friendflag", "exitflag", "hideflag", "atallflag", "qrflag");

    static void install(StubServer s) {
        StubData d = s.data();
        s.route("/mytio/group/updateFlag.tio_x", ex -> {
            String flag = ex.need("flag");
            int val = ex.needInt("val");
            if (!FLAGS.contains(flag) || (val != 1 && val != 2)) throw new Fail(2, "参数错误");
            StubData.Group g = manage(d, ex);
            synchronized (d) {
                switch (flag) {
                    case "joinmode": g.joinmode = val; break;
                    case "friendflag": g.friendflag = val; break;
                    case "exitflag": g.exitflag = val; break;
                    default: g.flags.put(flag, val);
                }
            }
            d.groupChanged(g);
            return null;
        });
        s.route("/mytio/group/manager.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            int role = ex.needInt("grouprole");
            if (role != 2 && role != 3) throw new Fail(2, "参数错误");
            synchronized (d) {
                if (g.owner != me.id) throw new Fail(2, "只有群主可以设置管理员");
                StubData.Member target = g.members.get(ex.needInt("uid"));
                if (target == null) throw new Fail(2, "不在群中");
                if (target.grouprole == 1) throw new Fail(2, "不能修改群主");
                target.grouprole = role;
            }
            return null;
        });
        s.route("/mytio/group/kick.tio_x", ex -> {
            StubData.Group g = manage(d, ex);
            StubData.Member me = g.members.get(ex.user().id);
            synchronized (d) {
                List<Integer> uids = uids(ex.need("uids"));
                for (int uid : uids) {
                    StubData.Member target = g.members.get(uid);
                    if (target == null) throw new Fail(2, "不在群中");
                    // the owner can't be removed; a manager removes plain members only
                    if (target.grouprole == 1 || (me.grouprole == 3 && target.grouprole == 3)) throw new Fail(2, "没有权限");
                }
                for (int uid : uids) {
                    g.members.remove(uid);
                    g.muted.remove(uid);
                    d.chatLinks.values().removeIf(c -> c.uid == uid && c.chatmode == 2 && c.bizid.equals(g.id));
                }
            }
            d.groupChanged(g);
            return null;
        });
        s.route("/mytio/group/invite.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            synchronized (d) {
                StubData.Member mem = g.members.get(me.id);
                if (mem == null) throw new Fail(2, "不在群中");
                if (mem.grouprole == 2 && Integer.valueOf(1).equals(g.flags.get("inviteflag"))) throw new Fail(2, "只有群主和管理员可以邀请");
                List<StubData.User> users = new ArrayList<>();
                for (int uid : uids(ex.need("uids"))) {
                    StubData.User u = d.users.get(uid);
                    if (u == null || !d.isFriend(me.id, uid)) throw new Fail(2, "只能邀请好友");
                    if (!g.members.containsKey(uid)) users.add(u);
                }
                for (StubData.User u : users) d.addMember(g, u, 2);
            }
            d.groupChanged(g);
            return null;
        });
        // A group's card may be sent by its members; with inviteflag on, only by its managers.
        s.route("/mytio/chat/checkSendCard.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            synchronized (d) {
                checkSendCard(g, me);
            }
            return null;
        });
        // A card of a user (cardtype 1, a friend of the sender) or a group (2, one the sender may
        // share) goes into the sender's chat with a friend (uid) or a group (groupid), and on to
        // its receivers as card message 9, with the name and avatar of the user or group.
        s.route("/mytio/chat/shareCard.tio_x", ex -> {
            StubData.User me = ex.user();
            String cardid = ex.need("cardid");
            boolean groupCard = "2".equals(ex.param("cardtype"));
            String toUid = ex.param("uid");
            String toGroup = ex.param("groupid");
            int chatmode;
            String bizid;
            com.google.gson.JsonObject c = new com.google.gson.JsonObject();
            synchronized (d) {
                if (groupCard) {
                    StubData.Group card = group(d, cardid);
                    checkSendCard(card, me);
                    c.addProperty("bizname", card.name);
                    c.addProperty("bizavatar", card.avatar);
                } else {
                    StubData.User card = d.users.get(Integer.parseInt(cardid));
                    if (card == null) throw new Fail(2, "用户不存在");
                    c.addProperty("bizname", card.nick);
                    c.addProperty("bizavatar", card.avatar);
                }
                if (toGroup != null && !toGroup.isEmpty()) {
                    StubData.Group to = group(d, toGroup);
                    if (!to.members.containsKey(me.id)) throw new Fail(2, "不在群中");
                    chatmode = 2;
                    bizid = to.id;
                } else if (toUid != null && !toUid.isEmpty() && d.isFriend(me.id, Integer.parseInt(toUid))) {
                    chatmode = 1;
                    bizid = toUid;
                } else {
                    throw new Fail(2, "只能分享给好友或所在的群");
                }
            }
            c.addProperty("bizid", cardid);
            c.addProperty("cardtype", groupCard ? "2" : "1");
            deliver(me, chatmode, bizid, c.toString(), 9);
            return null;
        });
        // uid empty: the whole group. mode "1" lifts the mute, anything else mutes.
        s.route("/mytio/group/forbidden.tio_x", ex -> {
            StubData.Group g = manage(d, ex);
            boolean mute = !"1".equals(ex.param("mode"));
            String uid = ex.param("uid");
            synchronized (d) {
                if (uid == null || uid.isEmpty()) {
                    g.forbiddenflag = mute ? 1 : 2;
                } else {
                    StubData.Member target = g.members.get(Integer.parseInt(uid));
                    if (target == null) throw new Fail(2, "不在群中");
                    if (target.grouprole != 2) throw new Fail(2, "不能禁言群主或管理员");
                    if (mute) g.muted.add(target.uid); else g.muted.remove(target.uid);
                }
            }
            d.groupChanged(g);
            return new LinkedHashMap<>();
        });
        s.route("/mytio/group/forbiddenFlag.tio_x", ex -> {
            ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (d) {
                StubData.Member target = g.members.get(ex.needInt("uid"));
                boolean muted = target != null && target.grouprole == 2 && (g.forbiddenflag == 1 || g.muted.contains(target.uid));
                m.put("flag", muted ? 1 : 2);
            }
            return m;
        });
        s.route("/mytio/group/forbiddenUserList.tio_x", ex -> {
            ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            int page = Math.max(1, parseOr(ex.param("pageNumber"), 1));
            int size = Math.max(1, parseOr(ex.param("pageSize"), 20));
            List<Object> all = new ArrayList<>();
            synchronized (d) {
                for (int uid : g.muted) {
                    StubData.User u = d.users.get(uid);
                    if (u == null || !g.members.containsKey(uid)) continue;
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("uid", u.id);
                    x.put("nick", u.nick);
                    x.put("avatar", u.avatar);
                    all.add(x);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalRow", all.size());
            int from = Math.min(all.size(), (page - 1) * size);
            m.put("list", all.subList(from, Math.min(all.size(), from + size)));
            return m;
        });
    }

    /** Stores a message from me in my chat (chatmode 1 friend, 2 group) and pushes it to its receivers. */
    static void deliver(StubData.User me, int chatmode, String bizid, String c, int ct) {
        ImStubServer im = ImModule.server();
        ImStore store = im.getStore();
        ImStore.ChatLink link = store.linkOf(me.id, chatmode, bizid);
        long t = System.currentTimeMillis();
        ImStore.Msg[] stored = new ImStore.Msg[1];
        for (ImStore.ChatLink to : store.addMessage(link, c, ct, t, stored)) {
            if (chatmode == 1) {
                WxFriendChatNtf ntf = new WxFriendChatNtf();
                ntf.chatlinkid = to.id;
                ntf.mid = String.valueOf(stored[0].mid);
                ntf.uid = me.id;
                ntf.touid = Integer.parseInt(bizid);
                ntf.nick = me.nick;
                ntf.avatar = me.avatar;
                ntf.c = c;
                ntf.ct = ct;
                ntf.t = t;
                im.push(to.uid, Command.FRIEND_CHAT_NTF, ntf);
            } else {
                WxGroupChatNtf ntf = new WxGroupChatNtf();
                ntf.chatlinkid = to.id;
                ntf.g = bizid;
                ntf.mid = String.valueOf(stored[0].mid);
                ntf.f = me.id;
                ntf.nick = me.nick;
                ntf.avatar = me.avatar;
                ntf.c = c;
                ntf.ct = ct;
                ntf.t = t;
                im.push(to.uid, Command.GROUP_CHAT_NTF, ntf);
            }
        }
    }

    /** The group, when the caller is its owner or a manager. */
    private static StubData.Group manage(StubData d, StubServer.Exchange ex) throws Fail {
        StubData.User me = ex.user();
        StubData.Group g = group(d, ex.need("groupid"));
        synchronized (d) {
            StubData.Member mem = g.members.get(me.id);
            if (mem == null) throw new Fail(2, "不在群中");
            if (mem.grouprole == 2) throw new Fail(2, "没有权限");
        }
        return g;
    }

    /** A group's card may be sent by its members; with inviteflag on, only by its managers. */
    private static void checkSendCard(StubData.Group g, StubData.User me) throws Fail {
        StubData.Member mem = g.members.get(me.id);
        if (mem == null) throw new Fail(2, "不在群中");
        if (mem.grouprole == 2 && Integer.valueOf(1).equals(g.flags.get("inviteflag"))) throw new Fail(2, "只有群主和管理员可以分享群名片");
    }

    private static StubData.Group group(StubData d, String id) throws Fail {
        StubData.Group g = d.groups.get(id);
        if (g == null) throw new Fail(2, "群不存在");
        return g;
    }

    private static List<Integer> uids(String csv) throws Fail {
        List<Integer> list = new ArrayList<>();
        try {
            for (String uid : csv.split(",")) list.add(Integer.parseInt(uid.trim()));
        } catch (NumberFormatException e) {
            throw new Fail(2, "参数错误");
        }
        return list;
    }

    private static int parseOr(String v, int def) {
        try {
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
