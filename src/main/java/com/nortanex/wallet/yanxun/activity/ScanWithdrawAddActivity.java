/*
 * Collects the details of one new receiving account and posts it to the server. The kind comes
 * from the add_type extra set by start: 1 WeChat, 2 Alipay, 3 bank card, 4 USDT, with 1 as the
 * default. Every kind except 3 uses one shared name/account pair of fields, and only their labels
 * change. Type 3 uses its own bank form. submitAccount checks the required fields, fills a
 * UserWithdrawAccount, and on success shows a toast and closes.
 */
package com.nortanex.wallet.yanxun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.model.request.UserRecieverAccountAddReq;
import com.nortanex.httpclient.model.response.UserRecieverAccountResp;
import com.nortanex.wallet.R;

import app.net.DataCallback;

public class ScanWithdrawAddActivity extends TioActivity {
    private int addType; //1 wx 2 ali 3 yinhang 4 usdt
    private EditText alipayNameEt;
    private EditText alipayAccountEt;
    private TextView alipayNameTv;
    private TextView alipayAccountTv;
    private EditText bandOwnerNameEt;
    private EditText bandCardAccountEt;
    private EditText bandNameEt;
    private EditText bandSonNameEt;
    private EditText bandRemarkEt;

    public static void start(Context context, int addType) {
        Intent intent = new Intent(context, ScanWithdrawAddActivity.class);
        intent.putExtra("add_type", addType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_withdraw_add);
        // If the extra is missing, the screen acts as the WeChat form.
        addType = getIntent().getIntExtra("add_type", 1);

        initTitle();
        initViews();
        initListeners();
    }

    private void initTitle() {
        WtTitleBar titleBar = findViewById(R.id.titleBar);
        // Any value other than 1, 2 or 3 gets the USDT title.
        titleBar.setTitle(getString(addType == 1 ? R.string.w_add_wx_account :
                addType == 2 ? R.string.select_withdraw_add_alipay_account :
                        addType == 3 ? R.string.select_withdraw_add_band_card_account :
                                R.string.w_add_usdt_account));
    }

    private void initViews() {
        // Only one form is made visible: ll2 for bank cards and ll1 for every other type.
        findViewById(addType != 3 ? R.id.ll1 : R.id.ll2).setVisibility(View.VISIBLE);

        alipayNameEt = findViewById(R.id.alipay_name_et);
        alipayAccountEt = findViewById(R.id.alipay_account_et);
        alipayNameTv = findViewById(R.id.alipay_name_te);
        alipayAccountTv = findViewById(R.id.alipay_account_te);

        bandOwnerNameEt = findViewById(R.id.band_card_owner_name_et);
        bandCardAccountEt = findViewById(R.id.band_card_account_et);
        bandNameEt = findViewById(R.id.band_name_et);
        bandSonNameEt = findViewById(R.id.band_son_name_et);
        bandRemarkEt = findViewById(R.id.band_card_remark_et);

        if (addType == 2) {
            alipayNameTv.setText(getString(R.string.select_withdraw_alipay_name));
            alipayAccountTv.setText(getString(R.string.select_withdraw_alipay_account));
        } else if (addType == 1) {
            alipayNameTv.setText(getString(R.string.w_wx_name));
            alipayAccountTv.setText(getString(R.string.w_wx_account));
        } else {
            // Reached for type 3 as well as type 4. For USDT the network field is fixed to
            // USDT-TRC20 and disabled, so it always passes the non-empty check in submitAccount.
            alipayNameEt.setText("USDT-TRC20");
            alipayNameEt.setEnabled(false);
            alipayNameTv.setText(getString(R.string.w_deposit_network));
            alipayAccountTv.setText(getString(R.string.w_deposit_address));
        }
    }

    private void initListeners() {
        findViewById(R.id.sure_band_btn).setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        submitAccount();
    }

    private void submitAccount() {
        UserRecieverAccountResp.UserWithdrawAccount account = new UserRecieverAccountResp.UserWithdrawAccount();

        if (addType == 1 || addType == 2 || addType == 4) {
            String name = alipayNameEt.getText().toString().trim();
            String number = alipayAccountEt.getText().toString().trim();
            // Both shared fields must be non-empty after trimming, so input made only of spaces is
            // refused.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
                ToastUtils.showShort(getString(R.string.must_edit_info_cannot_null));
                return;
            }
            account.setType(Integer.valueOf(addType));

            //姓名
            account.setName(name);
            //账号
            if (addType == 4) {
                // A USDT address is stored in remark, not account, because ScanWithdrawActivity
                // reads it from remark for type 4.
                account.setRemark(number);
            } else {
                account.setAccount(number);
            }
        } else {
            // Every other addType, including values outside 1 to 4, is saved as a bank card with
            // type 3.
            String owner = bandOwnerNameEt.getText().toString().trim();
            String cardNumber = bandCardAccountEt.getText().toString().trim();
            String typeName = bandNameEt.getText().toString().trim();
            String sonName = bandSonNameEt.getText().toString().trim();
            String remark = bandRemarkEt.getText().toString().trim();

            // Owner, card number and bank name are required. Branch and remark may be sent as
            // empty strings.
            if (TextUtils.isEmpty(owner) || TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(typeName)) {
                ToastUtils.showShort(getString(R.string.must_edit_info_cannot_null));
                return;
            }

            account.setType(Integer.valueOf(3));
            //持卡人
            account.setName(owner);
            //银行卡号
            account.setAccount(cardNumber);
            //收款银行
            account.setBankName(typeName);
            //开户支行
            account.setBranchName(sonName);
            //备注
            account.setRemark(remark);
        }

        UserRecieverAccountAddReq req = new UserRecieverAccountAddReq(account);
        req.setCancelTag(this);
        // On error the server message is shown and the form stays filled for another try. The
        // success payload is not used.
        req.post(new DataCallback<String>() {
            @Override
            public void onDataError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onDataSuccess(String data) {
                onAddSuccess(data);
            }

            private void onAddSuccess(String data) {
                ToastUtils.showShort(getString(R.string.add_success));
                finish();
            }
        });
    }
}
