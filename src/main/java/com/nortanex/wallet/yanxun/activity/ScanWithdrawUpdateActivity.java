/*
 * Edits or deletes one withdrawal account that arrives as JSON. Type 3 uses the bank card form
 * (ll2), and other types use the shared name and account form (ll1), whose labels change for
 * WeChat (1), Alipay (2) and USDT (4). onCreate parses the account first because initTitle,
 * initFields and initButtons all read it. submitUpdate reads and checks the form, writes the
 * values back into the same account object and posts it, while submitDelete posts only the id.
 * Both close the screen on success and stay open with a toast on error.
 */
package com.nortanex.wallet.yanxun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.model.request.UserRecieverAccountDeleteReq;
import com.nortanex.httpclient.model.request.UserRecieverAccountUpdateReq;
import com.nortanex.httpclient.model.response.UserRecieverAccountResp;
import com.nortanex.wallet.R;

import app.net.DataCallback;

/**
 * 提款界面 --编辑账户
 */
public class ScanWithdrawUpdateActivity extends TioActivity {

    private TextView alipayNameTe, alipayAccountTe, alipayNameEt, alipayAccountEt;
    private TextView bandCardOwnerNameEt, bandCardAccountEt, bandNameEt, bandSonNameEt, bandCardRemarkEt;
    private UserRecieverAccountResp.UserWithdrawAccount account;

    /**
     * Stores the JSON under the same extra key that onCreate reads, so the two keys must change
     * together.
     */
    public static void start(Context context, String params) {
        Intent intent = new Intent(context, ScanWithdrawUpdateActivity.class);
        intent.putExtra("", params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_withdraw_update);
        String params = getIntent().getStringExtra("");
        account = new Gson().fromJson(params, UserRecieverAccountResp.UserWithdrawAccount.class);

        initTitle();

        initFields();

        initButtons();

    }

    private void initTitle() {
        WtTitleBar bar = findViewById(R.id.titleBar);
        // The title that stays is the one set at the end of this method: the Alipay or bank card
        // modify string for types 2 and 3, and a blank title for any other type.
        bar.setTitle(getString(account.getType() == 3 ? R.string.select_withdraw_modify_band_card_account : R.string.select_withdraw_modify_alipay_account));

        String title = "";
        if(account.getType() == 1){
            title= "";
        }else{
            if (account.getType() == 2) {
                title = getString(R.string.select_withdraw_modify_alipay_account);
            } else if (account.getType() == 3) {
                title = getString(R.string.select_withdraw_modify_band_card_account);
            }
        }
        bar.setTitle(title);

    }

    /**
     * Values last read from the form by submitUpdate.
     */
    String alipayName;
    String alipayAccount;
    String bandCardOwner;
    String bandCardAccount;
    String bandName;
    String bandSonName;
    String bandCardRemark;

    private void initFields() {
        // Only one of the two forms is made visible here; the other keeps its layout default.
        findViewById(account.getType() == 3 ? R.id.ll2 : R.id.ll1).setVisibility(View.VISIBLE);
        alipayNameEt = findViewById(R.id.alipay_name_et);
        alipayAccountEt = findViewById(R.id.alipay_account_et);
        bandCardOwnerNameEt = findViewById(R.id.band_card_owner_name_et);
        bandCardAccountEt = findViewById(R.id.band_card_account_et);
        bandNameEt = findViewById(R.id.band_name_et);
        bandSonNameEt = findViewById(R.id.band_son_name_et);
        bandCardRemarkEt = findViewById(R.id.band_card_remark_et);


        alipayNameTe = findViewById(R.id.alipay_name_te);
        alipayAccountTe = findViewById(R.id.alipay_account_te);

        // For any type other than 1 or 2, the name field is cleared and disabled, and the labels
        // switch to deposit network and address.
        if (account.getType() == 2) {
            alipayNameTe.setText(getString(R.string.select_withdraw_alipay_name));
            alipayAccountTe.setText(getString(R.string.select_withdraw_alipay_account));
        } else if (account.getType() == 1) {
            alipayNameTe.setText(getString(R.string.w_wx_name));
            alipayAccountTe.setText(getString(R.string.w_wx_account));
        } else {

            alipayNameEt.setText("");
            alipayNameEt.setEnabled(false);
            alipayNameTe.setText(getString(R.string.w_deposit_network));
            alipayAccountTe.setText(getString(R.string.w_deposit_address));
        }

        if (account.getType() == 3) {
            bandCardOwnerNameEt.setText(account.getName());
            bandCardAccountEt.setText(account.getAccount());
            bandNameEt.setText(account.getBankName());
            bandSonNameEt.setText(account.getBranchName());
            bandCardRemarkEt.setText(account.getRemark());

        } else {
            // A USDT address is kept in remark rather than account, matching how the list row
            // displays it.
            if (account.getType() == 4) {
                alipayNameEt.setText("");
                alipayNameEt.setEnabled(false);
                alipayAccountEt.setText(account.getRemark());
            } else {
                alipayNameEt.setText(account.getName());
                alipayAccountEt.setText(account.getAccount());
            }

        }
    }

    private void initButtons() {
        findViewById(R.id.sure_update_btn).setOnClickListener(this::onUpdateClick);
        findViewById(R.id.sure_delete_btn).setOnClickListener(this::onDeleteClick);
    }

    private void onUpdateClick(View v) {
        submitUpdate();
    }

    private void onDeleteClick(View v) {
        submitDelete();
    }

    private void submitUpdate(){
        // On the shared form the name is required except for USDT, whose name field is disabled;
        // the account or address is always required.
        if (account.getType() != 3) {
            alipayName = alipayNameEt.getText().toString().trim();
            alipayAccount = alipayAccountEt.getText().toString().trim();
            // USDT 账户的名称输入框已禁用，只校验地址
            if ((account.getType() != 4 && TextUtils.isEmpty(alipayName)) || TextUtils.isEmpty(alipayAccount)) {
                ToastUtils.showShort(getString(R.string.must_edit_info_cannot_null));
                return;
            }

            // The name is written even for USDT, where it comes from the cleared, disabled field;
            // a USDT address goes into remark, and other types go into account.
            account.setName(alipayName);
            if (account.getType() == 4) {
                account.setRemark(alipayAccount);
            } else {
                account.setAccount(alipayAccount);
            }
        } else {
            bandCardOwner = bandCardOwnerNameEt.getText().toString().trim();
            bandCardAccount = bandCardAccountEt.getText().toString().trim();
            bandName = bandNameEt.getText().toString().trim();
            bandSonName = bandSonNameEt.getText().toString().trim();
            bandCardRemark = bandCardRemarkEt.getText().toString().trim();

            // Owner, card number and bank name are required; branch and remark may be empty and
            // are saved as empty strings.
            if (TextUtils.isEmpty(bandCardOwner) || TextUtils.isEmpty(bandCardAccount) || TextUtils.isEmpty(bandName)) {
                ToastUtils.showShort(getString(R.string.must_edit_info_cannot_null));
                return;
            }

            account.setName(bandCardOwner);
            account.setAccount(bandCardAccount);
            account.setBankName(bandName);
            account.setBranchName(bandSonName);
            account.setRemark(bandCardRemark);
        }

        // The edited account object itself is sent, so fields that are not on the form, such as id
        // and type, go along unchanged.
        UserRecieverAccountUpdateReq req = new UserRecieverAccountUpdateReq(account);
        req.setCancelTag(ScanWithdrawUpdateActivity.this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                ToastUtils.showShort(getString(R.string.update_success));
                finish();
            }

            @Override
            public void onDataError(String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

    private void submitDelete() {
        // Deletion needs only the account id.
        UserRecieverAccountDeleteReq req = new UserRecieverAccountDeleteReq(account.getId());
        req.setCancelTag(ScanWithdrawUpdateActivity.this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                ToastUtils.showShort(getString(R.string.del_success));
                finish();
            }

            @Override
            public void onDataError(String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

}
