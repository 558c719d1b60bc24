package com.jalnetra.michat.server.im;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortanex.imclient.Command;
import com.nortanex.imclient.codec.TioPacketDecoder;
import com.nortanex.imclient.codec.TioPacketEncoder;
import com.nortanex.imclient.codec.TioStreamReader;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxFriendErrorNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupMsgResp;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;
import com.nortanex.imclient.model.body.wx.WxHandshakeResp;
import com.nortanex.imclient.model.body.wx.WxHistoryMsgResp;
import com.nortanex.imclient.model.body.wx.WxUserOperNtf;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;
import com.nortanex.imclient.model.body.wx.internal.ChatItems;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM server: accepts the app's socket on 127.0.0.1 (a free port), reads and writes
 * the frames of the client's own codec (com.nortanex.imclient.codec), checks the handshake against
 * the sessions of the shared {@link ImStore}, echoes heartbeats, stores and relays friend (603) and
 * group (607) messages, answers history pages (605/621) and chat item infos (709), and pushes the
 * notices that HTTP actions cause ({@link #push}, {@link #notifyUserOper}, {@link #notifyGroupOper},
 * {@link #notifyUserSys}).
 */
public class ImStubServer {

    private static final int PAGE_SIZE = 20;

    private final ImStore store;
    private final String signKey;
    private final Gson gson = new Gson();
    private final Map<Long, List<Conn>> online = new ConcurrentHashMap<>();
    private final ImCallRelay calls = new ImCallRelay(this);
    private ServerSocket serverSocket;
    private Thread acceptThread;

    /**
     * @param signKey key the handshake sign is checked with; null accepts any sign
     */
    public ImStubServer(ImStore store, String signKey) {
        this.store = store;
        this.signKey = signKey;
    }

    public ImStore getStore() {
        return store;
    }

    /** Starts listening; returns the port. */
    public synchronized int start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        acceptThread = new Thread(this::acceptLoop, "im-stub-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return serverSocket.getLocalPort();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** "127.0.0.1:port", the form the app's setting michat.im takes. */
    public String getAddress() {
        return "127.0.0.1:" + getPort();
    }

    public synchronized void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        for (List<Conn> conns : online.values()) {
            for (Conn c : conns) {
                c.close();
            }
        }
        online.clear();
    }

    /** Whether the user has a signed-in connection. */
    public boolean isOnline(long uid) {
        List<Conn> conns = online.get(uid);
        return conns != null && !conns.isEmpty();
    }

    /** Closes the user's connections, as a lost link would. */
    public void drop(long uid) {
        List<Conn> conns = online.remove(uid);
        if (conns != null) {
            for (Conn c : conns) {
                c.close();
            }
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Conn conn = new Conn(socket);
                Thread t = new Thread(conn::run, "im-stub-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // ------------------ notices caused by other actions ------------------

    /**
     * Stores a message that the user sent on their chat link and relays it to each receiver (603
     * friend, 607 group); a picture (6), video (5), file (3) or call record (10, 11) carries its content JSON as
     * ic/vc/fc/call.
     *
     * @return the stored message's id
     */
    public long deliver(long uid, ImStore.ChatLink link, String c, int ct) {
        return deliver(uid, link, c, ct, false);
    }

    /** As {@link #deliver(long, ImStore.ChatLink, String, int)}; a system tip when sys is true. */
    public long deliver(long uid, ImStore.ChatLink link, String c, int ct, boolean sys) {
        long t = System.currentTimeMillis();
        ImStore.Msg[] stored = new ImStore.Msg[1];
        List<ImStore.ChatLink> receivers = store.addMessage(link, c, ct, t, stored);
        stored[0].sys = sys;
        relay(uid, link, stored[0], receivers);
        return stored[0].mid;
    }

    /** Pushes a stored message to the receivers' links (603 friend, 607 group), e.g. once more when edited. */
    public void relay(long uid, ImStore.ChatLink link, ImStore.Msg msg, List<ImStore.ChatLink> receivers) {
        int chatmode = link.chatmode;
        String c = msg.c;
        int ct = msg.ct;
        long t = msg.t;
        boolean sys = msg.sys;
        ImStore.User sender = store.user(uid);
        for (ImStore.ChatLink to : receivers) {
            if (chatmode == 1) {
                WxFriendChatNtf ntf = new WxFriendChatNtf();
                ntf.chatlinkid = to.id;
                ntf.mid = String.valueOf(msg.mid);
                ntf.uid = (int) (long) uid;
                ntf.touid = (int) Long.parseLong(link.bizid);
                ntf.nick = sender == null ? null : sender.nick;
                ntf.avatar = sender == null ? null : sender.avatar;
                ntf.c = c;
                ntf.ct = ct;
                ntf.t = t;
                ntf.sendbysys = sys ? 1 : 0;
                push(to.uid, Command.FRIEND_CHAT_NTF, withMedia(ntf, ct, c));
            } else {
                WxGroupChatNtf ntf = new WxGroupChatNtf();
                ntf.chatlinkid = to.id;
                ntf.g = link.bizid;
                ntf.mid = String.valueOf(msg.mid);
                ntf.f = (int) (long) uid;
                ntf.nick = sender == null ? null : sender.nick;
                ntf.avatar = sender == null ? null : sender.avatar;
                ntf.c = c;
                ntf.ct = ct;
                ntf.t = t;
                ntf.sendbysys = sys ? 1 : 0;
                push(to.uid, Command.GROUP_CHAT_NTF, withMedia(ntf, ct, c));
            }
        }
    }

    /** The bean with the media object (picture, video, file, call, red packet, transfer, card, voice, face, record, mixed) set from its content. */
    @SuppressWarnings("unchecked")
    private <T> T withMedia(T bean, int ct, String c) {
        String key = ct == 6 ? "ic" : ct == 5 ? "vc" : ct == 3 ? "fc" : ct == 10 || ct == 11 ? "call"
                : ct == 12 ? "red" : ct == 16 ? "transAmountVo" : ct == 9 ? "cardc" : ct == 4 ? "ac"
                : ct == 15 ? "faceEmotion" : ct == 17 ? "srctext" : ct == 18 ? "mixc" : null;
        if (key == null) {
            return bean;
        }
        JsonObject o = gson.toJsonTree(bean).getAsJsonObject();
        o.add(key, parse(c));
        return (T) gson.fromJson(o, bean.getClass());
    }

    /** Sends a packet to every connection of the user; false when the user is not online. */
    public boolean push(long uid, short command, Object body) {
        List<Conn> conns = online.get(uid);
        if (conns == null || conns.isEmpty()) {
            return false;
        }
        String json = body == null ? null : (body instanceof String ? (String) body : gson.toJson(body));
        for (Conn c : conns) {
            c.send(command, json);
        }
        return true;
    }

    /** 用户操作通知 (700), e.g. oper 5 a friend removed, 56 typing (operbizdata the action). */
    public boolean notifyUserOper(long toUid, int oper, long actorUid, String chatlinkid, String operbizdata) {
        WxUserOperNtf ntf = new WxUserOperNtf();
        ntf.oper = oper;
        ntf.uid = (int) actorUid;
        ntf.chatlinkid = chatlinkid;
        ImStore.ChatLink link = store.link(chatlinkid);
        ntf.chatmode = link == null ? 1 : link.chatmode;
        ImStore.User actor = store.user(actorUid);
        ntf.actname = actor == null ? null : actor.nick;
        ntf.operbizdata = operbizdata;
        ntf.t = System.currentTimeMillis();
        return push(toUid, Command.USER_OPER_NTF, ntf);
    }

    /** 群操作通知 (750) to every member (and to the users it names), on their own chat links. */
    public void notifyGroupOper(String groupId, int oper, String bizdata, List<Long> alsoTo) {
        List<Long> receivers = store.members(groupId);
        if (alsoTo != null) {
            for (long uid : alsoTo) {
                if (!receivers.contains(uid)) {
                    receivers.add(uid);
                }
            }
        }
        for (long uid : receivers) {
            WxGroupOperNtf ntf = new WxGroupOperNtf();
            ntf.oper = oper;
            ntf.g = groupId;
            ImStore.ChatLink link = store.findLink(uid, 2, groupId);
            ntf.chatlinkid = link == null ? null : link.id;
            ntf.bizdata = bizdata;
            ntf.t = System.currentTimeMillis();
            push(uid, Command.GROUP_OPER_NTF, ntf);
        }
    }

    /** 用户系统通知 (738), e.g. a friend apply received. */
    public boolean notifyUserSys(long toUid, int code, String msg, String bizdata) {
        WxUserSysNtf ntf = new WxUserSysNtf();
        ntf.code = code;
        ntf.msg = msg;
        ntf.bizdata = bizdata;
        return push(toUid, Command.USER_SYS_NTF, ntf);
    }

    /** Tells the user's devices to sync the chat list (600 after the handshake). */
    public boolean requestSync(long uid) {
        return push(uid, Command.HANDSHAKE_RESP, handshakeResp(uid));
    }

    // ------------------ chat list sync (answered over HTTP) ------------------

    /**
     * The data of the chat list sync answer (/mytio/chat/synChat.tio_x): the user's whole chat
     * list, with clearFlag 1, and the sync id to acknowledge.
     */
    public Map<String, Object> synChatData(long uid) {
        List<Map<String, Object>> chats = new ArrayList<>();
        for (ImStore.ChatLink link : store.chatList(uid)) {
            chats.add(chatListBean(link));
        }
        Map<String, Object> synItem = new HashMap<>();
        synItem.put("synId", store.newSync(uid));
        Map<String, Object> data = new HashMap<>();
        data.put("clearFlag", 1);
        data.put("chats", chats);
        data.put("moreChats", new ArrayList<>());
        data.put("synItem", synItem);
        return data;
    }

    /** The chat list item of a link, under the wire names of ChatListBean. */
    public Map<String, Object> chatListBean(ImStore.ChatLink link) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", link.id);
        m.put("chatmode", link.chatmode);
        m.put("uid", (int) link.uid);
        m.put("bizid", link.bizid);
        m.put("linkflag", 1);
        m.put("notreadcount", link.notreadcount);
        m.put("lastmsgid", link.lastmsgid);
        m.put("lastmsguid", (int) link.lastmsguid);
        m.put("msgresume", link.msgresume);
        m.put("sendtime", link.sendtime == 0 ? null : String.valueOf(link.sendtime));
        if (link.chatmode == 2) {
            m.put("name", store.groupName(link.bizid));
            m.put("joinnum", store.members(link.bizid).size());
        } else {
            ImStore.User peer = store.user(Long.parseLong(link.bizid));
            m.put("name", peer == null ? null : peer.nick);
            m.put("avatar", peer == null ? null : peer.avatar);
        }
        return m;
    }

    private WxHandshakeResp handshakeResp(long uid) {
        WxHandshakeResp resp = new WxHandshakeResp();
        resp.uid = uid;
        ImStore.User user = store.user(uid);
        resp.nick = user == null ? null : user.nick;
        resp.t = System.currentTimeMillis();
        return resp;
    }

    // ------------------ one connection ------------------

    private class Conn {
        private final Socket socket;
        private OutputStream out;
        private Long uid;

        Conn(Socket socket) {
            this.socket = socket;
        }

        void run() {
            TioStreamReader reader = new TioStreamReader();
            try {
                out = socket.getOutputStream();
                InputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (!socket.isClosed()) {
                    ByteBuffer frame = reader.read(in);
                    if (!onFrame(TioPacketDecoder.command(frame), TioPacketDecoder.json(frame))) {
                        break;
                    }
                }
            } catch (IOException ignored) {
                // the client went away
            } finally {
                close();
            }
        }

        synchronized void send(short command, String json) {
            try {
                ByteBuffer buf = TioPacketEncoder.frame(command, json);
                out.write(buf.array(), 0, buf.limit());
                out.flush();
            } catch (IOException | RuntimeException e) {
                close();
            }
        }

        void close() {
            if (uid != null) {
                List<Conn> conns = online.get(uid);
                if (conns != null) {
                    conns.remove(this);
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        /** Handles one packet; false closes the connection. */
        private boolean onFrame(short command, String json) {
            if (command == Command.HANDSHAKE_REQ) {
                return handshake(json);
            }
            if (uid == null) {
                return false;
            }
            switch (command) {
                case Command.HEARTBEAT:
                    send(Command.HEARTBEAT, json);
                    return true;
                case Command.FRIEND_CHAT_REQ:
                case Command.GROUP_CHAT_REQ:
                    chat(command == Command.GROUP_CHAT_REQ ? 2 : 1, parse(json));
                    return true;
                case Command.FRIEND_MSG_REQ:
                case Command.GROUP_MSG_REQ:
                    history(command == Command.GROUP_MSG_REQ, parse(json));
                    return true;
                case Command.CHAT_ITEM_INFO_REQ:
                    chatItemInfo(parse(json));
                    return true;
                default:
                    // call signalling (801..818)
                    calls.onFrame(uid, command, json);
                    return true;
            }
        }

        private boolean handshake(String json) {
            JsonObject req = parse(json);
            Long who = store.uidOfSession(str(req, "token"));
            if (who == null) {
                return false;
            }
            if (signKey != null) {
                JsonObject mobile = req.has("mobileInfo") && req.get("mobileInfo").isJsonObject()
                        ? req.getAsJsonObject("mobileInfo") : new JsonObject();
                // joined as the client joins them: a null member reads "null"
                String text = str(req, "token") + str(mobile, "imei") + str(mobile, "deviceinfo")
                        + str(mobile, "devicetype") + str(mobile, "cid") + signKey;
                if (!md5Hex(text).equals(str(req, "sign"))) {
                    return false;
                }
            }
            uid = who;
            online.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(this);
            send(Command.HANDSHAKE_RESP, gson.toJson(handshakeResp(uid)));
            return true;
        }

        private void chat(int chatmode, JsonObject req) {
            String chatlinkid = str(req, "chatlinkid");
            ImStore.ChatLink link = store.sendLink(chatlinkid, uid);
            if (link == null || link.uid != uid || link.chatmode != chatmode
                    || (chatmode == 2 && !store.members(link.bizid).contains(uid))) {
                WxFriendErrorNtf err = new WxFriendErrorNtf();
                err.chatlinkid = chatlinkid;
                err.code = 1;
                err.msg = "no such chat";
                send(Command.FRIEND_ERROR_NTF, gson.toJson(err));
                return;
            }
            if (chatmode == 2 && store.isMuted(link.bizid, uid)) {
                WxFriendErrorNtf err = new WxFriendErrorNtf();
                err.chatlinkid = chatlinkid;
                err.code = 2;
                err.msg = "禁言中";
                send(Command.FRIEND_ERROR_NTF, gson.toJson(err));
                return;
            }
            String c;
            int ct;
            if (req.has("cardid") && !req.get("cardid").isJsonNull()) {
                JsonObject card = new JsonObject();
                String cardid = str(req, "cardid");
                boolean group = "2".equals(str(req, "cardtype"));
                ImStore.User u = group ? null : store.user(Long.parseLong(cardid));
                card.addProperty("bizid", cardid);
                card.addProperty("cardtype", str(req, "cardtype"));
                // the name and avatar of the user or group the card shows
                card.addProperty("bizname", group ? store.groupName(cardid) : u == null ? null : u.nick);
                card.addProperty("bizavatar", group ? store.groupAvatar(cardid) : u == null ? null : u.avatar);
                c = card.toString();
                ct = 9;
            } else {
                c = str(req, "c");
                ct = 1;
            }
            deliver(uid, link, c, ct);
        }

        private void history(boolean group, JsonObject req) {
            String chatlinkid = str(req, "chatlinkid");
            ImStore.ChatLink link = store.link(chatlinkid, uid);
            if (link == null || link.uid != uid) {
                return;
            }
            Long start = mid(str(req, "startmid"));
            Long end = mid(str(req, "endmid"));
            List<ImStore.Msg> page = store.page(link, start, end, PAGE_SIZE);
            boolean hasmore = !page.isEmpty() && store.hasOlder(link, page.get(0).mid);
            if (group) {
                WxGroupMsgResp resp = new WxGroupMsgResp();
                resp.chatlinkid = chatlinkid;
                resp.hasmore = hasmore;
                resp.reqstartmid = str(req, "startmid");
                resp.reqendmid = str(req, "endmid");
                resp.data = new ArrayList<>();
                for (ImStore.Msg m : page) {
                    WxGroupMsgResp.DataBean b = new WxGroupMsgResp.DataBean();
                    b.mid = String.valueOf(m.mid);
                    b.f = (int) m.uid;
                    b.uid = (int) m.uid;
                    fillSender(m.uid, b);
                    b.c = m.c;
                    b.ct = m.ct;
                    b.sendbysys = m.sys ? 1 : 0;
                    b.t = String.valueOf(m.t);
                    resp.data.add(withMedia(b, m.ct, m.c));
                }
                send(Command.GROUP_MSG_RESP, gson.toJson(resp));
            } else {
                WxHistoryMsgResp resp = new WxHistoryMsgResp();
                resp.chatlinkid = chatlinkid;
                resp.hasmore = hasmore;
                resp.lastPage = !hasmore;
                resp.reqstartmid = str(req, "startmid");
                resp.reqendmid = str(req, "endmid");
                resp.data = new ArrayList<>();
                for (ImStore.Msg m : page) {
                    WxHistoryMsgResp.DataBean b = new WxHistoryMsgResp.DataBean();
                    b.mid = String.valueOf(m.mid);
                    b.uid = (int) m.uid;
                    ImStore.User u = store.user(m.uid);
                    b.nick = u == null ? null : u.nick;
                    b.avatar = u == null ? null : u.avatar;
                    b.touid = (int) (m.uid == uid ? Long.parseLong(link.bizid) : uid);
                    b.c = m.c;
                    b.ct = m.ct;
                    b.sendbysys = m.sys ? 1 : 0;
                    b.t = String.valueOf(m.t);
                    resp.data.add(withMedia(b, m.ct, m.c));
                }
                send(Command.FRIEND_MSG_RESP, gson.toJson(resp));
            }
            store.markRead(chatlinkid, uid);
        }

        private void fillSender(long senderUid, WxGroupMsgResp.DataBean b) {
            ImStore.User u = store.user(senderUid);
            b.nick = u == null ? null : u.nick;
            b.avatar = u == null ? null : u.avatar;
        }

        private void chatItemInfo(JsonObject req) {
            String chatlinkid = str(req, "chatlinkid");
            ImStore.ChatLink link = store.link(chatlinkid, uid);
            if (link == null || link.uid != uid) {
                return;
            }
            WxChatItemInfoResp resp = new WxChatItemInfoResp();
            resp.chatlinkid = chatlinkid;
            resp.data = gson.fromJson(gson.toJsonTree(chatListBean(link)), ChatItems.class);
            send(Command.CHAT_ITEM_INFO_RESP, gson.toJson(resp));
        }
    }

    // ------------------ helpers ------------------

    private static JsonObject parse(String json) {
        if (json == null) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(json);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A member as text, or null when it is missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long mid(String text) {
        if (text == null || "null".equals(text) || text.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String md5Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
