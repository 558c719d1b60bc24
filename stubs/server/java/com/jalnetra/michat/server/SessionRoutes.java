package com.jalnetra.michat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnetra.michat.server.StubServer.Fail;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in routes of the chat screens that work on stored messages and of the report screens:
 * the message menu (/mytio/chat/msgOper.tio_x: oper 1 deletes on the caller's side, 2 reports,
 * 9 recalls the caller's own message for everyone within the recall time, leaving a system tip, config
 * "rebackMsgTime" in seconds, 120 by default), voice messages (/mytio/chat/audio.tio_x, content type 4),
 * pictures with a caption (/mytio/chat/imgText.tio_x, one mixed message, 18), edits of a sent text
 * (/mytio/chat/msgEdit.tio_x), face messages (sendFaceEmotion, 15) and each user's collected pictures
 * (/mytio/emotion/list, collect, delete), the picker's emoji packs (/mytio/emotion/packList.tio_x,
 * with the pictures they name), a chat's history search
 * and its media, file and link lists (msgSearch, mediaList), the readers of a group message
 * (msgReadUsers), a report with its screenshots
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
        // my text, or a mixed message's text, within the edit time ("editMsgTime" in seconds, 120 by
        // default): stored, and relayed once more under its id to both sides
        s.route("/mytio/chat/msgEdit.tio_x", ex -> {
            StubData.User me = ex.user();
            ImStore.ChatLink link = sendLink(store, me, ex.need("chatlinkid"));
            long mid = parseMid(ex.need("mid"));
            ImStore.Msg msg = store.holds(link, mid) ? store.find(mid) : null;
            if (msg == null || msg.sys) throw new Fail(2, "消息不存在");
            if (msg.uid != me.id) throw new Fail(2, "只能编辑自己的消息");
            if (msg.ct != 1 && msg.ct != 18) throw new Fail(2, "只能编辑文字");
            if (System.currentTimeMillis() - msg.t >= editSeconds(d.config.get("editMsgTime")) * 1000L) {
                throw new Fail(2, "已超过编辑时间");
            }
            String c = ex.need("c");
            if (msg.ct == 18) {
                JsonObject mixed = JsonParser.parseString(msg.c).getAsJsonObject();
                JsonArray blocks = new JsonArray();
                for (JsonElement b : mixed.getAsJsonArray("blocks")) {
                    if (!"text".equals(b.getAsJsonObject().get("type").getAsString())) blocks.add(b);
                }
                JsonObject text = new JsonObject();
                text.addProperty("type", "text");
                text.addProperty("text", c);
                blocks.add(text);
                mixed.add("blocks", blocks);
                mixed.addProperty("text", c);
                c = mixed.toString();
            }
            ImModule.server().relay(me.id, link, store.edit(mid, c), store.receivers(link));
            return null;
        });
        // a face of the picker (type 0, by its name) or a collected picture (type 1, by its address,
        // with its size as x, y) sent as a face message (15)
        s.route("/mytio/chat/sendFaceEmotion.tio_x", ex -> {
            StubData.User me = ex.user();
            ImStore.ChatLink link = sendLink(store, me, ex.need("chatlinkid"));
            int type = ex.needInt("type");
            JsonObject c = new JsonObject();
            c.addProperty("type", type);
            if (type == 0) {
                c.addProperty("name", ex.need("faceid"));
            } else {
                c.addProperty("url", ex.need("faceid"));
                c.addProperty("width", ex.needInt("x"));
                c.addProperty("height", ex.needInt("y"));
            }
            return String.valueOf(ImModule.server().deliver(me.id, link, c.toString(), 15));
        });
        // each user's collected pictures: {id, content: {url, width, height} as text}
        Map<Integer, List<Map<String, Object>>> collected = new ConcurrentHashMap<>();
        s.route("/mytio/emotion/list.tio_x", ex -> collected.getOrDefault(ex.user().id, new ArrayList<>()));
        s.route("/mytio/emotion/collect.tio_x", ex -> {
            StubData.User me = ex.user();
            JsonObject content = new JsonObject();
            content.addProperty("url", ex.need("url"));
            content.addProperty("width", ex.needInt("width"));
            content.addProperty("height", ex.needInt("height"));
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", d.nextId());
            x.put("content", content.toString());
            collected.computeIfAbsent(me.id, k -> new CopyOnWriteArrayList<>()).add(x);
            return null;
        });
        s.route("/mytio/emotion/delete.tio_x", ex -> {
            StubData.User me = ex.user();
            int id = ex.needInt("id");
            if (!collected.getOrDefault(me.id, new ArrayList<>()).removeIf(x -> x.get("id").equals(id))) {
                throw new Fail(2, "表情不存在");
            }
            return new LinkedHashMap<>();
        });
        // the picker's emoji packs: each emoji is a code written in the text and a picture kept here,
        // one solid shape of its own colour
        List<Map<String, Object>> emojis = new ArrayList<>();
        for (Object[] e : new Object[][]{{"[红圆]", 0xE53935, true}, {"[绿方]", 0x43A047, false}, {"[蓝圆]", 0x1E88E5, true}}) {
            StubData.StoredFile f = new StubData.StoredFile();
            f.name = "emoji" + emojis.size() + ".png";
            f.bytes = shapePng((Integer) e[1], (Boolean) e[2]);
            d.files.put("/emoji/shapes/" + f.name, f);
            Map<String, Object> emoji = new LinkedHashMap<>();
            emoji.put("code", e[0]);
            emoji.put("thumb", "/emoji/shapes/" + f.name);
            emojis.add(emoji);
        }
        Map<String, Object> shapes = new LinkedHashMap<>();
        shapes.put("name", "形状");
        shapes.put("emojis", emojis);
        s.route("/mytio/emotion/packList.tio_x", ex -> {
            ex.user();
            return List.of(shapes);
        });
        // a chat's own history search, and the main search's chat by chat: the same request
        s.route("/mytio/chat/msgSearch.tio_x", ex -> {
            String kw = ex.need("keyword").toLowerCase(Locale.ROOT);
            return history(store, ex.user(), ex, m -> searchText(m).toLowerCase(Locale.ROOT).contains(kw));
        });
        s.route("/mytio/chat/mediaList.tio_x", ex -> {
            String type = ex.need("type");
            return history(store, ex.user(), ex, m -> "file".equals(type) ? m.ct == 3
                    : "link".equals(type) ? !links(m).isEmpty() : m.ct == 6 || m.ct == 5 || m.ct == 18);
        });
        // who of a group has read my message: members whose chat was read (a history page loaded) since it came
        s.route("/mytio/chat/msgReadUsers.tio_x", ex -> {
            StubData.User me = ex.user();
            String gid = ex.need("groupid");
            List<Long> members = store.members(gid);
            ImStore.ChatLink mine = store.findLink(me.id, 2, gid);
            long mid = parseMid(ex.need("mid"));
            if (mine == null || !members.contains((long) me.id)) throw new Fail(2, "不在群中");
            ImStore.Msg msg = store.holds(mine, mid) ? store.find(mid) : null;
            if (msg == null) throw new Fail(2, "消息不存在");
            List<Object> read = new ArrayList<>();
            List<Object> unread = new ArrayList<>();
            for (long uid : members) {
                if (uid == msg.uid) continue;
                ImStore.User u = store.user(uid);
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("uid", uid);
                x.put("nick", u == null ? null : u.nick);
                x.put("avatar", u == null ? null : u.avatar);
                (store.readUpTo(store.findLink(uid, 2, gid)) >= mid ? read : unread).add(x);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("enabled", true);
            m.put("groupid", gid);
            m.put("mid", String.valueOf(mid));
            m.put("membercount", members.size());
            m.put("readcount", read.size());
            m.put("unreadcount", unread.size());
            m.put("readlist", read);
            m.put("unreadlist", unread);
            return m;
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

    /**
     * One page of my chat's messages that match, newest first (older than startmid when it is
     * above 0): nextmid is the cursor of the next page, 0 on the last.
     */
    private static Map<String, Object> history(ImStore store, StubData.User me, StubServer.Exchange ex,
                                               Predicate<ImStore.Msg> match) throws Fail {
        ImStore.ChatLink link = store.sendLink(ex.need("chatlinkid"), me.id);
        if (link == null) throw new Fail(2, "会话不存在");
        long start = ex.param("startmid") == null ? 0 : parseMid(ex.param("startmid"));
        int limit = ex.param("limit") == null ? 20 : ex.needInt("limit");
        List<Object> list = new ArrayList<>();
        long next = 0;
        long last = 0;
        for (ImStore.Msg m : store.page(link, null, start > 0 ? start : null, Integer.MAX_VALUE)) {
            if (m.sys || !match.test(m)) continue;
            if (list.size() == limit) {
                next = last;
                break;
            }
            last = m.mid;
            Map<String, Object> x = ForwardRoutes.msgRow(store, m);
            x.put("links", links(m));
            String key = m.ct == 3 ? "fc" : m.ct == 6 ? "ic" : m.ct == 5 ? "vc" : m.ct == 18 ? "mixc" : null;
            if (key != null) x.put(key, JsonParser.parseString(m.c));
            list.add(x);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("chatlinkid", link.id);
        page.put("searchkey", ex.param("keyword"));
        page.put("type", ex.param("type"));
        page.put("nextmid", next);
        page.put("lastPage", next == 0);
        page.put("list", list);
        return page;
    }

    /** A 48 px PNG: a circle or a square of the colour on a clear ground. */
    private static byte[] shapePng(int rgb, boolean circle) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        if (circle) g.fillOval(0, 0, 48, 48); else g.fillRect(4, 4, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The words a message is found by: a text, a mixed message's text, a file's name. */
    private static String searchText(ImStore.Msg m) {
        if (m.ct == 1) return m.c;
        if (m.ct != 18 && m.ct != 3) return "";
        JsonObject c = JsonParser.parseString(m.c).getAsJsonObject();
        JsonElement text = c.get(m.ct == 3 ? "filename" : "text");
        return text == null || text.isJsonNull() ? "" : text.getAsString();
    }

    private static List<String> links(ImStore.Msg m) {
        List<String> links = new ArrayList<>();
        Matcher matcher = LINK.matcher(m.ct == 3 ? "" : searchText(m));
        while (matcher.find()) links.add(matcher.group());
        return links;
    }

    private static final Pattern LINK = Pattern.compile("https?://[^\\s]+");

    /** The chat I send on, as the upload paths check it: mine, as a group's member not muted. */
    private static ImStore.ChatLink sendLink(ImStore store, StubData.User me, String chatlinkid) throws Fail {
        ImStore.ChatLink link = store.sendLink(chatlinkid, me.id);
        if (link == null || link.uid != me.id
                || (link.chatmode == 2 && !store.members(link.bizid).contains((long) me.id))) {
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

    /** The edit time as the app reads it: 120 s when unset, unreadable or not above 0. */
    private static long editSeconds(String value) {
        try {
            long seconds = Long.parseLong(value == null ? "" : value.trim());
            return seconds > 0 ? seconds : 120;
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
