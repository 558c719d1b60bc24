/*
 * Static entry points that show a PasswordPopupWindow either to pay or to set a pay password. The
 * pay flow hashes the entered digits with MD5, appends a timestamp and WalletSettings.defaultText,
 * hashes again, and passes the hash and timestamp to the caller. The set flow runs in two rounds
 * that share savedPassword: the first stores the entry and opens a confirmation popup; a match
 * either opens the wallet through PayOpenWalletReq or returns the MD5 hash, and a mismatch
 * restarts from the first round. Each popup dismisses itself before its listener runs.
 */
package com.nortanex.wallet.widget.keyboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ToastUtils;
import com.nortanex.httpclient.model.request.PayOpenWalletReq;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;
import app.net.Md5Util;
import com.nortanex.wallet.R;
import com.nortanex.wallet.WalletSettings;

import app.net.CurrentUser;
import app.net.DataCallback;

public class PayPasswordDialogs {
    /**
     * Static, so it carries the first-round entry across windows; it is reset to empty whenever a
     * first round starts.
     */
    private static String savedPassword;

    public static void showPayPasswordDialog(final Activity activity, Integer paymentMount, final PayResultCallback callback) {
        hideKeyboard(activity);
        final PasswordPopupWindow window = new PasswordPopupWindow(activity);
        window.setTitle(activity.getString(R.string.qingshuruzhifumima));
        window.setAmount(paymentMount);
        window.setOnPasswordListener(new OnPasswordFinishListener() {
            @Override
            public void onFinish(String password) {
                // The callback receives the exact timestamp used in the hash, so the caller holds
                // every varying input needed to reproduce it.
                long timestamp = System.currentTimeMillis();
                // hashed password, timestamp and salt, hashed once more
                String payPassword = Md5Util.md5Hex(Md5Util.md5Hex(password) + timestamp + WalletSettings.defaultText);
                callback.onResult(payPassword, timestamp);
            }
        });
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; nothing happens when no view has
            // focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

    /**
     * set picks the round, true for first entry and false for confirmation; doOpen chooses between
     * opening the wallet and returning the hash to onPayment.
     */
    public static void showSetPasswordDialog(final Activity activity, final boolean set, final boolean doOpen, final OnOpenResultListener onPayment) {
        hideKeyboard(activity);
        final PasswordPopupWindow window = new PasswordPopupWindow(activity);
        if (set) {
            savedPassword = "";
            window.setTitle(activity.getString(R.string.qingshezhizhifumima));
        } else {
            window.setTitle(activity.getString(R.string.qingzaicishuruzhifumima));
        }
        window.setOnPasswordListener(new OnPasswordFinishListener() {
            @Override
            public void onFinish(String password) {
                // First round: keep the entry and open a new confirmation popup with the same
                // options.
                if (set) {
                    savedPassword = password;
                    showSetPasswordDialog(activity, false, doOpen, onPayment);
                } else {
                    if (!password.equals(savedPassword)) {
                        ToastUtils.showShort(activity.getString(R.string.liangcimimabuyizhi));
                        // A mismatch restarts at the first round, which clears savedPassword.
                        showSetPasswordDialog(activity, true, doOpen, onPayment);
                    } else {
                        if (doOpen) {
                            // Only the single MD5 of the digits is sent here, without the
                            // timestamp and salt used by the pay flow.
                            openWallet(activity, Md5Util.md5Hex(password), onPayment);
                        } else {
                            onPayment.onComplete(true, Md5Util.md5Hex(password));
                        }
                    }
                }
            }
        });
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static void openWallet(final Activity activity, String paypwd, final OnOpenResultListener onPayment) {
        PayOpenWalletReq req = new PayOpenWalletReq();
        req.setPassword(paypwd);
        req.post(new DataCallback<PayGetWalletInfoResp>() {
            @Override
            public void onDataSuccess(PayGetWalletInfoResp p) {
                // A null response counts as failure and reports a generic message string.
                if (p == null) {
                    onPayment.onComplete(false, activity.getString(R.string.caozuoshibai));
                } else {
                    // Wallet status and the opened flag are stored before onPayment hears of
                    // success.
                    CurrentUser.setWalletStatus(p.getWalletStatus().intValue());
                    CurrentUser.setWalletOpened(true);
                    onPayment.onComplete(true, activity.getString(R.string.kaifuchenggong));
                }
            }

            @Override
            public void onDataError(String errMsg) {
                // The server's error text is passed through unchanged as the info string.
                onPayment.onComplete(false, errMsg);
            }
        });
    }
}
