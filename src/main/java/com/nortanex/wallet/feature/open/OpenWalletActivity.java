/*
 * Collects the owner's name, ID number and phone through two-way bound fields, plus an agreement
 * toggle. The agree button opens the set-password dialog. The password it returns is sent with the
 * three fields in an open-wallet request. On success the current user's wallet state is updated
 * and the page closes. On error a toast shows and the form stays filled.
 */
package com.nortanex.wallet.feature.open;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.PayOpenWalletReq;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletOpenWalletActivityBinding;
import com.nortanex.wallet.widget.keyboard.OnOpenResultListener;
import com.nortanex.wallet.widget.keyboard.PayPasswordDialogs;

import app.net.CurrentUser;
import app.net.DataCallback;

/**
 * 开通钱包：填写姓名、身份证号、手机号，同意协议后设置支付密码开户
 */
public class OpenWalletActivity extends EasyLightActivity<WalletOpenWalletActivityBinding> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OpenWalletActivity.class));
    }

    /**
     * Observable so the layout's two-way bindings keep them in step with the inputs. They start
     * empty rather than null.
     */
    public final ObservableField<String> nameText = new ObservableField<>("");
    public final ObservableField<String> idText = new ObservableField<>("");
    public final ObservableField<String> phoneText = new ObservableField<>("");
    /**
     * Agreement state. clickCheckBox flips it and redraws the prefix text to match.
     */
    public final ObservableField<Boolean> agreed = new ObservableField<>(false);

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_open_wallet_activity;
    }

    @Override
    protected View getStatusBarView() {
        return binding.statusBar;
    }

    @Override
    protected Integer getStatusBarColor() {
        return Color.parseColor("#F8F8F8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        binding.titleBar.setTitle("开通钱包");
    }

    public void clickCheckBox(View view) {
        // Treats anything but TRUE as unchecked. A null value therefore becomes true.
        agreed.set(!Boolean.TRUE.equals(agreed.get()));
        // The prefix glyph is redrawn from the new state, so text and field cannot drift apart.
        binding.serviceProtocolPrefix.setText(Boolean.TRUE.equals(agreed.get()) ? "☑ 我已阅读并同意" : "☐ 我已阅读并同意");
    }

    /**
     * Shows the protocol text as a toast instead of opening a page.
     */
    public void clickServiceProtocol(View view) {
        ToastHelper.show(getString(R.string.wallet_service_protocol));
    }

    public void clickPrivateProtocol(View view) {
        ToastHelper.show(getString(R.string.wallet_private_protocol));
    }

    public void clickAgreeBtn(View view) {
        // 设置支付密码后，与姓名、身份证号、手机号一起开户
        PayPasswordDialogs.showSetPasswordDialog(this, true, false, new OnOpenResultListener() {
            @Override
            public void onComplete(boolean success, String paypwd) {
                // The password reported by the dialog is passed straight to the request.
                openWallet(paypwd);
            }
        });
    }

    private void openWallet(String paypwd) {
        PayOpenWalletReq req = new PayOpenWalletReq();
        req.setPassword(paypwd);
        // Reads the bound fields at send time, so the latest typed values are used.
        req.setOwner(nameText.get(), idText.get(), phoneText.get());
        req.post(new DataCallback<PayGetWalletInfoResp>() {
            @Override
            public void onDataSuccess(PayGetWalletInfoResp data) {
                // Wallet status is stored before the opened flag, and both are set before the page
                // finishes, so the next screen sees them.
                CurrentUser.setWalletStatus(data.getWalletStatus());
                CurrentUser.setWalletOpened(true);
                ToastHelper.show(getString(R.string.kaifuchenggong));
                finish();
            }

            @Override
            public void onDataError(String msg) {
                // The server message is shown as is. The page stays open for another try.
                ToastHelper.show(msg);
            }
        });
    }
}
