/*
 * Sends money to one user. start() passes the recipient as a serializable extra. onCreate shows
 * the recipient's avatar and name, installs the amount filter, and wires the button to transfer().
 * transfer() converts the typed yuan to fen, stops on a null or non-positive value, then opens the
 * pay-password dialog, whose callback alone posts PayTransferReq. Success finishes the activity;
 * an error only shows a toast, so the user can try again.
 */
package com.nortanex.wallet.feature.trans_amount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.request.PayTransferReq;
import com.nortanex.httpclient.model.response.UserInfoResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.widget.keyboard.PayPasswordDialogs;

import app.net.AmountInputFilter;
import app.net.DataCallback;
import app.net.MoneyUtils;

/**
 * 转账给好友：输入金额（元）与说明，输入支付密码后提交
 */
public class TransAmountActivity extends TioActivity {

    public static void start(Activity activity, UserInfoResp user) {
        Intent intent = new Intent(activity, TransAmountActivity.class);
        intent.putExtra("user", user);
        activity.startActivity(intent);
    }

    /**
     * Recipient read from the intent in onCreate; transfer() reads its id for the request.
     */
    private UserInfoResp user;
    private EditText amountInput;
    private EditText remarkInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_trans_amount_activity);
        user = (UserInfoResp) getIntent().getSerializableExtra("user");
        WtTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("转账");
        TioImageView avatar = findViewById(R.id.iv_avatar);
        TextView name = findViewById(R.id.tv_name);
        amountInput = findViewById(R.id.et_amount);
        remarkInput = findViewById(R.id.et_remark);
        // AmountInputFilter is given the EditText it filters, and setFilters replaces any filters
        // set in the layout.
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter(amountInput)});
        if (user != null) {
            avatar.loadUrl(user.avatar);
            // A non-empty remark name is shown instead of the nickname.
            name.setText(TextUtils.isEmpty(user.remarkname) ? user.nick : user.remarkname);
        }
        findViewById(R.id.btn_transfer).setOnClickListener(v -> transfer());
    }

    private void transfer() {
        // A null fen result, or one that parses to 0 or less, shows transfer_input_money and
        // returns before the password dialog opens.
        String fen = MoneyUtils.yuanToFen(amountInput.getText().toString());
        if (fen == null || Integer.parseInt(fen) <= 0) {
            ToastHelper.show(getString(R.string.transfer_input_money));
            return;
        }
        // The note is read before the dialog opens, so edits made while the dialog is showing are
        // not sent.
        String remark = remarkInput.getText().toString();
        PayPasswordDialogs.showPayPasswordDialog(this, Integer.valueOf(fen), (payPassword, timestamp) ->
                new PayTransferReq(String.valueOf(user.id), fen, remark, payPassword, String.valueOf(timestamp))
                        .post(new DataCallback<String>() {
                            @Override
                            public void onDataSuccess(String data) {
                                ToastHelper.show("转账成功");
                                finish();
                            }

                            @Override
                            public void onDataError(String msg) {
                                ToastHelper.show(msg);
                            }
                        }));
    }
}
