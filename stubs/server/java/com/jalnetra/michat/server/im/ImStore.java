package com.jalnetra.michat.server.im;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the IM server's data (in memory): sessions, users, groups, each user's chat links,
 * the messages of each conversation and the chat list syncs. The HTTP stand-in shares one instance
 * with {@link ImStubServer}: it records sessions at login, friends and groups as they are made, and
 * answers the chat list sync from here.
 */
public class ImStore {

    /** One user's entry on the chat list: a friend chat (chatmode 1) or a group chat (2). */
    public static class ChatLink {
        public final String id;
        public final long uid;
        public final int chatmode;
        /** The peer's uid (friend chat) or the group id (group chat). */
        public final String bizid;
        public String lastmsgid;
        public long lastmsguid;
        public String msgresume;
        public long sendtime;
        public int notreadcount;

        ChatLink(String id, long uid, int chatmode, String bizid) {
            this.id = id;
            this.uid = uid;
            this.chatmode = chatmode;
            this.bizid = bizid;
        }
    }

    /** A stored message of a conversation. */
    public static class Msg {
        public final long mid;
        public final long uid;
        public final String c;
        public final int ct;
        public final long t;
        /** Sent by the system (a tip such as a recall), not by the user. */
        public boolean sys;

        Msg(long mid, long uid, String c, int ct, long t) {
            this.mid = mid;
            this.uid = uid;
            this.c = c;
            this.ct = ct;
            this.t = t;
        }
    }

    public static class User {
        public final long uid;
        public final String nick;
        public final String avatar;

        User(long uid, String nick, String avatar) {
            this.uid = uid;
            this.nick = nick;
            this.avatar = avatar;
        }
    }

    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private final Map<Long, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> groupNames = new ConcurrentHashMap<>();
    private final Map<String, String> groupAvatars = new ConcurrentHashMap<>();
    private final Map<String, List<Long>> groupMembers = new ConcurrentHashMap<>();
    /** chat link id (a group chat's: "-" + group id + "@" + uid) -> link */
    private final Map<String, ChatLink> links = new LinkedHashMap<>();
    /** Messages per conversation key (friend: "f:lowUid:highUid", group: "g:groupId"). */
    private final Map<String, List<Msg>> messages = new ConcurrentHashMap<>();
    private final Map<Long, Integer> lastSyncId = new ConcurrentHashMap<>();
    private final AtomicLong nextLinkId = new AtomicLong(1000);
    private final AtomicLong nextMid = new AtomicLong(1);
    private final AtomicLong nextSyncId = new AtomicLong(1);

    // ------------------ sessions and users ------------------

    /** Records a logged-in session: the token the client sends in its handshake. */
    public void putSession(String token, long uid) {
        sessions.put(token, uid);
    }

    public void removeSession(String token) {
        sessions.remove(token);
    }

    /** The uid of a session token, or null when no such session is open. */
    public Long uidOfSession(String token) {
        return token == null ? null : sessions.get(token);
    }

    public void putUser(long uid, String nick, String avatar) {
        users.put(uid, new User(uid, nick, avatar));
    }

    public User user(long uid) {
        return users.get(uid);
    }

    // ------------------ friends and groups ------------------

    /** Makes two users friends: each gets a chat link to the other. Returns a's link. */
    public synchronized ChatLink linkFriends(long a, long b) {
        linkOf(b, 1, String.valueOf(a));
        return linkOf(a, 1, String.valueOf(b));
    }

    /** Creates or refills a group; every member gets a chat link to it. */
    public synchronized void putGroup(String groupId, String name, String avatar, List<Long> members) {
        groupNames.put(groupId, name);
        groupAvatars.put(groupId, avatar);
        groupMembers.put(groupId, new ArrayList<>(members));
        for (long uid : members) {
            linkOf(uid, 2, groupId);
        }
    }

    /** Takes a member out of a group and off its chat link. */
    public synchronized void removeMember(String groupId, long uid) {
        List<Long> members = groupMembers.get(groupId);
        if (members != null) {
            members.remove(uid);
        }
        ChatLink link = findLink(uid, 2, groupId);
        if (link != null) {
            links.values().remove(link);
        }
    }

    /** Takes two users' chat links to each other away (they are no longer friends). */
    public synchronized void unlinkFriends(long a, long b) {
        links.values().removeIf(l -> l.chatmode == 1 && (l.uid == a && l.bizid.equals(String.valueOf(b))
                || l.uid == b && l.bizid.equals(String.valueOf(a))));
    }

    public List<Long> members(String groupId) {
        List<Long> members = groupMembers.get(groupId);
        return members == null ? new ArrayList<>() : new ArrayList<>(members);
    }

    public String groupName(String groupId) {
        return groupNames.get(groupId);
    }

    public String groupAvatar(String groupId) {
        return groupAvatars.get(groupId);
    }

    // ------------------ chat links ------------------

    public synchronized ChatLink link(String chatlinkid) {
        return chatlinkid == null ? null : links.get(chatlinkid);
    }

    /** The user's chat link of that id (a group chat's id is the same for every member), or null. */
    public synchronized ChatLink link(String chatlinkid, long uid) {
        return chatlinkid == null ? null : links.get(key(chatlinkid, uid));
    }

    /**
     * The chat link the user sends on: one of theirs by id (a group's "-" + group id included) or,
     * as the group-send chat names them, the chat with a friend named by uid; null when neither.
     */
    public synchronized ChatLink sendLink(String id, long uid) {
        ChatLink link = link(id, uid);
        if (link != null && link.uid == uid) {
            return link;
        }
        return id == null ? null : findLink(uid, 1, id);
    }

    private static String key(String chatlinkid, long uid) {
        return chatlinkid.startsWith("-") ? chatlinkid + "@" + uid : chatlinkid;
    }

    /** The user's link to a peer or group, created when missing. */
    public synchronized ChatLink linkOf(long uid, int chatmode, String bizid) {
        ChatLink link = findLink(uid, chatmode, bizid);
        if (link == null) {
            // a group's chat is "-" + the group id for every member, as the app names it
            String id = chatmode == 2 ? "-" + bizid : String.valueOf(nextLinkId.getAndIncrement());
            link = new ChatLink(id, uid, chatmode, bizid);
            links.put(key(link.id, uid), link);
        }
        return link;
    }

    /** The user's link to a peer or group, or null. */
    public synchronized ChatLink findLink(long uid, int chatmode, String bizid) {
        for (ChatLink link : links.values()) {
            if (link.uid == uid && link.chatmode == chatmode && link.bizid.equals(bizid)) {
                return link;
            }
        }
        return null;
    }

    /** Takes over a chat link that the HTTP side made, under its id (kept when already known). */
    public synchronized ChatLink mirrorLink(String id, long uid, int chatmode, String bizid) {
        ChatLink link = links.get(key(id, uid));
        if (link == null) {
            link = new ChatLink(id, uid, chatmode, bizid);
            links.put(key(id, uid), link);
        }
        return link;
    }

    /** The user's chat list, in the order the links were made. */
    public synchronized List<ChatLink> chatList(long uid) {
        List<ChatLink> list = new ArrayList<>();
        for (ChatLink link : links.values()) {
            if (link.uid == uid) {
                list.add(link);
            }
        }
        return list;
    }

    /** Marks a chat link as read by its owner, up to the conversation's newest message. */
    public synchronized void markRead(String chatlinkid, long uid) {
        ChatLink link = links.get(key(chatlinkid, uid));
        if (link != null) {
            link.notreadcount = 0;
            List<Msg> all = messages.getOrDefault(conversation(link), new ArrayList<>());
            readUpTo.put(uid + "@" + conversation(link), all.isEmpty() ? 0L : all.get(all.size() - 1).mid);
        }
    }

    /** The newest message of the link's conversation that its owner has read, or 0. */
    public synchronized long readUpTo(ChatLink link) {
        return readUpTo.getOrDefault(link.uid + "@" + conversation(link), 0L);
    }

    private final Map<String, Long> readUpTo = new HashMap<>();

    // ------------------ messages ------------------

    static String conversation(ChatLink link) {
        if (link.chatmode == 2) {
            return "g:" + link.bizid;
        }
        long peer = Long.parseLong(link.bizid);
        return "f:" + Math.min(link.uid, peer) + ":" + Math.max(link.uid, peer);
    }

    /**
     * Stores a message sent on a chat link and updates the link of every receiver (the sender
     * included, who reads it at once).
     *
     * @return the receivers' links, each updated with the message
     */
    public synchronized List<ChatLink> addMessage(ChatLink from, String c, int ct, long t, Msg[] stored) {
        Msg msg = new Msg(nextMid.getAndIncrement(), from.uid, c, ct, t);
        messages.computeIfAbsent(conversation(from), k -> new ArrayList<>()).add(msg);
        stored[0] = msg;
        List<ChatLink> receivers = receivers(from);
        for (ChatLink link : receivers) {
            link.lastmsgid = String.valueOf(msg.mid);
            link.lastmsguid = msg.uid;
            link.msgresume = c;
            link.sendtime = t;
            if (link.uid != from.uid) {
                link.notreadcount++;
            }
        }
        return receivers;
    }

    /** The links that get a message sent on the link: both friends', or every member's. */
    public synchronized List<ChatLink> receivers(ChatLink from) {
        List<ChatLink> receivers = new ArrayList<>();
        if (from.chatmode == 1) {
            receivers.add(from);
            receivers.add(linkOf(Long.parseLong(from.bizid), 1, String.valueOf(from.uid)));
        } else {
            for (long uid : members(from.bizid)) {
                receivers.add(linkOf(uid, 2, from.bizid));
            }
        }
        return receivers;
    }

    /** Replaces a stored message's content (edited); returns the message as it now is, or null. */
    public synchronized Msg edit(long mid, String c) {
        for (List<Msg> list : messages.values()) {
            for (int i = 0; i < list.size(); i++) {
                Msg m = list.get(i);
                if (m.mid == mid) {
                    Msg edited = new Msg(mid, m.uid, c, m.ct, m.t);
                    edited.sys = m.sys;
                    list.set(i, edited);
                    return edited;
                }
            }
        }
        return null;
    }

    /**
     * One page of a conversation, oldest first: up to size messages before endMid, or after
     * startMid, or the latest when neither is given.
     */
    /** A page of history, newest first (the app reverses each page). */
    public synchronized List<Msg> page(ChatLink link, Long startMid, Long endMid, int size) {
        List<Msg> all = messages.getOrDefault(conversation(link), new ArrayList<>());
        List<Msg> picked = new ArrayList<>();
        if (startMid != null) {
            for (Msg m : all) {
                if (m.mid > startMid && picked.size() < size && !isHidden(link.uid, m.mid)) {
                    picked.add(0, m);
                }
            }
            return picked;
        }
        for (int i = all.size() - 1; i >= 0 && picked.size() < size; i--) {
            Msg m = all.get(i);
            if ((endMid == null || m.mid < endMid) && !isHidden(link.uid, m.mid)) {
                picked.add(m);
            }
        }
        return picked;
    }

    /** Members of a group who may not send to it now (muted one by one or by mute-all). */
    public synchronized void setMuted(String groupId, Set<Long> uids) {
        muted.put(groupId, new HashSet<>(uids));
    }

    public synchronized boolean isMuted(String groupId, long uid) {
        Set<Long> uids = muted.get(groupId);
        return uids != null && uids.contains(uid);
    }

    private final Map<String, Set<Long>> muted = new HashMap<>();

    /** Whether the conversation of the link holds the message. */
    public synchronized boolean holds(ChatLink link, long mid) {
        for (Msg m : messages.getOrDefault(conversation(link), new ArrayList<>())) {
            if (m.mid == mid) {
                return true;
            }
        }
        return false;
    }

    /** Takes a message out of its conversation for everyone (recalled). */
    public synchronized void remove(long mid) {
        for (List<Msg> list : messages.values()) {
            list.removeIf(m -> m.mid == mid);
        }
    }

    /** Hides a message from one user's history pages (deleted on that user's side only). */
    public synchronized void hide(long uid, long mid) {
        hidden.computeIfAbsent(uid, k -> new HashSet<>()).add(mid);
    }

    private synchronized boolean isHidden(long uid, long mid) {
        Set<Long> mids = hidden.get(uid);
        return mids != null && mids.contains(mid);
    }

    private final Map<Long, Set<Long>> hidden = new HashMap<>();

    /** The stored message with the id, in any conversation, or null. */
    public synchronized Msg find(long mid) {
        for (List<Msg> list : messages.values()) {
            for (Msg m : list) {
                if (m.mid == mid) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Whether the conversation holds messages older than mid. */
    public synchronized boolean hasOlder(ChatLink link, long mid) {
        for (Msg m : messages.getOrDefault(conversation(link), new ArrayList<>())) {
            if (m.mid < mid) {
                return true;
            }
        }
        return false;
    }

    // ------------------ chat list sync ------------------

    /** Opens a sync for the user and returns its id, to be acknowledged. */
    public int newSync(long uid) {
        return (int) nextSyncId.getAndIncrement();
    }

    /** Records the user's acknowledged sync; false for an id that was never handed out. */
    public boolean ackSync(long uid, int synId) {
        if (synId <= 0 || synId >= nextSyncId.get()) {
            return false;
        }
        lastSyncId.put(uid, synId);
        return true;
    }

    /** The last sync the user acknowledged, or 0. */
    public int ackedSync(long uid) {
        return lastSyncId.getOrDefault(uid, 0);
    }
}
