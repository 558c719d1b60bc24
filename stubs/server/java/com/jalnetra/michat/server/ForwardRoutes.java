package com.jalnetra.michat.server;

import com.jalnetra.michat.server.StubServer.Fail;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's forwarding paths: messages of one of the sender's chats go one by
 * one (msgForward) or merged into one chat-record message (multiMsgForward, content type 17) to
 * friends and groups of the sender; msgContent gives the messages of such a record.
 */
class ForwardRoutes {

    static void install(StubServer s) {
        StubData d = s.data();
        s.route("/mytio/chat/msgForward.tio_x", ex -> {
            StubData.User me = ex.user();
            List<ImStore.Msg> msgs = messages(d, me, ex.need("chatlinkid"), ex.need("mids"));
            for (String[] to : targets(d, me, ex)) {
                for (ImStore.Msg m : msgs) GroupRoutes.deliver(me, Integer.parseInt(to[0]), to[1], m.c, m.ct);
            }
            return null;
        });
        s.route("/mytio/chat/multiMsgForward.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.ChatLink src = own(d, me, ex.need("chatlinkid"));
            List<ImStore.Msg> msgs = messages(d, me, src.id, ex.need("mids"));
            StringBuilder text = new StringBuilder();
            StringBuilder mids = new StringBuilder();
            for (ImStore.Msg m : msgs) {
                if (mids.length() > 0) {
                    mids.append(',');
                    text.append('\n');
                }
                mids.append(m.mid);
                ImStore.User u = ImModule.server().getStore().user(m.uid);
                text.append(u == null ? String.valueOf(m.uid) : u.nick).append(": ").append(m.c);
            }
            com.google.gson.JsonObject c = new com.google.gson.JsonObject();
            c.addProperty("title", "聊天记录");
            c.addProperty("text", text.toString());
            c.addProperty("mids", mids.toString());
            c.addProperty("chatmode", src.chatmode);
            for (String[] to : targets(d, me, ex)) GroupRoutes.deliver(me, Integer.parseInt(to[0]), to[1], c.toString(), 17);
            return null;
        });
        // The reader may see a record forwarded to them: the ids are looked up among all stored messages.
        s.route("/mytio/chat/msgContent.tio_x", ex -> {
            ex.user();
            List<Object> list = new ArrayList<>();
            ImStore store = ImModule.server().getStore();
            for (String mid : ex.need("msgIds").split(",")) {
                ImStore.Msg m = store.find(Long.parseLong(mid.trim()));
                if (m != null) list.add(msgRow(store, m));
            }
            return list;
        });
    }

    /** A stored message as the record and search lists read it: id, sender, content, type, time. */
    static Map<String, Object> msgRow(ImStore store, ImStore.Msg m) {
        ImStore.User u = store.user(m.uid);
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("mid", String.valueOf(m.mid));
        x.put("uid", m.uid);
        x.put("nick", u == null ? null : u.nick);
        x.put("avatar", u == null ? null : u.avatar);
        x.put("c", m.c);
        x.put("ct", m.ct);
        x.put("t", String.valueOf(m.t));
        return x;
    }

    private static StubData.ChatLink own(StubData d, StubData.User me, String chatlinkid) throws Fail {
        synchronized (d) {
            StubData.ChatLink link = d.chatLinkById(me.id, chatlinkid);
            if (link == null && chatlinkid.matches("\\d+") && d.isFriend(me.id, Integer.parseInt(chatlinkid))) {
                // the group-send chat names a friend by uid
                link = d.chatLink(me.id, 1, chatlinkid);
            }
            if (link == null || link.uid != me.id) throw new Fail(2, "会话不存在");
            return link;
        }
    }

    /** The given messages of one of my chats, in the order asked. */
    private static List<ImStore.Msg> messages(StubData d, StubData.User me, String chatlinkid, String mids) throws Fail {
        StubData.ChatLink src = own(d, me, chatlinkid);
        ImStore store = ImModule.server().getStore();
        ImStore.ChatLink link = store.linkOf(me.id, src.chatmode, src.bizid);
        List<ImStore.Msg> list = new ArrayList<>();
        for (String mid : mids.split(",")) {
            long id;
            try {
                id = Long.parseLong(mid.trim());
            } catch (NumberFormatException e) {
                throw new Fail(2, "参数错误");
            }
            List<ImStore.Msg> page = store.page(link, id - 1, null, 1);
            if (page.isEmpty() || page.get(0).mid != id) throw new Fail(2, "消息不存在");
            list.add(page.get(0));
        }
        return list;
    }

    /** {chatmode, bizid} of each target: my chat links (tochatlinkids), friends (uids), my groups (groupids). */
    private static List<String[]> targets(StubData d, StubData.User me, StubServer.Exchange ex) throws Fail {
        List<String[]> list = new ArrayList<>();
        synchronized (d) {
            for (String id : csv(ex.param("tochatlinkids"))) {
                StubData.ChatLink link = own(d, me, id);
                list.add(new String[]{String.valueOf(link.chatmode), link.bizid});
            }
            for (String uid : csv(ex.param("uids"))) {
                if (!d.isFriend(me.id, Integer.parseInt(uid))) throw new Fail(2, "只能转发给好友");
                list.add(new String[]{"1", uid});
            }
            for (String gid : csv(ex.param("groupids"))) {
                StubData.Group g = d.groups.get(gid);
                if (g == null || !g.members.containsKey(me.id)) throw new Fail(2, "不在群中");
                list.add(new String[]{"2", gid});
            }
        }
        if (list.isEmpty()) throw new Fail(2, "请选择转发对象");
        return list;
    }

    private static List<String> csv(String v) {
        List<String> list = new ArrayList<>();
        if (v == null) return list;
        for (String x : v.split(",")) if (!x.trim().isEmpty()) list.add(x.trim());
        return list;
    }
}
