/*
 * Holds a lazily created shared instance that wraps a string-to-string map of settings. The
 * feature switches read the map by key and are on only when the value is exactly "1".
 */
package app.net;

import java.util.Map;

public class WalletConfig {

    private static WalletConfig instance;

    public static WalletConfig getInstance() {
        // The instance is created on first call with no map, so every lookup returns null and
        // every switch is off until setConfigs runs.
        if (instance == null) instance = new WalletConfig();
        return instance;
    }

    public Map<String, String> configs;

    public String getConfig(String key) {
        if (configs == null) return null;
        return configs.get(key);
    }

    public void setConfigs(Map<String, String> configs) {
        // Keeps the caller's map itself, so later changes to that map show up in lookups.
        this.configs = configs;
    }

    public boolean isWeixinWithdrawEnabled() {
        return "1".equals(getConfig("app.withdraw.weixin"));
    }

    public boolean isAlipayWithdrawEnabled() {
        return "1".equals(getConfig("app.withdraw.alipay"));
    }

    public boolean isBankWithdrawEnabled() {
        return "1".equals(getConfig("app.withdraw.bank"));
    }

    public boolean isUsdtWithdrawEnabled() {
        return "1".equals(getConfig("app.withdraw.usdt"));
    }

    public boolean isWeixinRechargeEnabled() {
        return "1".equals(getConfig("app.recharge.weixin"));
    }

    public boolean isAlipayRechargeEnabled() {
        return "1".equals(getConfig("app.recharge.alipay"));
    }

    public boolean isBankRechargeEnabled() {
        return "1".equals(getConfig("app.recharge.bank"));
    }

    public boolean isUsdtRechargeEnabled() {
        return "1".equals(getConfig("app.recharge.usdt"));
    }

    public String getWithdrawTipsText() {
        return getConfig("withdrawTipsText");
    }
}
