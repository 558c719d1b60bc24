package com.jalnetra.michat.server;

import com.jalnetra.michat.server.StubServer.Fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's account and user paths: login (by login name, phone, email or uid;
 * checks the password hash the app sends, Google Authenticator codes 40001-40003) and login by SMS
 * code, logout, register, the current user, user info and search, profile edits, password change and
 * reset, binding a phone or email, security questions, SMS codes and the agreement and privacy pages.
 * Every password hash is salted with the config's {@link #PWD_KEY}, which the app loads at start.
 */
class AccountRoutes {
    static final String[] QUESTIONS = {"你的出生地是？", "你母亲的名字是？", "你的小学名称是？"};
    /** config key of the password salt */
    static final String PWD_KEY = "pwd.fixed.key";

    static void install(StubServer s) {
        StubData d = s.data();
        d.config.put(PWD_KEY, java.util.UUID.randomUUID().toString().substring(0, 8));
        page(d, "/appinsert/useragreement.html", "用户协议");
        page(d, "/appinsert/privacy.html", "隐私政策");
        s.route("/mytio/login.tio_x", ex -> {
            StubData.User u;
            String name = ex.need("loginname");
            synchronized (d) {
                u = d.userByLogin(name);
                if (u == null && name.matches("\\d{1,9}")) u = d.users.get(Integer.parseInt(name));
            }
            if (u == null || !u.pwd.equals(ex.param("pwd"))) throw new Fail(2, "账号或密码错误");
            String code = ex.param("authcode");
            if (u.authSecret == null && "1".equals(d.config.get("ga.required"))) {
                u.authSecret = Totp.newSecret();
                throw new Fail(40001, "请先绑定谷歌验证器", loginResp(u, 1));
            }
            if (u.authSecret != null) {
                if (code == null || code.isEmpty()) throw new Fail(40002, "请输入谷歌验证码", loginResp(u, 0));
                if (!Totp.verify(u.authSecret, code)) throw new Fail(40003, "谷歌验证码错误", loginResp(u, 0));
            }
            ex.setCookie(StubServer.SESSION_COOKIE, d.login(u));
            return loginResp(u, 0);
        });
        s.route("/mytio/smsLogin.tio_x", ex -> {
            StubData.User u;
            synchronized (d) {
                checkCode(d, ex.need("phone"), ex.param("code"));
                u = d.userByLogin(ex.need("phone"));
            }
            if (u == null) throw new Fail(2, "手机号未注册");
            ex.setCookie(StubServer.SESSION_COOKIE, d.login(u));
            return loginResp(u, 0);
        });
        s.route("/mytio/logout.tio_x", ex -> {
            ex.user();
            d.logout(ex.cookie(StubServer.SESSION_COOKIE));
            ex.setCookie(StubServer.SESSION_COOKIE, "");
            return null;
        });
        s.route("/mytio/register/1.tio_x", ex -> register(d, ex.need("loginname"), ex, ex.param("nick")));
        s.route("/mytio/register/2.tio_x", ex -> register(d, ex.need("phone"), ex, ex.param("phone")));
        s.route("/mytio/user/curr.tio_x", ex -> curr(ex.user()));
        s.route("/mytio/user/info.tio_x", ex -> {
            StubData.User me = ex.user();
            StubData.User u = d.users.get(ex.needInt("uid"));
            if (u == null) throw new Fail(2, "用户不存在");
            return info(d, me, u);
        });
        s.route("/mytio/user/search.tio_x", ex -> {
            StubData.User me = ex.user();
            String key = ex.param("loginname") == null ? "" : ex.param("loginname");
            int page = ex.param("pageNumber") == null ? 1 : ex.needInt("pageNumber");
            List<Object> found = new ArrayList<>();
            synchronized (d) {
                for (StubData.User u : d.users.values()) {
                    if (u.id != me.id && u.searchflag == 1 && !key.isEmpty()
                            && (u.loginname.contains(key) || u.nick.contains(key) || key.equals(u.phone))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", u.id);
                        m.put("nick", u.nick);
                        m.put("avatar", u.avatar);
                        m.put("loginname", u.loginname);
                        found.add(m);
                    }
                }
            }
            return page(found, page, 20);
        });
        s.route("/mytio/user/updateNick.tio_x", ex -> set(ex, u -> u.nick = ex.need("nick")));
        s.route("/mytio/user/updateSex.tio_x", ex -> set(ex, u -> u.sex = ex.needInt("sex")));
        s.route("/mytio/user/updateSign.tio_x", ex -> set(ex, u -> u.sign = ex.need("sign")));
        s.route("/mytio/user/updateValid.tio_x", ex -> set(ex, u -> u.fdvalidtype = ex.needInt("fdvalidtype")));
        s.route("/mytio/user/updatSearchFlag.tio_x", ex -> set(ex, u -> u.searchflag = ex.needInt("searchflag")));
        s.route("/mytio/user/updatRemind.tio_x", ex -> set(ex, u -> u.msgremindflag = ex.needInt("remindflag")));
        s.route("/mytio/user/updateAvatar.tio_x", ex -> set(ex, u -> u.avatar = WalletRoutes.store(d, ex, "avatar")));
        s.route("/mytio/user/updatePwd.tio_x", ex -> set(ex, u -> {
            if (!u.pwd.equals(ex.param("initPwd"))) throw new Fail(2, "原密码错误");
            u.pwd = ex.need("newPwd");
        }));
        // reset by a code sent to the account's phone or email: served with or without a session
        s.route("/mytio/user/resetPwd2.tio_x", ex -> {
            synchronized (d) {
                StubData.User u = d.userByLogin(ex.need("loginname"));
                if (u == null) throw new Fail(2, "账号不存在");
                checkCode(d, ex.need("loginname"), ex.param("code"));
                u.pwd = ex.need("newPwd");
            }
            return null;
        });
        s.route("/mytio/user/getCode.tio_x", ex -> sms(d, ex.need("userKey")));
        // binds a phone (updateType 2) or email (3) that the code was sent to; a password given must be the login one
        s.route("/mytio/user/bind.tio_x", ex -> set(ex, u -> {
            String key = ex.need("userKey");
            if (ex.param("pwd") != null && !u.pwd.equals(ex.param("pwd"))) throw new Fail(2, "密码错误");
            StubData.User owner = ex.data().userByLogin(key);
            if (owner != null && owner != u) throw new Fail(2, "已被其他账号绑定");
            checkCode(ex.data(), key, ex.param("code"));
            if ("3".equals(ex.need("updateType"))) u.email = key;
            else u.phone = key;
        }));
        s.route("/mytio/user/wipeAck.tio_x", ex -> set(ex, u -> u.wipeLocal = 0));
        s.route("/mytio/user/delAccount.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                d.users.remove(u.id);
                d.sessions.values().removeIf(v -> v == u.id);
            }
            ex.setCookie(StubServer.SESSION_COOKIE, "");
            return null;
        });
        s.route("/mytio/user/retrievePwd.tio_x", ex -> {
            StubData.User u = d.userByLogin(ex.need("loginname"));
            if (u == null) throw new Fail(2, "账号不存在");
            return null;
        });
        s.route("/mytio/user/queryOnline.tio_x", ex -> {
            ex.user();
            Map<String, Integer> online = new LinkedHashMap<>();
            synchronized (d) {
                for (String uid : ex.need("uids").split(",")) {
                    online.put(uid, d.sessions.containsValue(Integer.parseInt(uid.trim())) ? 1 : 0);
                }
            }
            return online;
        });
        s.route("/mytio/sms/beforeCheck.tio_x", ex -> {
            ex.need("mobile");
            return null;
        });
        s.route("/mytio/sms/send.tio_x", ex -> sms(d, ex.need("mobile")));
        // every question (status 1: offered), or only those an account has answered
        s.route("/mytio/register/securityQuestionList.tio_x", ex -> {
            String name = ex.param("loginName");
            StubData.User u = name == null ? null : d.userByLogin(name);
            if (name != null && u == null) throw new Fail(2, "账号不存在");
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < QUESTIONS.length; i++) {
                String id = String.valueOf(i + 1);
                if (u != null && !u.answers.containsKey(id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("question", QUESTIONS[i]);
                m.put("status", 1);
                list.add(m);
            }
            return list;
        });
        s.route("/mytio/register/securityQuestionVerify.tio_x", ex -> checkAnswer(d, ex).loginname);
        s.route("/mytio/register/securityQuestionUpdatePwd.tio_x", ex -> {
            StubData.User u = checkAnswer(d, ex);
            u.pwd = ex.need("password");
            return u.loginname;
        });
        s.route("/mytio/user/securityQuestion.tio_x", ex -> set(ex, u -> saveAnswers(u, ex.need("codeword"))));
    }

    interface Edit {
        void apply(StubData.User u) throws Fail;
    }

    private static Object set(StubServer.Exchange ex, Edit edit) throws Fail {
        StubData.User u = ex.user();
        synchronized (ex.data()) {
            edit.apply(u);
        }
        return null;
    }

    private static StubData.User checkAnswer(StubData d, StubServer.Exchange ex) throws Fail {
        StubData.User u = d.userByLogin(ex.need("loginName"));
        if (u == null || !ex.need("answer").equals(u.answers.get(ex.need("questionId")))) {
            throw new Fail(2, "密保答案错误");
        }
        return u;
    }

    /** Keeps the answers of a codeword: the JSON list [{"id":..,"answer":..}] the question picker makes. */
    private static void saveAnswers(StubData.User u, String codeword) throws Fail {
        try {
            Map<String, String>[] list = new com.google.gson.Gson().fromJson(codeword, Map[].class);
            u.answers.clear();
            for (Map<String, String> a : list) u.answers.put(a.get("id"), a.get("answer"));
        } catch (RuntimeException e) {
            throw new Fail(400, "bad codeword");
        }
    }

    /** The code last sent to a phone or email must be the one given; it is used up. */
    private static void checkCode(StubData d, String key, String code) throws Fail {
        if (code == null || !code.equals(d.config.get("sms." + key))) throw new Fail(2, "验证码错误");
        d.config.remove("sms." + key);
    }

    /** A plain page served at a path (the agreement and privacy links). */
    private static void page(StubData d, String path, String title) {
        StubData.StoredFile f = new StubData.StoredFile();
        f.name = path.substring(path.lastIndexOf('/') + 1);
        // Each page holds only its title, as window title and heading, in UTF-8 HTML; the app
        // server's agreement and privacy pages carry the text of the terms themselves.
        f.bytes = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        d.files.put(path, f);
    }

    private static Object sms(StubData d, String phone) {
        // The six-digit code, from 100000 to 999999, is only kept in config under "sms." plus the
        // phone or email, where checkCode and register compare it. Nothing is sent to the phone or
        // inbox, unlike a real SMS or mail service. A later request for the same key replaces the
        // earlier code.
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        synchronized (d) {
            d.config.put("sms." + phone, code);
        }
        return null;
    }

    private static Object register(StubData d, String loginname, StubServer.Exchange ex, String nick) throws Fail {
        String pwd = ex.need("pwd");
        synchronized (d) {
            if (d.userByLogin(loginname) != null) throw new Fail(2, "账号已存在");
            String invite = ex.param("invitecode");
            if ("1".equals(d.config.get("inviteEnable"))) {
                boolean known = false;
                for (StubData.User u : d.users.values()) known |= u.invitecode.equalsIgnoreCase(String.valueOf(invite));
                if (!known) throw new Fail(2, "邀请码无效");
            }
            String phone = ex.param("phone");
            String code = ex.param("code");
            if (code != null && !code.isEmpty() && !code.equals(d.config.get("sms." + phone))) {
                throw new Fail(2, "验证码错误");
            }
            StubData.User u = d.addUser(loginname, pwd, nick);
            if (phone != null) u.phone = phone;
            if (ex.param("email") != null) u.email = ex.param("email");
            if (ex.param("codeword") != null && !ex.param("codeword").isEmpty()) saveAnswers(u, ex.param("codeword"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("loginname", u.loginname);
            m.put("uid", u.id);
            return m;
        }
    }

    static Map<String, Object> loginResp(StubData.User u, int needBind) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("needBind", needBind);
        m.put("wipeLocal", u.wipeLocal);
        m.put("loginname", u.loginname);
        if (needBind == 1) {
            m.put("secret", u.authSecret);
            m.put("issuer", "tio");
            m.put("otpauth", "otpauth://totp/" + u.loginname + "?secret=" + u.authSecret + "&issuer=tio");
        }
        return m;
    }

    static Map<String, Object> curr(StubData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("loginname", u.loginname);
        m.put("nick", u.nick);
        m.put("avatar", u.avatar);
        m.put("avatarbig", u.avatar);
        m.put("phone", u.phone);
        m.put("email", u.email);
        m.put("sex", u.sex);
        m.put("sign", u.sign);
        m.put("fdvalidtype", u.fdvalidtype);
        m.put("searchflag", u.searchflag);
        m.put("msgremindflag", u.msgremindflag);
        m.put("invitecode", u.invitecode);
        m.put("createtime", u.createtime);
        m.put("updatetime", u.createtime);
        m.put("status", 1);
        m.put("ipid", 0);
        m.put("roles", new ArrayList<String>());
        return m;
    }

    static Map<String, Object> info(StubData d, StubData.User me, StubData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nick", u.nick);
        m.put("avatar", u.avatar);
        m.put("sign", u.sign);
        m.put("sex", u.sex);
        synchronized (d) {
            Map<Integer, StubData.Friend> mine = d.friends.get(me.id);
            StubData.Friend f = mine == null ? null : mine.get(u.id);
            if (f != null) {
                m.put("remarkname", f.remarkname);
                m.put("remarkdesc", f.remarkdesc);
            }
        }
        return m;
    }

    static Map<String, Object> page(List<Object> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        m.put("firstPage", page <= 1);
        m.put("lastPage", from + size >= all.size());
        m.put("nextPage", from + size < all.size());
        m.put("isFirstPage", page <= 1);
        m.put("isLastPage", from + size >= all.size());
        return m;
    }
}
