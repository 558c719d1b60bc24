package com.jalnetra.michat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnetra.michat.server.StubServer.Fail;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes of the chat screens that work on stored messages and of the report screens:
 * the message menu (/mytio/chat/msgOper.tio_x: oper 1 deletes on the caller's side, 2 reports,
 * 9 recalls the caller's own message for everyone within the recall time, leaving a system tip, config
 * "rebackMsgTime" in seconds, 120 by default), voice messages (/mytio/chat/audio.tio_x, content type 4),
 * pictures with a caption (/mytio/chat/imgText.tio_x, one mixed message, 18), a report with its screenshots
 * (/mytio/user/addReports.tio_x, /mytio/user/uploadReportImg.tio_x). Reports are kept in
 * {@link StubData#reports}.
 */
class SessionRoutes {

    static void install(StubServer s) {
        StubData d = s.data();
        ImStore store = ImModule.server().getStore();
        s.route("/mytio/chat/msgOper.tio_x", ex -> {
            StubData.User me = ex.user();
            ImStore.ChatLink link = store.link(ex.need("chatlinkid"), me.id);
            if (link == null || link.uid != me.id) throw new Fail(2, "会话不存在");
            String oper = ex.need("oper");
            for (String text : ex.need("mids").split(",")) {
                long mid = parseMid(text);
                ImStore.Msg msg = store.holds(link, mid) ? store.find(mid) : null;
                if (msg == null) throw new Fail(2, "消息不存在");
                switch (oper) {
                    case "1":
                        store.hide(me.id, mid);
                        break;
                    case "2":
                        report(d, me, String.valueOf(msg.uid), "msg", null, msg.c, null);
                        break;
                    case "9":
                        if (msg.uid != me.id) throw new Fail(2, "只能撤回自己的消息");
                        long seconds = recallSeconds(d.config.get("rebackMsgTime"));
                        if (seconds > 0 && System.currentTimeMillis() - msg.t >= seconds * 1000L) {
                            throw new Fail(2, "已超过撤回时间");
                        }
                        store.remove(mid);
                        // the tip reaches both sides, whose open chats reload without the message
                        ImModule.server().deliver(me.id, link, me.nick + " 撤回了一条消息", 1, true);
                        break;
                    default:
                        throw new Fail(400, "bad oper");
                }
            }
            return null;
        });
        s.route("/mytio/chat/audio.tio_x", ex -> {
            StubData.User me = ex.user();
            ImStore.ChatLink link = sendLink(store, me, ex.need("chatlinkid"));
            JsonObject c = new JsonObject();
            c.addProperty("url", WalletRoutes.store(d, ex, "chat"));
            c.addProperty("seconds", Math.max(1, ex.needInt("seconds")));
            return String.valueOf(ImModule.server().deliver(me.id, link, c.toString(), 4));
        });
        // pictures with a caption: one mixed message (18) of the blocks as sent, each picture in order
        s.route("/mytio/chat/imgText.tio_x", ex -> {
            StubData.User me = ex.user();
            ImStore.ChatLink link = sendLink(store, me, ex.need("chatlinkid"));
            List<StubServer.Part> parts = ex.files.get("uploadFile");
            if (parts == null || parts.isEmpty()) throw new Fail(400, "missing uploadFile");
            JsonArray imgs = new JsonArray();
            for (StubServer.Part part : parts) {
                StubData.StoredFile f = new StubData.StoredFile();
                f.name = part.filename;
                f.bytes = part.bytes;
                JsonObject img = new JsonObject();
                synchronized (d) {
                    String path = "/upload/chat/" + d.nextId() + "/" + f.name.replaceAll("[^A-Za-z0-9._-]", "_");
                    d.files.put(path, f);
                    img.addProperty("url", path);
                }
                img.addProperty("size", part.bytes.length);
                imgs.add(img);
            }
            JsonObject c = new JsonObject();
            c.addProperty("text", ex.param("text"));
            c.add("blocks", JsonParser.parseString(ex.need("blocks")));
            c.add("imgs", imgs);
            c.addProperty("at", ex.param("at"));
            return String.valueOf(ImModule.server().deliver(me.id, link, c.toString(), 18));
        });
        s.route("/mytio/user/addReports.tio_x", ex -> {
            StubData.User me = ex.user();
            report(d, me, ex.need("uid"), ex.param("msgtype"), ex.need("reporttype"), ex.need("content"), ex.param("urls"));
            return null;
        });
        s.route("/mytio/user/uploadReportImg.tio_x", ex -> {
            ex.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", WalletRoutes.store(d, ex, "report"));
            return m;
        });
    }

    private static void report(StubData d, StubData.User me, String uid, String msgtype, String reporttype,
                               String content, String urls) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("reporter", String.valueOf(me.id));
        r.put("uid", uid);
        r.put("msgtype", msgtype);
        r.put("reporttype", reporttype);
        r.put("content", content);
        r.put("urls", urls);
        synchronized (d) {
            d.reports.add(r);
        }
    }

    /** The chat I send on, as the upload paths check it: mine, as a group's member not muted. */
    private static ImStore.ChatLink sendLink(ImStore store, StubData.User me, String chatlinkid) throws Fail {
        ImStore.ChatLink link = store.sendLink(chatlinkid, me.id);
        if (link == null || link.uid != me.id
                || (link.chatmode == 2 && !store.members(link.bizid).contains(me.id))) {
            throw new Fail(1, "no such chat");
        }
        if (link.chatmode == 2 && store.isMuted(link.bizid, me.id)) throw new Fail(1, "禁言中");
        return link;
    }

    /** The recall time as the app reads it: 120 s when unset or unreadable, none when 0 or less. */
    private static long recallSeconds(String value) {
        try {
            return value == null || value.trim().isEmpty() ? 120 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 120;
        }
    }

    private static long parseMid(String text) throws Fail {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad mids");
        }
    }
}
