package com.jalnetra.michat.server;

import com.jalnetra.michat.server.StubServer.Fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's wallet, config, version check and upload paths. The config path
 * answers the entries of {@code config} that the app reads (calls, wallet and red packets are on
 * unless a test turns them off). Payment channels answer
 * unpaid: a recharge or SDK withdrawal creates an order that nothing pays (the SDK stand-ins answer
 * unpaid), so recharges only land through a test's own call on {@link StubData}. A withdrawal to an
 * account takes the amount off the balance and waits to be paid out. Withdraw accounts, money
 * movements (bills), orders and recharge vouchers are kept per user.
 */
public class WalletRoutes {

    static void install(StubServer s) {
        StubData d = s.data();
        s.route("/mytio/wallet/info.tio_x", ex -> walletInfo(opened(ex.user())));
        s.route("/mytio/wallet/open.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                if (u.walletStatus == 1) throw new Fail(2, "钱包已开通");
                u.paypwd = ex.need("paypwd");
                if (ex.param("realname") != null) {
                    u.walletOwner = ex.need("realname") + "/" + ex.need("idno") + "/" + ex.need("phone");
                }
                u.walletStatus = 1;
            }
            return walletInfo(u);
        });
        s.route("/mytio/wallet/clientToken.tio_x", ex -> unpaid(ex));
        // the wallet SDK's cashier gets the order's token; the SDK stand-in never pays it
        s.route("/mytio/wallet/recharge.tio_x", ex -> {
            Map<String, Object> o = order(d, opened(ex.user()), "recharge", positive(ex), 0);
            Map<String, Object> m = cashier(o, "充值");
            m.put("orderId", o.get("id"));
            return m;
        });
        s.route("/mytio/wallet/withhold.tio_x", ex -> {
            StubData.User u = opened(ex.user());
            if (positive(ex) > u.balance) throw new Fail(2, "余额不足");
            Map<String, Object> o = order(d, u, "withhold", positive(ex), 0);
            o.put("bankName", "钱包");
            Map<String, Object> m = cashier(o, "提现");
            m.put("withholdId", o.get("id"));
            return m;
        });
        // channel recharge: an Alipay order for the app's Alipay SDK (which answers unpaid); no other channel is open
        s.route("/mytio/wallet/rechargeApp.tio_x", ex -> {
            StubData.User u = opened(ex.user());
            if (ex.needInt("paytype") != 2) throw new Fail(2, "支付通道未开通");
            long fen = new java.math.BigDecimal(ex.need("amount")).movePointRight(2).longValue();
            if (fen <= 0) throw new Fail(2, "金额错误");
            Map<String, Object> o = order(d, u, "recharge", fen, 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNo", o.get("id"));
            m.put("orderInfo", "out_trade_no=" + o.get("id") + "&total_amount=" + ex.need("amount"));
            m.put("payChannel", "alipay");
            m.put("payType", 2);
            m.put("payUrl", "");
            m.put("resultUrl", "");
            m.put("webPayFlag", 0);
            return m;
        });
        s.route("/mytio/wallet/withdrawApply.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                WalletRedRoutes.checkPayPassword(u, ex);
                Map<String, Object> account = account(d, u, ex.need("accountid"));
                long amount = positive(ex);
                if (amount > u.balance) throw new Fail(2, "余额不足");
                u.balance -= amount;
                // paid out by hand later: the order stays in progress (1)
                Map<String, Object> o = order(d, u, "withdraw", amount, 1);
                int type = ((Number) account.get("type")).intValue();
                o.put("bankName", type == 1 ? "微信" : type == 2 ? "支付宝" : type == 4 ? "USDT" : account.get("bankName"));
                o.put("cardNo", type == 1 || type == 4 ? account.get("remark") : account.get("account"));
                bill(d, u.id, "2", "提现", -amount, (String) o.get("id"));
                return String.valueOf(amount);
            }
        });
        s.route("/mytio/wallet/rechargeOrderStatus.tio_x", ex -> {
            Map<String, Object> o = mine(d, ex.user(), ex.need("orderno"), "recharge");
            return Integer.valueOf(1).equals(o.get("status")) ? "充值成功" : "订单未支付";
        });
        s.route("/mytio/wallet/withholdStatus.tio_x", ex -> mine(d, ex.user(), ex.need("withholdid"), "withhold", "withdraw"));
        s.route("/mytio/wallet/items.tio_x", ex -> {
            StubData.User u = ex.user();
            String mode = ex.param("mode");
            List<Object> list = new ArrayList<>();
            synchronized (d) {
                for (Map<String, Object> b : d.walletBills.getOrDefault(u.id, new ArrayList<>())) {
                    if (mode == null || mode.isEmpty() || mode.equals(b.get("mode"))) list.add(0, b);
                }
            }
            return AccountRoutes.page(list, pageNumber(ex), 20);
        });
        s.route("/mytio/wallet/items2.tio_x", ex -> AccountRoutes.page(orders(d, ex.user(), "voucher"), pageNumber(ex), 20));
        s.route("/mytio/wallet/withholdList.tio_x", ex -> AccountRoutes.page(orders(d, ex.user(), "withhold", "withdraw"), pageNumber(ex), 20));
        s.route("/mytio/wallet/recieverAccount.tio_x", ex -> {
            StubData.User u = ex.user();
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (d) {
                m.put("list", new ArrayList<>(d.walletAccounts.getOrDefault(u.id, new ArrayList<>())));
            }
            return m;
        });
        s.route("/mytio/wallet/recieverAccountAdd.tio_x", ex -> {
            StubData.User u = ex.user();
            Map<String, Object> a = new LinkedHashMap<>();
            synchronized (d) {
                a.put("id", String.valueOf(d.nextId()));
                fill(a, ex);
                d.walletAccounts.computeIfAbsent(u.id, k -> new ArrayList<>()).add(a);
            }
            return "添加成功";
        });
        s.route("/mytio/wallet/recieverAccountUpdate.tio_x", ex -> {
            synchronized (d) {
                fill(account(d, ex.user(), ex.need("id")), ex);
            }
            return "修改成功";
        });
        s.route("/mytio/wallet/recieverAccountDelete.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                d.walletAccounts.get(u.id).remove(account(d, u, ex.need("id")));
            }
            return "删除成功";
        });
        // a WeChat account is its payment code: the uploaded picture, kept in remark
        s.route("/mytio/wallet/updatePaymentReceipt.tio_x", ex -> {
            StubData.User u = ex.user();
            String url = store(d, ex, "paycode");
            synchronized (d) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", String.valueOf(d.nextId()));
                a.put("type", 1);
                a.put("remark", url);
                d.walletAccounts.computeIfAbsent(u.id, k -> new ArrayList<>()).add(a);
            }
            return null;
        });
        s.route("/mytio/wallet/updatePaymentWx.tio_x", ex -> {
            StubData.User u = ex.user();
            String id = ex.need("id");
            String url = store(d, ex, "paycode");
            synchronized (d) {
                account(d, u, id).put("remark", url);
            }
            return null;
        });
        // a recharge voucher waits for the server's staff (status 0)
        s.route("/mytio/wallet/addPaymentReceipt.tio_x", ex -> {
            StubData.User u = opened(ex.user());
            String url = store(d, ex, "voucher");
            Map<String, Object> o = order(d, u, "voucher", 0, 0);
            o.put("amount", ex.need("amount"));
            o.put("payType", ex.needInt("paytype"));
            o.put("statusText", "审核中");
            o.put("url", url);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", url);
            return m;
        });
        for (String on : new String[]{"app.video.is.open.flag", "app.wallet.open.flag", "yx.open.redPacket"}) {
            d.config.put(on, "1");
        }
        s.route("/mytio/config/base.tio_x", ex -> {
            Map<String, String> values = new LinkedHashMap<>();
            synchronized (d) {
                // sent codes and tunnel keys stay on the server
                d.config.forEach((k, v) -> {
                    if (!k.startsWith("sms.") && !k.startsWith("tunnel.")) values.put(k, v);
                });
            }
            return values;
        });
        s.route("/mytio/sys/version.tio_x", ex -> {
            String latest = d.config.getOrDefault("android.version", "");
            String mine = ex.param("version") == null ? "" : ex.param("version");
            Map<String, Object> m = new LinkedHashMap<>();
            boolean newer = !latest.isEmpty() && compare(latest, mine) > 0;
            m.put("hasUpdate", newer ? 1 : 2);
            m.put("forceUpdate", "1".equals(d.config.get("android.force")) ? 1 : 2);
            m.put("versionName", newer ? latest : mine);
            m.put("updateInfo", d.config.getOrDefault("android.info", ""));
            m.put("downloadUrl", d.config.getOrDefault("android.url", ""));
            // download lines and the patch (comma lists and values a test puts in config)
            m.put("downloadLines", d.config.containsKey("android.lines") ? List.of(d.config.get("android.lines").split(",")) : null);
            m.put("patchLines", d.config.containsKey("android.patchLines") ? List.of(d.config.get("android.patchLines").split(",")) : null);
            for (String k : new String[]{"patchUrl", "patchMd5", "patchSize", "patchBaseVersion", "patchBaseMd5", "patchNewMd5"}) {
                m.put(k, d.config.get("android." + k));
            }
            // 2: the version asked about is already the newest (the About and Settings screens say so)
            m.put("status", newer ? 1 : 2);
            m.put("updateStatus", newer ? 1 : 2);
            return m;
        });
    }

    private static Object walletInfo(StubData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", u.balance);
        m.put("walletStatus", u.walletStatus);
        // one wallet per user, under the user's id; named by its owner's real name when given, else the nick
        m.put("walletid", String.valueOf(u.id));
        m.put("walletname", u.walletOwner == null ? u.nick : u.walletOwner.split("/")[0]);
        return m;
    }

    /** The user, or the error the app answers with its open-wallet prompt. */
    private static StubData.User opened(StubData.User u) throws Fail {
        if (u.walletStatus != 1) throw new Fail(2, "钱包未开户");
        return u;
    }

    private static Object unpaid(StubServer.Exchange ex) throws Fail {
        opened(ex.user());
        throw new Fail(2, "支付通道未开通");
    }

    private static long positive(StubServer.Exchange ex) throws Fail {
        int amount = ex.needInt("amount");
        if (amount <= 0) throw new Fail(2, "金额错误");
        return amount;
    }

    private static int pageNumber(StubServer.Exchange ex) {
        String page = ex.param("pageNumber");
        return page == null ? 1 : Integer.parseInt(page);
    }

    /** A new order of the user: kind, amount in fen, status (0 unpaid or waiting, 1 paid or in progress). */
    static Map<String, Object> order(StubData d, StubData.User u, String kind, long amount, int status) {
        Map<String, Object> o = new LinkedHashMap<>();
        synchronized (d) {
            o.put("id", String.valueOf(d.nextId()));
            o.put("uid", u.id);
            o.put("kind", kind);
            o.put("amount", amount);
            o.put("status", status);
            o.put("createTime", now());
            o.put("time", o.get("createTime"));
            o.put("orderId", o.get("id"));
            d.walletOrders.put((String) o.get("id"), o);
        }
        return o;
    }

    private static Map<String, Object> cashier(Map<String, Object> order, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("clientToken", "token-" + order.get("id"));
        m.put("menuTitle", title);
        m.put("subMenuTitle", "¥" + new java.math.BigDecimal((Long) order.get("amount")).movePointLeft(2).toPlainString());
        return m;
    }

    /** The user's order of one of the kinds, or Fail. */
    private static Map<String, Object> mine(StubData d, StubData.User u, String id, String... kinds) throws Fail {
        synchronized (d) {
            Map<String, Object> o = d.walletOrders.get(id);
            if (o != null && o.get("uid").equals(u.id) && List.of(kinds).contains(o.get("kind"))) return o;
        }
        throw new Fail(2, "订单不存在");
    }

    /** The user's orders of the kinds, newest first. */
    private static List<Object> orders(StubData d, StubData.User u, String... kinds) {
        List<Object> list = new ArrayList<>();
        synchronized (d) {
            for (Map<String, Object> o : d.walletOrders.values()) {
                if (o.get("uid").equals(u.id) && List.of(kinds).contains(o.get("kind"))) list.add(0, o);
            }
        }
        return list;
    }

    private static Map<String, Object> account(StubData d, StubData.User u, String id) throws Fail {
        for (Map<String, Object> a : d.walletAccounts.getOrDefault(u.id, new ArrayList<>())) {
            if (id.equals(a.get("id"))) return a;
        }
        throw new Fail(2, "账户不存在");
    }

    private static void fill(Map<String, Object> a, StubServer.Exchange ex) throws Fail {
        a.put("type", ex.needInt("type"));
        a.put("name", ex.param("name"));
        a.put("account", ex.param("account"));
        a.put("bankName", ex.param("bankname"));
        a.put("branchName", ex.param("branchname"));
        a.put("remark", ex.param("remark"));
    }

    /** Records a money movement of the user (mode 1 recharge, 2 withdraw, 3 red packet, 4 transfer; fen, signed). */
    static void bill(StubData d, int uid, String mode, String title, long amount, String orderId) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("mode", mode);
        b.put("title", title);
        b.put("time", now());
        b.put("amount", String.valueOf(amount));
        boolean waiting = "2".equals(mode);
        b.put("status", waiting ? 1 : 2);
        b.put("statusText", waiting ? "处理中" : "已完成");
        b.put("orderId", orderId);
        synchronized (d) {
            d.walletBills.computeIfAbsent(uid, k -> new ArrayList<>()).add(b);
        }
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Keeps the first uploadFile of the request; returns the path it is served under. */
    public static String store(StubData d, StubServer.Exchange ex, String kind) throws Fail {
        List<StubServer.Part> parts = ex.files.get("uploadFile");
        if (parts == null || parts.isEmpty()) throw new Fail(400, "missing uploadFile");
        StubData.StoredFile f = new StubData.StoredFile();
        f.name = parts.get(0).filename;
        f.bytes = parts.get(0).bytes;
        synchronized (d) {
            String path = "/upload/" + kind + "/" + d.nextId() + "/" + f.name.replaceAll("[^A-Za-z0-9._-]", "_");
            d.files.put(path, f);
            return path;
        }
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
