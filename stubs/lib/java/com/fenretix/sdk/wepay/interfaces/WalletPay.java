// Stand-in for the wepay wallet SDK's entry point (com.fenretix.sdk.wepay.interfaces.WalletPay). The
// real SDK opens its own cashier pages with the client token the app server issued; this stand-in has
// no cashier and answers every evoke as not paid ("FAIL"). Only a test may set another answer through
// answerNext, which applies to the next evoke alone.
package com.fenretix.sdk.wepay.interfaces;

import android.app.Activity;

public class WalletPay {

    /** Result of one payment: code, status ("SUCCESS", "PROCESS", "FAIL", ...) and a message. */
    public interface WalletPayCallback {
        void onResult(String code, String status, String msg);
    }

    public static final Companion Companion = new Companion();

    private static final WalletPay INSTANCE = new WalletPay();

    private static String[] nextAnswer;

    private Activity activity;
    private WalletPayCallback callback;

    public static class Companion {
        public WalletPay getInstance() {
            return INSTANCE;
        }
    }

    /** Sets the answer of the next evoke (tests only). */
    public static void answerNext(String code, String status, String msg) {
        nextAnswer = new String[]{code, status, msg};
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setWalletPayCallback(WalletPayCallback callback) {
        this.callback = callback;
    }

    public void evoke(String clientToken, String menuTitle, String subMenuTitle, String authType) {
        String[] answer = nextAnswer != null ? nextAnswer : new String[]{"-1", "FAIL", "未支付"};
        nextAnswer = null;
        WalletPayCallback cb = callback;
        if (cb == null) return;
        if (activity != null) {
            activity.runOnUiThread(() -> cb.onResult(answer[0], answer[1], answer[2]));
        } else {
            cb.onResult(answer[0], answer[1], answer[2]);
        }
    }
}
