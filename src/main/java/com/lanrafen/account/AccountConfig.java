/*
 * Keeps the account module's settings in static fields that callers read and write directly. init
 * hands the app key to UMConfigure and records the key and secret. applyConfig overlays
 * registration and name rules from a string map. validate checks input against whichever regex the
 * fields hold at call time, so rules applied later change later results.
 */
package com.lanrafen.account;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class AccountConfig {
    public static boolean enabled;
    public static void setEnabled(boolean value) {
        enabled = value;
    }

    private static AccountNavigator navigator;
    public static void setNavigator(AccountNavigator value) {
        navigator = value;
    }
    public static AccountNavigator getNavigator() {
        return navigator;
    }
    public static boolean ready;
    public static String appKey;
    public static String appSecret;
    public static String name;
    public static boolean autoLogin = true;
    public static boolean smsEnabled;
    public static boolean emailEnabled;
    public static boolean thirdPartyEnabled;
    public static boolean phoneRegisterEnabled = true; // 默认启用手机号注册

    // 账号验证的正则表达式，用于控制登录名的输入限制。
    public static String loginNameRegex = "^(?!\\d+$)[a-zA-Z0-9]{5,}$"; // 默认：登录名只能是字母、数字，且不能是纯数字。
    public static String loginNameTip = "账号最少5位，只能用字母或数字，且不能是纯数字";
    public static String accountRegex = "^[A-Za-z][A-Za-z0-9_]{3,19}$"; // 默认： 4~20 位（字母、数字、下划线），字母开头。
    public static String accountTip = "用户名需 4~20 位，字母开头，只能包含字母、数字、下划线";

    public static void applyConfig(Map<String, String> p) {
        if (p == null) return;
        String regEnable = p.get("register.phone.enable");
        if (regEnable != null && regEnable.length() > 0) {
            // Any non-empty value other than "2" (after trimming) turns phone registration on, and
            // "2" turns it off; a missing or empty key leaves the current setting.
            phoneRegisterEnabled = !"2".equals(regEnable.trim());
        }
        // Each default passed here is the field's current value, so a key absent from this map
        // keeps an earlier override rather than resetting it.
        loginNameRegex = valueOrDefault(p, "register.loginname.regex", loginNameRegex);
        loginNameTip = valueOrDefault(p, "register.loginname.tip", loginNameTip);
        accountRegex = valueOrDefault(p, "register.account.regex", accountRegex);
        accountTip = valueOrDefault(p, "register.account.tip", accountTip);
    }

    public static String validate(String input, boolean isAccount) {
        String pattern = isAccount ? accountRegex : loginNameRegex;
        String tip = isAccount ? accountTip : loginNameTip;
        if (input == null) input = "";
        boolean ok;
        try {
            // String.matches needs the whole input to match. With the defaults, "abc12" passes the
            // login-name rule while "12345" fails its not-all-digits lookahead, and "a_bc" passes
            // the account rule while "1abc" fails.
            ok = input.matches(pattern);
        } catch (Exception e) {
            // 配置的正则不合法时回退到默认规则
            ok = input.matches(isAccount ? "^[A-Za-z][A-Za-z0-9_]{3,19}$" : "^(?!\\d+$)[a-zA-Z0-9]{5,}$");
        }
        // Null means the input is valid; otherwise the tip for the checked kind is returned for
        // display.
        return ok ? null : tip;
    }

    private static String valueOrDefault(Map<String, String> p, String key, String defaultVal) {
        String v = p.get(key);
        return (v == null || v.trim().length() == 0) ? defaultVal : v.trim();
    }

    public static void init(Context ctx, String appKey, String appSecret) {
        UMConfigure.init(ctx, appKey, "渠道", UMConfigure.DEVICE_TYPE_PHONE, null);

        AccountConfig.appKey = appKey;
        AccountConfig.appSecret = appSecret;
    }
}
