package com.jalnetra.michat.server;

import com.google.gson.JsonObject;
import com.jalnetra.michat.server.StubServer.Fail;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app server's red packet and transfer paths. Amounts are in fen and move between
 * the stored users' balances: sending takes the total from the sender, a grab adds one share to the
 * grabber, a transfer moves the amount to the receiver. The pay password is checked as the app sends
 * it: md5(md5(pin) + timestamp + salt), where md5(pin) is the password stored when the wallet was
 * opened and the salt is the app's WalletSettings.defaultText (""); withdrawals to an account check it
 * the same way. Each movement is kept as a bill of the users, and a sent packet or transfer is posted
 * as a message in the chat (ct 12 red packet, 16 transfer).
 * StubServer installs these routes.
 */
public class WalletRedRoutes {

    /** 1 single chat, 2 lucky (random shares), 3 equal shares */
    static class RedPacket {
        String serialnumber;
        int fromUid;
        String chatlinkid;
        long amount;
        int num;
        String remark;
        String mode;
        String time;
        final List<Grab> grabs = new ArrayList<>();
    }

    static class Grab {
        int uid;
        long amount;
        String time;
    }

    public static void install(StubServer s) {
        StubData d = s.data();
        Map<String, RedPacket> packets = new LinkedHashMap<>();
        s.route("/mytio/wallet/redSend.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                checkPayPassword(u, ex);
                long amount = ex.needInt("amount");
                int num = ex.needInt("num");
                if (amount <= 0 || num <= 0) throw new Fail(2, "金额或个数错误");
                if (amount < num) throw new Fail(2, "单个红包金额不能少于0.01元");
                if (amount > u.balance) throw new Fail(2, "余额不足");
                u.balance -= amount;
                RedPacket p = new RedPacket();
                p.serialnumber = String.valueOf(d.nextId());
                p.fromUid = u.id;
                p.chatlinkid = ex.param("chatlinkid");
                p.amount = amount;
                p.num = num;
                p.remark = ex.param("remark");
                p.mode = ex.param("mode") == null ? "1" : ex.param("mode");
                p.time = now();
                packets.put(p.serialnumber, p);
                WalletRoutes.bill(d, u.id, "3", "发红包", -amount, p.serialnumber);
                // the packet's message in the chat it was sent on (ct 12)
                ImStore.ChatLink link = ImModule.server().getStore().sendLink(p.chatlinkid, u.id);
                if (link != null) {
                    JsonObject red = new JsonObject();
                    red.addProperty("serialNumber", p.serialnumber);
                    red.addProperty("remark", p.remark);
                    red.addProperty("mode", Integer.parseInt(p.mode));
                    ImModule.server().deliver(u.id, link, red.toString(), 12);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("serialnumber", p.serialnumber);
                return m;
            }
        });
        s.route("/mytio/wallet/redStatus.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                RedPacket p = packet(packets, ex);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("realnameflag", 1);
                m.put("openflag", u.walletStatus);
                m.put("grabstatus", grabOf(p, u.id) != null ? "1" : "0");
                m.put("redstatus", p.grabs.size() >= p.num ? "END" : "ON");
                return m;
            }
        });
        s.route("/mytio/wallet/redGrab.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                RedPacket p = packet(packets, ex);
                if (u.walletStatus != 1) throw new Fail(2, "请先开通钱包");
                if ("1".equals(p.mode) && p.fromUid == u.id) throw new Fail(2, "不能领取自己发出的红包");
                if (grabOf(p, u.id) != null) throw new Fail(2, "已领取过该红包");
                if (p.grabs.size() >= p.num) throw new Fail(2, "手慢了，红包派完了");
                Grab g = new Grab();
                g.uid = u.id;
                g.amount = share(p);
                g.time = now();
                p.grabs.add(g);
                u.balance += g.amount;
                WalletRoutes.bill(d, u.id, "3", "领红包", g.amount, p.serialnumber);
                return info(d, p, u);
            }
        });
        s.route("/mytio/wallet/redInfo.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                return info(d, packet(packets, ex), u);
            }
        });
        s.route("/mytio/wallet/redRecord.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                boolean sent = "2".equals(ex.param("type"));
                List<Object> list = new ArrayList<>();
                long total = 0;
                for (RedPacket p : packets.values()) {
                    if (sent && p.fromUid == u.id) {
                        list.add(record(p.serialnumber, nick(d, p.fromUid), p.amount, p.time));
                        total += p.amount;
                    } else if (!sent) {
                        Grab g = grabOf(p, u.id);
                        if (g != null) {
                            list.add(record(p.serialnumber, nick(d, p.fromUid), g.amount, g.time));
                            total += g.amount;
                        }
                    }
                }
                String pageParam = ex.param("pageNumber");
                Map<String, Object> m = AccountRoutes.page(list, pageParam == null ? 1 : Integer.parseInt(pageParam), 20);
                m.put("totalamount", total);
                m.put("totalcount", list.size());
                return m;
            }
        });
        s.route("/mytio/wallet/transfer.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                checkPayPassword(u, ex);
                StubData.User to = d.users.get(ex.needInt("touid"));
                if (to == null) throw new Fail(2, "收款人不存在");
                if (to.id == u.id) throw new Fail(2, "不能转账给自己");
                if (to.walletStatus != 1) throw new Fail(2, "对方未开通钱包");
                long amount = ex.needInt("amount");
                if (amount <= 0) throw new Fail(2, "金额错误");
                if (amount > u.balance) throw new Fail(2, "余额不足");
                u.balance -= amount;
                to.balance += amount;
                String serial = String.valueOf(d.nextId());
                WalletRoutes.bill(d, u.id, "4", "转账给" + to.nick, -amount, serial);
                WalletRoutes.bill(d, to.id, "4", "收到" + u.nick + "的转账", amount, serial);
                // the transfer's message in their chat (ct 16)
                JsonObject trans = new JsonObject();
                trans.addProperty("serialNumber", serial);
                trans.addProperty("remark", ex.param("remark"));
                trans.addProperty("amount", new java.math.BigDecimal(amount).movePointLeft(2).toPlainString());
                ImStore store = ImModule.server().getStore();
                ImModule.server().deliver(u.id, store.linkOf(u.id, 1, String.valueOf(to.id)), trans.toString(), 16);
                return "转账成功";
            }
        });
    }

    static void checkPayPassword(StubData.User u, StubServer.Exchange ex) throws Fail {
        if (u.walletStatus != 1 || u.paypwd == null) throw new Fail(2, "请先开通钱包");
        String expected = md5(u.paypwd + ex.need("timestamp") + "");
        if (!expected.equals(ex.param("paypwd"))) throw new Fail(2, "支付密码错误");
    }

    private static RedPacket packet(Map<String, RedPacket> packets, StubServer.Exchange ex) throws Fail {
        RedPacket p = packets.get(ex.need("serialnumber"));
        if (p == null) throw new Fail(2, "红包不存在");
        return p;
    }

    private static Grab grabOf(RedPacket p, int uid) {
        for (Grab g : p.grabs) {
            if (g.uid == uid) return g;
        }
        return null;
    }

    /** The next share: the rest for the last one, equal parts for mode 3, else a random part that leaves 1 fen for each one left. */
    private static long share(RedPacket p) {
        long left = p.amount;
        for (Grab g : p.grabs) left -= g.amount;
        int remaining = p.num - p.grabs.size();
        if (remaining == 1) return left;
        if ("3".equals(p.mode)) return p.amount / p.num;
        long max = Math.max(1, left - (remaining - 1));
        long fair = Math.max(1, left * 2 / remaining);
        return 1 + (long) (new Random().nextDouble() * (Math.min(max, fair) - 1));
    }

    private static Map<String, Object> info(StubData d, RedPacket p, StubData.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        StubData.User from = d.users.get(p.fromUid);
        m.put("serialnumber", p.serialnumber);
        m.put("sendnick", from == null ? "" : from.nick);
        m.put("sendavatar", from == null ? "" : from.avatar);
        m.put("remark", p.remark);
        m.put("amount", p.amount);
        m.put("num", p.num);
        m.put("grabnum", p.grabs.size());
        Grab mine = grabOf(p, viewer.id);
        m.put("myamount", mine == null ? 0 : mine.amount);
        m.put("redstatus", p.grabs.size() >= p.num ? "END" : "ON");
        List<Object> grabs = new ArrayList<>();
        for (Grab g : p.grabs) {
            StubData.User gu = d.users.get(g.uid);
            Map<String, Object> gm = new LinkedHashMap<>();
            gm.put("nick", gu == null ? "" : gu.nick);
            gm.put("avatar", gu == null ? "" : gu.avatar);
            gm.put("amount", g.amount);
            gm.put("time", g.time);
            grabs.add(gm);
        }
        m.put("grabs", grabs);
        return m;
    }

    private static Map<String, Object> record(String serial, String nick, long amount, String time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("serialnumber", serial);
        m.put("nick", nick);
        m.put("amount", amount);
        m.put("time", time);
        return m;
    }

    private static String nick(StubData d, int uid) {
        StubData.User u = d.users.get(uid);
        return u == null ? "" : u.nick;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
