package com.jalnetra.michat.server;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app server's database: users, sessions (by the tio_session cookie), friends and
 * applies, groups and members, chat links, uploaded files, wallets and config, all in memory. One
 * instance per {@link StubServer}; other stand-ins reach it through {@link StubServer#data()} and
 * follow its changes through {@link Listener}.
 */
public class StubData {

    /** Told of changes that other stand-ins (the IM server) mirror. */
    public interface Listener {
        default void onLogin(String token, User user) {
        }

        default void onLogout(String token, User user) {
        }

        default void onFriends(User a, User b) {
        }

        default void onGroupChanged(Group group) {
        }

        default void onApply(Apply apply) {
        }

        default void onUnfriend(User a, User b) {
        }

        /** The user pinned (oper "top"), muted ("nodisturb"; val 1 on, 2 off) or deleted ("delete") one of his chats. */
        default void onChatOper(ChatLink link, String oper, int val) {
        }
    }

    public static class User {
        public int id;
        public String loginname;
        public String pwd; // the login hash: register, bind-email, change, reset and question-reset write it
        /** 1: the next login tells the app to wipe its local data (wipeAck clears it) */
        public int wipeLocal;
        /** security question id -> answer */
        public final Map<String, String> answers = new LinkedHashMap<>();
        public String nick;
        public String avatar = "";
        public String phone = "";
        public String email = "";
        public int sex;
        public String sign = "";
        public int fdvalidtype = 1;
        public int searchflag = 1;
        public int msgremindflag = 1;
        public String invitecode = "";
        public String createtime;
        /** Google Authenticator secret (base32); null: login needs no code. */
        public String authSecret;
        public long balance; // fen
        public int walletStatus; // 0 not opened, 1 opened
        public String paypwd;
        /** name, id number and phone given when the wallet was opened (debug builds' open page) */
        public String walletOwner;
        public String background;
    }

    public static class Friend {
        public int uid;
        public String remarkname;
        public String remarkdesc;
    }

    public static class Apply {
        public int id;
        public int fromUid;
        public int toUid;
        public String greet;
        public int status; // 0 waiting, 1 accepted, 2 refused
        public String replytime = "";
        public String refusereason = "";
    }

    public static class Member {
        public int uid;
        public int grouprole; // 1 owner, 3 manager, 2 member
        public String groupnick;
    }

    public static class Group {
        public String id;
        public String name;
        public String avatar = "";
        public String intro = "";
        public String notice = "";
        public int owner;
        public int joinmode;
        public int friendflag = 1;
        public int exitflag = 1;
        /** switches of the management screen (inviteflag, atallflag, hideflag, qrflag): 1 on, 2 off */
        public final Map<String, Integer> flags = new LinkedHashMap<>();
        /** 1 everyone but the owner and managers is muted */
        public int forbiddenflag = 2;
        /** muted members */
        public final java.util.Set<Integer> muted = new java.util.LinkedHashSet<>();
        public final Map<Integer, Member> members = new LinkedHashMap<>();
    }

    public static class ChatLink {
        public String id;
        public int uid;
        public int chatmode; // 1 friend, 2 group
        public String bizid;
        public int topflag = 2;
        public int nodisturbflag = 2;
        public String msgresume = "";
        public String sendtime = "";
        public String chatuptime;
        public String background;
    }

    /** An applet of the discover tab, entered by its code: its home page and its other pages. */
    public static class Applet {
        public String code;
        public String name;
        public String homeName;
        public String homeUrl;
        /** the other pages, name -> address (a web page, or an app link "uliao://...") */
        public final Map<String, String> pages = new LinkedHashMap<>();
    }

    public static class StoredFile {
        public String name;
        public byte[] bytes;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** tio_session token -> uid */
    public final Map<String, Integer> sessions = new LinkedHashMap<>();
    /** tokens of sessions ended by a newer login: the client is told it was kicked out (1003) */
    public final Map<String, Integer> kickedSessions = new LinkedHashMap<>();
    public final Map<Integer, Map<Integer, Friend>> friends = new LinkedHashMap<>();
    public final List<Apply> applies = new ArrayList<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    /** chat link id (a group chat's: "-" + group id + "@" + uid) -> link */
    public final Map<String, ChatLink> chatLinks = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** applets by code */
    public final Map<String, Applet> applets = new LinkedHashMap<>();
    public final Map<String, String> config = new LinkedHashMap<>();
    /** reports sent from the report screen and the message menu (reporter, uid, reporttype, content, urls...) */
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** wallet withdraw accounts of each user (uid -> accounts, fields as the app reads them) */
    public final Map<Integer, List<Map<String, Object>>> walletAccounts = new LinkedHashMap<>();
    /** money movements of each user, oldest first (uid -> bills: mode, title, amount in fen, status...) */
    public final Map<Integer, List<Map<String, Object>>> walletBills = new LinkedHashMap<>();
    /** recharge, withhold and withdraw orders and recharge vouchers, by id */
    public final Map<String, Map<String, Object>> walletOrders = new LinkedHashMap<>();

    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private final AtomicInteger nextId = new AtomicInteger(1);

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public int nextId() {
        return nextId.getAndIncrement();
    }

    public static String md5Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The hash the app sends for a password: md5("${" + salt + "}" + password). */
    public static String pwdHash(String salt, String password) {
        return md5Hex("${" + salt + "}" + password);
    }

    public synchronized User userByLogin(String name) {
        if (name == null) return null;
        for (User u : users.values()) {
            if (name.equals(u.loginname) || (!u.phone.isEmpty() && name.equals(u.phone))
                    || (!u.email.isEmpty() && name.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    /** Adds a user as register does, pwd being the hash the app sends. */
    public synchronized User addUser(String loginname, String pwd, String nick) {
        User u = new User();
        u.id = nextUid.getAndIncrement();
        u.loginname = loginname;
        u.pwd = pwd;
        u.nick = nick == null || nick.isEmpty() ? loginname : nick;
        u.createtime = now();
        u.invitecode = Integer.toString(u.id, 36).toUpperCase();
        users.put(u.id, u);
        return u;
    }

    /** A user with a plain password, hashed as the app does: with the config's salt, else the login name. */
    public User addUserWithPassword(String loginname, String password, String nick) {
        return addUser(loginname, pwdHash(config.getOrDefault(AccountRoutes.PWD_KEY, loginname), password), nick);
    }

    /** Opens a session for the user; earlier sessions of the user are kicked out. */
    public synchronized String login(User u) {
        for (Map.Entry<String, Integer> e : new ArrayList<>(sessions.entrySet())) {
            if (e.getValue() == u.id) {
                sessions.remove(e.getKey());
                kickedSessions.put(e.getKey(), u.id);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        for (Listener l : listeners) l.onLogin(token, u);
        return token;
    }

    public synchronized void logout(String token) {
        Integer uid = sessions.remove(token);
        if (uid != null) {
            for (Listener l : listeners) l.onLogout(token, users.get(uid));
        }
    }

    public synchronized boolean isFriend(int a, int b) {
        Map<Integer, Friend> m = friends.get(a);
        return m != null && m.containsKey(b);
    }

    /** Makes a and b friends, each with a chat link to the other. */
    public synchronized void makeFriends(User a, User b) {
        addFriend(a, b);
        addFriend(b, a);
        for (Listener l : listeners) l.onFriends(a, b);
    }

    private void addFriend(User a, User b) {
        Friend f = new Friend();
        f.uid = b.id;
        friends.computeIfAbsent(a.id, k -> new LinkedHashMap<>()).put(b.id, f);
        chatLink(a.id, 1, String.valueOf(b.id));
    }

    public synchronized void removeFriend(int a, int b) {
        Map<Integer, Friend> m = friends.get(a);
        if (m != null) m.remove(b);
    }

    /** Ends the friendship both ways, with a's and b's chat links to each other. */
    public synchronized void unfriend(User a, User b) {
        removeFriend(a.id, b.id);
        removeFriend(b.id, a.id);
        for (Listener l : listeners) l.onUnfriend(a, b);
        chatLinks.values().removeIf(c -> c.chatmode == 1 && (c.uid == a.id && c.bizid.equals(String.valueOf(b.id))
                || c.uid == b.id && c.bizid.equals(String.valueOf(a.id))));
    }

    /** Stores a friend apply and tells the listeners (the IM side notifies the receiver). */
    public synchronized void addApply(Apply a) {
        applies.add(a);
        for (Listener l : listeners) l.onApply(a);
    }

    public synchronized Group createGroup(User owner, String name, List<User> members) {
        Group g = new Group();
        g.id = String.valueOf(nextId.getAndIncrement() + 50000);
        g.name = name;
        g.owner = owner.id;
        addMember(g, owner, 1);
        for (User m : members) {
            if (m.id != owner.id) addMember(g, m, 2);
        }
        groups.put(g.id, g);
        groupChanged(g);
        return g;
    }

    public synchronized void addMember(Group g, User u, int role) {
        Member m = new Member();
        m.uid = u.id;
        m.grouprole = role;
        m.groupnick = u.nick;
        g.members.put(u.id, m);
        chatLink(u.id, 2, g.id);
    }

    public synchronized void groupChanged(Group g) {
        for (Listener l : listeners) l.onGroupChanged(g);
    }

    /** The user's chat link to a friend (chatmode 1) or group (2), made on first use. */
    public synchronized ChatLink chatLink(int uid, int chatmode, String bizid) {
        for (ChatLink c : chatLinks.values()) {
            if (c.uid == uid && c.chatmode == chatmode && c.bizid.equals(bizid)) return c;
        }
        ChatLink c = new ChatLink();
        // a group's chat is "-" + the group id for every member, as the app names it
        c.id = chatmode == 2 ? "-" + bizid : String.valueOf(nextId.getAndIncrement() + 90000);
        c.uid = uid;
        c.chatmode = chatmode;
        c.bizid = bizid;
        c.chatuptime = now();
        chatLinks.put(chatmode == 2 ? c.id + "@" + uid : c.id, c);
        return c;
    }

    /** The user's chat link of that id, or null. */
    public synchronized ChatLink chatLinkById(int uid, String id) {
        ChatLink c = chatLinks.get(id.startsWith("-") ? id + "@" + uid : id);
        return c != null && c.uid == uid ? c : null;
    }

    public synchronized List<ChatLink> chatLinksOf(int uid) {
        List<ChatLink> list = new ArrayList<>();
        for (ChatLink c : chatLinks.values()) {
            if (c.uid == uid) list.add(c);
        }
        list.sort((x, y) -> Integer.compare(y.topflag == 1 ? 1 : 0, x.topflag == 1 ? 1 : 0));
        return list;
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }
}
