/*
 * Registers handlers on the StubServer for the friend, apply, group, chat-list, chat-background
 * and applet paths, all working on the one in-memory StubData that install takes from the server.
 * Handlers read the caller from the exchange's user and take their arguments from request
 * parameters. They read or change the shared maps while holding the StubData lock, then return a
 * map, a list, a string or null, or throw Fail with code 2 and a message. Group changes made by
 * create, leave, del, join and the edit routes are announced through groupChanged after the lock
 * is released, and chat operations are announced through the listeners' onChatOper. The helpers
 * group, link and apply look up the target or throw Fail, editGroup checks membership and role
 * before applying an edit, and groupItem and chatItem build the maps that several routes return.
 */
package com.jalnetra.michat.server;

import com.jalnetra.michat.server.StubServer.Fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app server's friend, apply, group and chat list paths, and the discover tab's
 * applets.
 */
class SocialRoutes {

    static void install(StubServer s) {
        StubData d = s.data();
        s.route("/mytio/chat/mailList.tio_x", ex -> {
            StubData.User me = ex.user();
            String mode = ex.param("mode");
            String key = ex.param("searchkey") == null ? "" : ex.param("searchkey");
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> fd = new ArrayList<>();
            List<Object> groups = new ArrayList<>();
            synchronized (d) {
                if (mode == null || mode.isEmpty() || "1".equals(mode)) {
                    Map<Integer, StubData.Friend> mine = d.friends.getOrDefault(me.id, new LinkedHashMap<>());
                    for (StubData.Friend f : mine.values()) {
                        StubData.User u = d.users.get(f.uid);
                        if (u == null || !(matches(u.nick, key) || matches(f.remarkname, key))) continue;
                        Map<String, Object> x = new LinkedHashMap<>();
                        x.put("uid", u.id);
                        x.put("nick", u.nick);
                        x.put("remarkname", f.remarkname);
                        x.put("avatar", u.avatar);
                        String shown = f.remarkname != null && !f.remarkname.isEmpty() ? f.remarkname : u.nick;
                        x.put("chatindex", shown.isEmpty() ? "#" : shown.substring(0, 1).toUpperCase());
                        fd.add(x);
                    }
                }
                if (mode == null || mode.isEmpty() || "2".equals(mode)) {
                    for (StubData.Group g : d.groups.values()) {
                        if (g.members.containsKey(me.id) && matches(g.name, key)) groups.add(groupItem(g));
                    }
                }
            }
            m.put("fd", fd);
            m.put("group", groups);
            return m;
        });
        s.route("/mytio/chat/applyList.tio_x", ex -> applies(d, ex.user(), false));
        s.route("/mytio/chat/myApplyList.tio_x", ex -> applies(d, ex.user(), true));
        s.route("/mytio/chat/delApply.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Apply a = apply(d, ex.needInt("applyid"), me);
            synchronized (d) {
                d.applies.remove(a);
            }
            return null;
        });
        s.route("/mytio/chat/rejectApply.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Apply a = apply(d, ex.needInt("applyid"), me);
            if (a.toUid != me.id || a.status != 0) throw new Fail(2, "申请已处理");
            a.status = 2;
            a.refusereason = ex.param("reason") == null ? "" : ex.param("reason");
            a.replytime = StubData.now();
            return null;
        });
        s.route("/mytio/friend/apply.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.User to = d.users.get(ex.needInt("touid"));
            if (to == null || to.id == me.id) throw new Fail(2, "用户不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (d) {
                if (d.isFriend(me.id, to.id)) throw new Fail(2, "已经是好友");
                if (to.fdvalidtype != 1) {
                    d.makeFriends(me, to);
                    m.put("status", 1);
                    return m;
                }
                StubData.Apply a = new StubData.Apply();
                a.id = d.nextId();
                a.fromUid = me.id;
                a.toUid = to.id;
                a.greet = ex.param("greet") == null ? "" : ex.param("greet");
                d.addApply(a);
            }
            m.put("status", 0);
            return m;
        });
        s.route("/mytio/friend/dealApply.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Apply a = apply(d, ex.needInt("applyid"), me);
            if (a.toUid != me.id || a.status != 0) throw new Fail(2, "申请已处理");
            synchronized (d) {
                a.status = 1;
                a.replytime = StubData.now();
                d.makeFriends(me, d.users.get(a.fromUid));
                d.friends.get(me.id).get(a.fromUid).remarkname = ex.param("remarkname");
                return chatItem(d, d.chatLink(me.id, 1, String.valueOf(a.fromUid)));
            }
        });
        // one's own uid answers 1 too: the user page opens as one's own page (MyselfDetailFragment)
        s.route("/mytio/friend/isFriend.tio_x", ex -> {
            int me = ex.user().id;
            int touid = ex.needInt("touid");
            return touid == me || d.isFriend(me, touid) ? 1 : 0;
        });
        // direct add (no apply): both become friends at once; addsource is only recorded by the real server
        s.route("/mytio/friend/addFriend.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.User to = d.users.get(ex.needInt("touid"));
            if (to == null || to.id == me.id) throw new Fail(2, "用户不存在");
            synchronized (d) {
                if (d.isFriend(me.id, to.id)) throw new Fail(2, "已经是好友");
                d.makeFriends(me, to);
            }
            return null;
        });
        // ends the friendship both ways; the other side is told over IM
        s.route("/mytio/friend/delFriend.tio_x", ex -> {
            StubData.User me = ex.user();
            int touid = ex.needInt("touid");
            synchronized (d) {
                if (!d.isFriend(me.id, touid)) throw new Fail(2, "不是好友");
                d.unfriend(me, d.users.get(touid));
            }
            return null;
        });
        s.route("/mytio/friend/modifyRemarkName.tio_x", ex -> {
            StubData.User me = ex.user();
            synchronized (d) {
                StubData.Friend f = d.friends.getOrDefault(me.id, new LinkedHashMap<>()).get(ex.needInt("frienduid"));
                if (f == null) throw new Fail(2, "不是好友");
                f.remarkname = ex.param("remarkname");
                f.remarkdesc = ex.param("remarkdesc");
            }
            return null;
        });
        s.route("/mytio/group/create.tio_x", ex -> {
            StubData.User me = ex.user();
            List<StubData.User> members = new ArrayList<>();
            synchronized (d) {
                for (String uid : ex.need("uidList").split(",")) {
                    StubData.User u = d.users.get(Integer.parseInt(uid.trim()));
                    if (u != null) members.add(u);
                }
            }
            if (members.isEmpty()) throw new Fail(2, "请选择群成员");
            // An empty name (the app sends none) makes one from the first members' nicks.
            String name = ex.param("name");
            if (name == null || name.isEmpty()) {
                StringBuilder sb = new StringBuilder(me.nick);
                for (int i = 0; i < members.size() && i < 2; i++) sb.append("、").append(members.get(i).nick);
                name = sb.toString();
            }
            StubData.Group g = d.createGroup(me, name, members);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupid", g.id);
            return m;
        });
        s.route("/mytio/group/info.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (d) {
                Map<String, Object> gm = groupItem(g);
                gm.put("id", g.id);
                gm.put("intro", g.intro);
                gm.put("notice", g.notice);
                gm.put("joinmode", g.joinmode);
                gm.put("friendflag", g.friendflag);
                gm.put("exitflag", g.exitflag);
                gm.putAll(g.flags);
                gm.put("forbiddenflag", g.forbiddenflag);
                m.put("group", gm);
                StubData.Member mem = g.members.get(me.id);
                if (mem != null) {
                    Map<String, Object> gu = new LinkedHashMap<>();
                    gu.put("grouprole", mem.grouprole);
                    gu.put("groupnick", mem.groupnick);
                    gu.put("groupbackground", d.chatLink(me.id, 2, g.id).background);
                    m.put("groupuser", gu);
                }
            }
            return m;
        });
        s.route("/mytio/group/userList.tio_x", ex -> {
            ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            String key = ex.param("searchkey") == null ? "" : ex.param("searchkey");
            List<Object> list = new ArrayList<>();
            synchronized (d) {
                for (StubData.Member mem : g.members.values()) {
                    StubData.User u = d.users.get(mem.uid);
                    if (u == null || !(matches(u.nick, key) || matches(mem.groupnick, key))) continue;
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("uid", u.id);
                    x.put("nick", mem.groupnick == null ? u.nick : mem.groupnick);
                    x.put("avatar", u.avatar);
                    x.put("grouprole", mem.grouprole);
                    list.add(x);
                }
            }
            return list;
        });
        s.route("/mytio/group/leave.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            synchronized (d) {
                if (g.owner == me.id) throw new Fail(2, "群主不能退群");
                if (g.members.remove(me.id) == null) throw new Fail(2, "不在群中");
                d.chatLinks.values().removeIf(c -> c.uid == me.id && c.chatmode == 2 && c.bizid.equals(g.id));
            }
            d.groupChanged(g);
            return null;
        });
        s.route("/mytio/group/del.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            synchronized (d) {
                if (g.owner != me.id) throw new Fail(2, "只有群主可以解散群");
                d.groups.remove(g.id);
                g.members.clear();
                d.chatLinks.values().removeIf(c -> c.chatmode == 2 && c.bizid.equals(g.id));
            }
            d.groupChanged(g);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupid", g.id);
            return m;
        });
        s.route("/mytio/group/join.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.Group g = group(d, ex.need("groupid"));
            synchronized (d) {
                if (g.members.containsKey(me.id)) throw new Fail(2, "已在群中");
                // the join code of a group link is the uid of the member who shared it (GroupQRCodeActivity)
                String code = ex.param("applymsg");
                if (code == null || !code.matches("\\d{1,9}") || !g.members.containsKey(Integer.parseInt(code))) {
                    throw new Fail(2, "入群码无效");
                }
                // with the join review on (management switch) the user waits for the managers
                if (g.joinmode == 1) return "已申请入群，等待审核";
                d.addMember(g, me, 2);
            }
            d.groupChanged(g);
            return "已加入群聊";
        });
        s.route("/mytio/group/modifyName.tio_x", ex -> editGroup(d, ex, true, g -> g.name = ex.need("name")));
        s.route("/mytio/group/modifyNotice.tio_x", ex -> editGroup(d, ex, true, g -> g.notice = ex.need("notice")));
        s.route("/mytio/group/modifyIntro.tio_x", ex -> editGroup(d, ex, true, g -> g.intro = ex.need("intro")));
        s.route("/mytio/group/updateAvatar.tio_x", ex -> editGroup(d, ex, true, g -> g.avatar = WalletRoutes.store(d, ex, "group")));
        s.route("/mytio/group/modifyGroupNick.tio_x", ex -> {
            StubData.User me = ex.user();
            return editGroup(d, ex, false, g -> g.members.get(me.id).groupnick = ex.need("nick"));
        });
        s.route("/mytio/chat/list.tio_x", ex -> {
            StubData.User me = ex.user();
            List<Object> list = new ArrayList<>();
            synchronized (d) {
                for (StubData.ChatLink c : d.chatLinksOf(me.id)) list.add(chatItem(d, c));
            }
            return list;
        });
        s.route("/mytio/chat/actChat.tio_x", ex -> {
            StubData.ChatLink c = link(d, ex);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (d) {
                m.put("chat", chatItem(d, c));
            }
            return m;
        });
        s.route("/mytio/chat/oper.tio_x", ex -> {
            StubData.User me = ex.user();
            String oper = ex.need("oper");
            boolean on = "1".equals(ex.param("val"));
            StubData.ChatLink c;
            synchronized (d) {
                if ("cleargroup".equals(oper)) {
                    group(d, ex.need("chatlinkid"));
                    return null;
                }
                c = link(d, ex);
                switch (oper) {
                    case "top":
                        c.topflag = on ? 1 : 2;
                        break;
                    case "nodisturb":
                        c.nodisturbflag = on ? 1 : 2;
                        break;
                    case "delete":
                        d.chatLinks.values().remove(c);
                        break;
                    case "complaint":
                        return null;
                    default:
                        throw new Fail(400, "bad oper");
                }
            }
            // the user's own links follow the change (700)
            for (StubData.Listener l : d.listeners) l.onChatOper(c, oper, on ? 1 : 2);
            return null;
        });
        // an applet entered by its code, with its pages (the home page marked home 1)
        s.route("/mytio/applet/enter.tio_x", ex -> {
            ex.user();
            StubData.Applet a;
            synchronized (d) {
                a = d.applets.get(ex.need("code"));
            }
            if (a == null) throw new Fail(2, "小程序不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", a.code);
            m.put("name", a.name);
            m.put("homeName", a.homeName);
            m.put("homeUrl", a.homeUrl);
            List<Object> pages = new ArrayList<>();
            pages.add(appletPage(a.homeName, a.homeUrl, 1));
            a.pages.forEach((name, url) -> pages.add(appletPage(name, url, 2)));
            m.put("pages", pages);
            return m;
        });
        s.route("/mytio/chat/backgroundList.tio_x", ex -> {
            ex.user();
            List<Object> list = new ArrayList<>();
            synchronized (d) {
                for (Map.Entry<String, StubData.StoredFile> e : d.files.entrySet()) {
                    if (!e.getKey().startsWith("/upload/background/")) continue;
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("imageUrl", e.getKey());
                    x.put("imageName", e.getValue().name);
                    list.add(x);
                }
            }
            return list;
        });
        s.route("/mytio/chat/modifyBackground.tio_x", ex -> {
            StubData.User me = ex.user();
            String to = ex.need("touid");
            synchronized (d) {
                StubData.ChatLink c = d.chatLink(me.id, d.groups.containsKey(to) ? 2 : 1, to);
                c.background = ex.param("url");
            }
            return null;
        });
        s.route("/mytio/chat/modifyBackgroundUploadImg.tio_x", ex -> {
            StubData.User me = ex.user();
            String url = WalletRoutes.store(d, ex, "background");
            synchronized (d) {
                d.chatLink(me.id, 2, ex.need("groupid")).background = url;
            }
            return url;
        });
    }

    /** A search keyword matches a text that contains it, case ignored, as the app marks it (HighlightUtil). */
    static boolean matches(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    private static Map<String, Object> appletPage(String name, String url, int home) {
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("sitename", name);
        x.put("siteurl", url);
        x.put("home", home);
        return x;
    }

    interface GroupEdit {
        void apply(StubData.Group g) throws Fail;
    }

    private static Object editGroup(StubData d, StubServer.Exchange ex, boolean managerOnly, GroupEdit edit) throws Fail {
        StubData.User me = ex.user();
        StubData.Group g = group(d, ex.need("groupid"));
        synchronized (d) {
            StubData.Member mem = g.members.get(me.id);
            if (mem == null) throw new Fail(2, "不在群中");
            if (managerOnly && mem.grouprole == 2) throw new Fail(2, "没有权限");
            edit.apply(g);
        }
        d.groupChanged(g);
        return null;
    }

    private static StubData.Group group(StubData d, String id) throws Fail {
        StubData.Group g = d.groups.get(id);
        if (g == null) throw new Fail(2, "群不存在");
        return g;
    }

    private static StubData.ChatLink link(StubData d, StubServer.Exchange ex) throws Fail {
        StubData.User me = ex.user();
        String id = ex.need("chatlinkid");
        StubData.ChatLink c = d.chatLinkById(me.id, id);
        if (c == null) {
            // the chat screens name a chat by the friend's uid or the group id ("-" + id)
            String gid = id.startsWith("-") ? id.substring(1) : id;
            if (!id.startsWith("-") && id.matches("\\d+") && d.friends.getOrDefault(me.id, java.util.Collections.emptyMap())
                    .containsKey(Integer.parseInt(id))) {
                c = d.chatLink(me.id, 1, id);
            } else if (d.groups.containsKey(gid)) {
                c = d.chatLink(me.id, 2, gid);
            }
        }
        if (c == null || c.uid != me.id) throw new Fail(2, "会话不存在");
        return c;
    }

    private static StubData.Apply apply(StubData d, int id, StubData.User me) throws Fail {
        synchronized (d) {
            for (StubData.Apply a : d.applies) {
                if (a.id == id && (a.toUid == me.id || a.fromUid == me.id)) return a;
            }
        }
        throw new Fail(2, "申请不存在");
    }

    private static List<Object> applies(StubData d, StubData.User me, boolean mine) {
        List<Object> list = new ArrayList<>();
        synchronized (d) {
            for (StubData.Apply a : d.applies) {
                if ((mine ? a.fromUid : a.toUid) != me.id) continue;
                StubData.User other = d.users.get(mine ? a.toUid : a.fromUid);
                if (other == null) continue;
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("id", a.id);
                x.put("uid", other.id);
                x.put("avatar", other.avatar);
                x.put("nick", other.nick);
                x.put("greet", a.greet);
                x.put("replytime", a.replytime);
                x.put("status", a.status);
                x.put("autoflag", 0);
                x.put("refusereason", a.refusereason);
                list.add(x);
            }
        }
        return list;
    }

    static Map<String, Object> groupItem(StubData.Group g) {
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("groupid", g.id);
        x.put("name", g.name);
        x.put("avatar", g.avatar);
        x.put("joinnum", g.members.size());
        x.put("uid", g.owner);
        return x;
    }

    static Map<String, Object> chatItem(StubData d, StubData.ChatLink c) {
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("id", c.id);
        x.put("chatmode", c.chatmode);
        x.put("uid", c.uid);
        x.put("bizid", c.bizid);
        x.put("topflag", c.topflag);
        x.put("nodisturbflag", c.nodisturbflag);
        x.put("msgresume", c.msgresume);
        x.put("sendtime", c.sendtime);
        x.put("chatuptime", c.chatuptime);
        x.put("linkflag", 1);
        if (c.chatmode == 1) {
            StubData.User u = d.users.get(Integer.parseInt(c.bizid));
            StubData.Friend f = d.friends.getOrDefault(c.uid, new LinkedHashMap<>()).get(Integer.parseInt(c.bizid));
            x.put("name", f != null && f.remarkname != null ? f.remarkname : u == null ? "" : u.nick);
            x.put("avatar", u == null ? "" : u.avatar);
        } else {
            StubData.Group g = d.groups.get(c.bizid);
            x.put("name", g == null ? "" : g.name);
            x.put("avatar", g == null ? "" : g.avatar);
            x.put("joinnum", g == null ? 0 : g.members.size());
        }
        return x;
    }
}
