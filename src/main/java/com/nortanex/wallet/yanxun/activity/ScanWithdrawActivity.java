/*
 * Lets the user withdraw part or all of the balance to a receiving account picked on
 * ScanWithdrawListActivity. The balance from CurrentUser is handled in hundredths and shown
 * divided by 100, while the amount field holds yuan text. The picked account comes back as JSON in
 * onActivityResult and is kept in selectedAccount. onSureClick needs that account before it
 * converts the amount to fen, asks for the pay password through PayPasswordDialogs, and passes the
 * password and timestamp on to requestWithdraw.
 */
package com.nortanex.wallet.yanxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.request.UserWithdrawApplyReq;
import com.nortanex.httpclient.model.response.UserRecieverAccountResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.widget.keyboard.PayPasswordDialogs;
import com.nortanex.wallet.widget.keyboard.PayResultCallback;

import java.text.DecimalFormat;

import app.net.MoneyUtils;
import app.net.CurrentUser;
import app.net.DataCallback;

public class ScanWithdrawActivity extends TioActivity {
    private TextView withdrawAllView;
    private TextView balanceView;
    private EditText amountInput;
    private TioImageView payIcon;
    private TextView accountView;
    private TextView numView;
    private ImageView typeIcon;
    private TextView typeNameView;
    /**
     * Set only from the JSON returned by the account list. It stays null until then, and
     * onSureClick refuses to go on while it is null.
     */
    private UserRecieverAccountResp.UserWithdrawAccount selectedAccount;
    private TextView tipsView;
    /**
     * Always two decimals, so a balance of 1250 hundredths shows as 12.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * 本次提交提现时的提现金额
     */
    public static String lastWithdrawAmount;

    /**
     * Static, so every instance shares it. Each onCreate overwrites it with the intent extra,
     * which is null when the extra is absent.
     */
    public static String tipsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.jaeger.library.StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_scan_withdraw);
        tipsText = getIntent().getStringExtra("walletTipsText");

        setupLayout();
        initViews();
        initListeners();
        loadData();
    }

    private void setupLayout() {
    }

    private void initViews() {
        amountInput = findViewById(R.id.tixianmoney);
        tipsView = findViewById(R.id.tv_withdraw_tips_text);
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView.setSingleLine(false);
            // The extra may hold literal backslash-n pairs, which become real line breaks here.
            // Multi-line display is switched on first so they show.
            tipsView.setText(tipsText.replace("\\n", "\n"));
        }
        // The field is filled before initListeners adds the watcher, so a passed-in amount keeps
        // any leading zeros.
        String money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            amountInput.setText(money);
        }
        balanceView = findViewById(R.id.blance_weixin);
        // The balance is divided by 100 for display, e.g. 1250 shows as 12.50.
        balanceView.setText(moneyFormat.format(CurrentUser.getBalance() / 100.00f));
        withdrawAllView = findViewById(R.id.tixianall);
        typeIcon = findViewById(R.id.type_iv);
        typeNameView = findViewById(R.id.type_tv);
        accountView = findViewById(R.id.tv_account);
        numView = findViewById(R.id.tv_num);
        payIcon = findViewById(R.id.iv_pay);
    }

    private void initListeners() {
        // Asks for the soft keyboard to be shown when the screen opens, ready for the amount.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the run of leading '0' characters and deletes it, e.g. "007" becomes "7",
                // "0.5" becomes ".5" and "000" becomes empty.
                int i = 0;
                while (i < s.length()) {
                    if (s.charAt(i) == '0') {
                        i++;
                    } else {
                        break;
                    }
                }
                if (i > 0) {
                    s.delete(0, i);
                    // Setting the text fires this watcher again. The text now starts with a
                    // non-zero character or is empty, so the second pass deletes nothing and the
                    // recursion stops.
                    amountInput.setText(s);
                }
            }
        });
        withdrawAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance is in hundredths: anything below 100 is refused, otherwise it is
                // shown in yuan by float division, e.g. 250 becomes 2.5.
                float balance = CurrentUser.getBalance();
                if (balance < 100) {
                    ToastUtils.showShort(getString(R.string.tip_withdraw_too_little));
                } else {
                    amountInput.setText(String.valueOf(balance / 100));
                }
            }
        });

        findViewById(R.id.ll_select).setOnClickListener(this::openWithdrawList);
        findViewById(R.id.sure_withdraw_btn).setOnClickListener(this::onSureClick);
    }

    // 打开选择提现账户
    private void openWithdrawList(View view) {
        // Request code 1 is the one onActivityResult checks to read the picked account.
        startActivityForResult(new Intent(this, ScanWithdrawListActivity.class), 1);
    }

    private void loadData() {
    }

    private void onSureClick(View view) {
        // The amount is checked before the account, so an empty amount shows its own toast even
        // when no account is chosen.
        String money = amountInput.getText().toString();
        if (checkAmount(money)) {
            // Kept in a static field, so the formatted amount can still be read after this screen
            // closes.
            ScanWithdrawActivity.lastWithdrawAmount = MoneyUtils.formatYuan(money);
            if (selectedAccount != null) {
                // Yuan to fen via float, rounded to the nearest fen, e.g. "12.50" gives 1250, so
                // a float product just under a whole number still gives that whole number.
                Integer amountFen = Math.round(Float.parseFloat(lastWithdrawAmount) * 100);
                // The dialog gets the amount in fen. The withdrawal is posted only from its
                // callback, once a password and timestamp are supplied.
                PayPasswordDialogs.showPayPasswordDialog(this, amountFen, new PayResultCallback() {
                    @Override
                    public void onResult(String password, long timestamp) {
                        requestWithdraw(amountFen, password, timestamp);
                    }
                });
            } else {
                ToastUtils.showShort(getString(R.string.please_select_withdraw_type));
            }
        }
    }

    /**
     * Posts the withdrawal for selectedAccount. This relies on onSureClick having checked that an
     * account is selected before the dialog can call in here.
     */
    public void requestWithdraw(Integer amountFen, String password, long timestamp) {
        // An account with no type code is refused here, after the password has already been
        // entered.
        if (selectedAccount.getType() == null) {
            ToastUtils.showShort(getString(R.string.no_suport_tixian));
            return;
        }
        UserWithdrawApplyReq req = new UserWithdrawApplyReq(selectedAccount.getId(), amountFen, password, timestamp);
        // Tagging the request with this activity lets requests be cancelled by that tag.
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onDataSuccess(String amount) {
                onWithdrawSuccess(amount);
            }

            private void onWithdrawSuccess(String amount) {
                // The amount returned by the server is not used. Success only shows this message
                // and closes the screen.
                ToastUtils.showShort(R.string.wait_server_notify);
                finish();
            }
        });
    }

    /**
     * Rejects empty input and amounts under one yuan. Text that is not a number is rejected
     * like empty input.
     */
    private boolean checkAmount(String money) {
        boolean result = true;
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShort(getString(R.string.tip_withdraw_empty));
            result = false;
        } else {
            try {
                // E.g. "1" passes and "0.99" is refused. Parsing as a Double also accepts forms
                // such as "1e2", which is 100.
                if (Double.valueOf(money) < 1) {
                    ToastUtils.showShort(getString(R.string.tip_withdraw_too_little));
                    result = false;
                }
            } catch (NumberFormatException e) {
                ToastUtils.showShort(getString(R.string.tip_withdraw_empty));
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1 is handled, so a cancelled pick keeps the
        // previous account.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String drawSelectType = data.getStringExtra("drawSelectType");

                Gson gson = new Gson();
                // The list screen sends the account as Gson JSON under drawSelectType. If parsing
                // yields null, nothing changes.
                UserRecieverAccountResp.UserWithdrawAccount userWithdrawAccount = gson.fromJson(drawSelectType, UserRecieverAccountResp.UserWithdrawAccount.class);

                if (userWithdrawAccount != null) {
                    selectedAccount = userWithdrawAccount;
                    typeIcon.setVisibility(View.VISIBLE);
                    // Type codes: 1 WeChat, 2 Alipay, 4 USDT; anything else is shown as a bank
                    // card. A missing type is also shown as a bank card and is refused by the
                    // requestWithdraw check.
                    if (Integer.valueOf(2).equals(userWithdrawAccount.getType())) {//支付宝

                        typeIcon.setImageResource(R.mipmap.ic_alipay_small);
                        typeNameView.setText(getString(R.string.alipay));
                        accountView.setText(userWithdrawAccount.getName());
                        numView.setText(userWithdrawAccount.getAccount());
                        numView.setVisibility(View.VISIBLE);
                        payIcon.setVisibility(View.GONE);
                    } else if (Integer.valueOf(1).equals(userWithdrawAccount.getType())) {//微信

                        typeIcon.setImageResource(R.mipmap.ic_wx_small);
                        typeNameView.setText(getString(R.string.wechat));
                        // A WeChat account shows its id instead of a name, and its remark is
                        // loaded into payIcon as an image URL.
                        accountView.setText(userWithdrawAccount.getId() + "");
                        payIcon.loadUrl(userWithdrawAccount.getRemark());
                        numView.setText("");
                        numView.setVisibility(View.GONE);
                        payIcon.setVisibility(View.VISIBLE);
                    } else if (Integer.valueOf(4).equals(userWithdrawAccount.getType())) {//USDT

                        typeIcon.setImageResource(R.mipmap.ustd_small);
                        typeNameView.setText("USDT");
                        // A USDT account keeps its address in remark, which is where
                        // ScanWithdrawAddActivity saves it for type 4.
                        accountView.setText(userWithdrawAccount.getRemark());
                        numView.setText("");
                        numView.setVisibility(View.GONE);
                        payIcon.setVisibility(View.GONE);
                    } else {

                        typeIcon.setImageResource(R.mipmap.ic_band_small);
                        typeNameView.setText(getString(R.string.yinhangka));
                        // A bank card shows the bank name, with the card number on the line below.
                        accountView.setText(userWithdrawAccount.getBankName());
                        numView.setText(userWithdrawAccount.getAccount());
                        numView.setVisibility(View.VISIBLE);
                        payIcon.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

}
