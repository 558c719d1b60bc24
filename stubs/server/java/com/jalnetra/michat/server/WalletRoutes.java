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
 * unpaid: recharge and withdrawal orders are refused (no channel is open), so balances only change
 * through a test's own call on {@link StubData}.
 */
public class WalletRoutes {

    static void install(StubServer s) {
        StubData d = s.data();
        s.route("/mytio/wallet/info.tio_x", ex -> walletInfo(ex.user()));
        s.route("/mytio/wallet/open.tio_x", ex -> {
            StubData.User u = ex.user();
            synchronized (d) {
                if (u.walletStatus == 1) throw new Fail(2, "钱包已开通");
                u.paypwd = ex.need("paypwd");
                u.walletStatus = 1;
            }
            return walletInfo(u);
        });
        s.route("/mytio/wallet/clientToken.tio_x", ex -> unpaid(ex));
        s.route("/mytio/wallet/recharge.tio_x", ex -> unpaid(ex));
        s.route("/mytio/wallet/rechargeApp.tio_x", ex -> unpaid(ex));
        s.route("/mytio/wallet/withhold.tio_x", ex -> unpaid(ex));
        s.route("/mytio/wallet/withdrawApply.tio_x", ex -> {
            StubData.User u = ex.user();
            if (u.paypwd == null || !u.paypwd.equals(ex.param("paypwd"))) throw new Fail(2, "支付密码错误");
            if (ex.needInt("amount") > u.balance) throw new Fail(2, "余额不足");
            return unpaid(ex);
        });
        s.route("/mytio/wallet/rechargeOrderStatus.tio_x", ex -> {
            ex.user();
            throw new Fail(2, "订单不存在");
        });
        s.route("/mytio/wallet/items.tio_x", ex -> AccountRoutes.page(new ArrayList<>(), 1, 20));
        s.route("/mytio/wallet/items2.tio_x", ex -> AccountRoutes.page(new ArrayList<>(), 1, 20));
        s.route("/mytio/wallet/withholdList.tio_x", ex -> AccountRoutes.page(new ArrayList<>(), 1, 20));
        s.route("/mytio/wallet/recieverAccount.tio_x", ex -> {
            ex.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", new ArrayList<>());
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
        return m;
    }

    private static Object unpaid(StubServer.Exchange ex) throws Fail {
        StubData.User u = ex.user();
        if (u.walletStatus != 1) throw new Fail(2, "请先开通钱包");
        throw new Fail(2, "支付通道未开通");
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
