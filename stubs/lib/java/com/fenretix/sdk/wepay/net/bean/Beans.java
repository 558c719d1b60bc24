// Stand-in for the wepay wallet SDK's response beans (com.fenretix.sdk.wepay.net.bean.Beans): the
// result types that WepayApi.kt declares for its calls. The app reads none of their members.
package com.fenretix.sdk.wepay.net.bean;

public class Beans {
    public static class AppPayResult {
    }

    public static class AuthSmsResult {
    }

    public static class AuthSource {
    }

    public static class AuthUser {
    }

    public static class BindCard {
    }

    public static class BindList {
    }

    public static class BindQueryResultInfo {
    }

    public static class Captcha {
    }

    public static class CheckPassword {
    }

    public static class CheckPwdResult {
    }

    public static class DepositResult {
    }

    public static class FaceSwitchResultInfo {
    }

    public static class GenerateCertResult {
    }

    public static class OcrResult {
    }

    public static class OlinePayResult {
    }

    public static class RedEnvelopeResult {
    }

    public static class TransferResult {
    }

    public static class ValidateAndQueryInfoResult {
    }

    public static class ValidateTokenResult {
    }

    public static class WalletResult {
    }

    public static class WithdrawResult {
    }
}
