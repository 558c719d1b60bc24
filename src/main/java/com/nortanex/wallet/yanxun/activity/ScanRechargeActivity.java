/*
 * Lets the user pick or type a recharge amount and a payment method, asks the server for a payment
 * order, and launches it either through the Alipay SDK or in PayWebView. Amount cells in the
 * layout's table are bound to the fixed amounts list, and tapping one copies its value into the
 * input box, whose watcher keeps the text in a money format. requestRecharge posts the amount and
 * pay type, and the response decides the route; each route that leaves the screen records payType
 * and orderNo and sets pendingOrderQuery. onResume then queries the order status once with those
 * saved values, while SDK results arrive separately through payHandler.
 */
package com.nortanex.wallet.yanxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.httpclient.model.request.WalletRechargeAppReq;
import com.nortanex.httpclient.model.request.WalletRechargeOrderStatusReq;
import com.nortanex.httpclient.model.response.PayResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.WalletSettings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.net.DataCallback;
import app.net.UploadProgress;

public class ScanRechargeActivity extends TioActivity implements View.OnClickListener {
    /**
     * Static, so the tips text is shared by all instances; every onCreate overwrites it from the
     * chargeTipsText extra.
     */
    public static String chargeTips;
    private EditText moneyInput;
    private TextView chargeTipsView;
    private RadioButton wxRadio;
    private RadioButton alipayRadio;
    /**
     * Preset amounts in the same order as amountViews; initAmounts must run before initViews reads
     * them.
     */
    private List<BigDecimal> amounts = new ArrayList<BigDecimal>();
    private List<CheckedTextView> amountViews = new ArrayList<>();
    /**
     * payType, payChannel and orderNo are copied from the order response before the screen is left
     * and sent back by queryOrderStatus.
     */
    private int payType;
    private String payChannel;
    private String orderNo;
    /**
     * Set when a payment leaves this screen so the next onResume queries the order once; cleared
     * after that query.
     */
    private boolean pendingOrderQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.jaeger.library.StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_scan_recharge);
        Intent intent = getIntent();
        chargeTips = intent.getStringExtra("chargeTipsText");
        initData();
        initAmounts();
        initViews();
        bindClickListeners();
    }

    private void initData() {

    }

    private void initAmounts() {
        amounts.add(new BigDecimal("10"));
        amounts.add(new BigDecimal("20"));
        amounts.add(new BigDecimal("50"));
        amounts.add(new BigDecimal("100"));
        amounts.add(new BigDecimal("200"));
        amounts.add(new BigDecimal("500"));
    }

    private void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TableLayout tableLayout = findViewById(R.id.tableLayoutRechargeMoney);
        View.OnClickListener onClickListener = view -> selectAmount(view);
        for (int i = 0; i < tableLayout.getChildCount(); ++i) {
            TableRow row = (TableRow) tableLayout.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); ++j) {
                CheckedTextView amountView = (CheckedTextView) row.getChildAt(j).findViewById(R.id.tvRechargeMoney);
                amountView.setOnClickListener(onClickListener);
                // Cells are numbered row by row, taking every row to have as many cells as the
                // current one: with three per row, row 1 column 2 gives 3 * 1 + 2 = 5, the 500
                // amount. The layout must hold no more cells than the six amounts, or get throws
                // IndexOutOfBoundsException.
                int index = row.getChildCount() * i + j;
                // setScale(2) shows 10 as 10.00, followed by the yuan string resource.
                amountView.setText(amounts.get(index).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + getString(R.string.yuan));
                amountViews.add(amountView);
            }
        }

        findViewById(R.id.btn_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // enabled governs the rb_wx button and visible the rb_zfb button, as set further
                // down; with both off there is nothing to pay with. An empty box or a zero value
                // such as 0.00 comes back from getInputAmount as "0" and is rejected next.
                if (!WalletSettings.enabled && !WalletSettings.visible) {
                    ToastUtils.showShort(getString(R.string.w_no_pay_type));
                } else if (TextUtils.equals(getInputAmount(), "0")) {
                    //请输入转账金额
                    ToastUtils.showShort(getString(R.string.transfer_input_money));
                } else {
                    RadioGroup radioGroup = findViewById(R.id.rgGroup);
                    int radioButtonId = radioGroup.getCheckedRadioButtonId();
                    // getCheckedRadioButtonId returns -1 when nothing is checked, hence the <= 0
                    // test. The three buttons map to pay types 1, 2 and 3 for requestRecharge.
                    if (radioButtonId <= 0) {
                        ToastUtils.showShort(getString(R.string.please_input_pay_type));
                        return;
                    }
                    if (radioButtonId == R.id.rb_wx) {
                        requestRecharge(1);
                    }
                    if (radioButtonId == R.id.rb_zfb) {
                        requestRecharge(2);
                    }
                    if (radioButtonId == R.id.rb_band) {
                        requestRecharge(3);
                    }
                }
            }
        });
        moneyInput = findViewById(R.id.select_money_tv);
        chargeTipsView = findViewById(R.id.tv_charge_tips_text);
        if (!TextUtils.isEmpty(chargeTips)) {
            chargeTipsView.setSingleLine(false);
            // Turns each two-character backslash-n sequence in the extra into a real line break.
            chargeTipsView.setText(chargeTips.replace("\\n", "\n"));
        }

        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //如果 . 后面超出两位
                if (charSequence.toString().contains(".")) {
                    // Cuts the text to two decimals: for "12.345" the dot is at index 2 and 6 - 1
                    // - 2 = 3 digits follow, so it becomes subSequence(0, 5) = "12.34". setText
                    // re-enters this watcher with the shortened text.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        moneyInput.setText(charSequence);
                        moneyInput.setSelection(charSequence.length());
                    }
                }

                // A leading dot gets a zero in front, so ".5" becomes "0.5", with the cursor
                // placed right after that zero.
                if (!TextUtils.isEmpty(charSequence) && charSequence.toString().trim().substring(0, 1).equals(".")) {
                    charSequence = "0" + charSequence;
                    moneyInput.setText(charSequence);
                    moneyInput.setSelection(1);
                }

                //如果 0 后跟数字 去掉 ++++ 0XXX
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    // A zero followed by anything but a dot is cut back to the lone zero, so "05"
                    // becomes "0" while "0.5" passes.
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        moneyInput.setText(charSequence.subSequence(0, 1));
                        moneyInput.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    moneyInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    moneyInput.setHint(null);
                } else {
                    moneyInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    moneyInput.setHint(R.string.need_input_money);
                }
            }
        });
        wxRadio = findViewById(R.id.rb_wx);
        alipayRadio = findViewById(R.id.rb_zfb);
        // The two buttons follow the two settings flags; rb_band is left as the layout defines it.
        wxRadio.setVisibility(WalletSettings.enabled ? View.VISIBLE : View.GONE);
        alipayRadio.setVisibility(WalletSettings.visible ? View.VISIBLE : View.GONE);

        RadioGroup radioGroup = findViewById(R.id.rgGroup);
        // Pre-selects rb_wx when enabled is set and rb_zfb otherwise, without consulting visible.
        int radioButtonId = WalletSettings.enabled ? R.id.rb_wx : R.id.rb_zfb;
        radioGroup.check(radioButtonId);
    }

    /**
     * Matches by reference against the cells in amountViews, so index i lines up with
     * amounts.get(i); the tapped cell is checked and all others unchecked. Writing "10.00" into
     * the box runs the input watcher, which leaves it unchanged.
     */
    private void selectAmount(View view) {
        int count = amountViews.size();
        for (int i = 0; i < count; ++i) {
            CheckedTextView itemView = amountViews.get(i);
            if (itemView == view) {
                moneyInput.setText(amounts.get(i).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                itemView.setChecked(true);
            } else {
                itemView.setChecked(false);
            }
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.recharge_wechat).setOnClickListener(this);
        findViewById(R.id.recharge_alipay).setOnClickListener(this);
        findViewById(R.id.recharge_band).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    private String getInputAmount() {
        if (TextUtils.isEmpty(moneyInput.getText())) {
            return "0";
        }
        // stripTrailingZeros followed by toPlainString turns "10.00" into "10" rather than the
        // "1E+1" that toString would give, and "0.50" into "0.5".
        BigDecimal bigDecimal = new BigDecimal(moneyInput.getText().toString());
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    private void requestRecharge(int payType) {
        // The progress dialog is dismissed on every branch of both callbacks below.
        UploadProgress.show(this, "订单生成中...");
        WalletRechargeAppReq request = new WalletRechargeAppReq(payType, getInputAmount());
        request.setCancelTag(this);
        request.post(new DataCallback<PayResp>() {
            @Override
            public void onDataSuccess(PayResp resp) {
                // A response whose order string and pay URL both differ from the empty string is
                // treated as a server error; each accepted route below uses only one of the two.
                if (
                        !Objects.equals(resp.getOrderInfo(), "")
                        &&
                        !Objects.equals(resp.getPayUrl(), "")
                ) {
                    UploadProgress.dismiss();
                    ToastUtils.showShort(getString(R.string.w_sys_error));
                    return;
                }
                // Pay type 1 is served only as a web page: a "wxpay" channel with an order string
                // is refused, and otherwise webPayFlag must be 1 and a pay URL present.
                if (resp.getPayType() == 1) {
                    // 微信wxpay
                    if (Objects.equals(resp.getPayChannel(), "wxpay") && !Objects.equals(resp.getOrderInfo(), "")) {
                        UploadProgress.dismiss();
                        ToastUtils.showShort(getString(R.string.w_sys_error));
                        return;
                    } else {
                        // 微信h5支付
                        if (
                                resp.getWebPayFlag() == 1
                                        &&
                                        !Objects.equals(resp.getPayUrl(), "")) {
                            ScanRechargeActivity.this.payType = resp.getPayType();
                            payChannel = resp.getPayChannel();
                            orderNo = resp.getOrderNo();
                            Intent payIntent = new Intent(ScanRechargeActivity.this, PayWebView.class);
                            // A pay URL containing "/mytio/config/payWeb" is prefixed with the
                            // request's getBaseUrl, so it is read as a path on that server; any
                            // other value is passed on unchanged as a full address.
                            if (resp.getPayUrl().contains("/mytio/config/payWeb")) {
                                payIntent.putExtra("payUrl", request.getBaseUrl() + resp.getPayUrl());
                                payIntent.putExtra("resultUrl", resp.getResultUrl());
                            } else {
                                payIntent.putExtra("payUrl", resp.getPayUrl());
                                payIntent.putExtra("resultUrl", resp.getResultUrl());
                            }
                            startActivity(payIntent);
                            pendingOrderQuery = true;
                            UploadProgress.dismiss();
                            return;
                        }
                        UploadProgress.dismiss();
                        ToastUtils.showShort(getString(R.string.w_sys_error));
                        return;
                    }
                } else if (resp.getPayType() == 2) {
                    // 支付宝alipay
                    if (Objects.equals(resp.getPayChannel(), "alipay") && !Objects.equals(resp.getOrderInfo(), "")) {
                        ScanRechargeActivity.this.payType = resp.getPayType();
                        orderNo = resp.getOrderNo();
                        startAlipay(resp.getOrderInfo());
                        // The flag is set while the SDK thread may still be running, so the order
                        // can be queried on the next onResume as well as reported through
                        // payHandler.
                        pendingOrderQuery = true;
                        UploadProgress.dismiss();
                        return;
                    } else {
                        // 支付宝h5支付
                        if (
                                resp.getWebPayFlag() == 1
                                        &&
                                        !Objects.equals(resp.getPayUrl(), "")) {
                            ScanRechargeActivity.this.payType = resp.getPayType();
                            payChannel = resp.getPayChannel();
                            orderNo = resp.getOrderNo();
                            Intent payIntent = new Intent(ScanRechargeActivity.this, PayWebView.class);
                            payIntent.putExtra("payUrl", resp.getPayUrl());
                            payIntent.putExtra("resultUrl", resp.getResultUrl());
                            startActivity(payIntent);
                            pendingOrderQuery = true;
                            UploadProgress.dismiss();
                            return;
                        }
                        UploadProgress.dismiss();
                        ToastUtils.showShort(getString(R.string.w_sys_error));
                        return;
                    }
                } else {
                    UploadProgress.dismiss();
                    ToastUtils.showShort(getString(R.string.w_sys_error));
                }
            }

            @Override
            public void onDataError(String message) {
                LogUtils.d("===Pay ERROR==>" + message);
                UploadProgress.dismiss();
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Receives on the main thread the result map posted by startAlipay with what = 1. Status
     * "9000" shows the w_pay_success toast and closes the screen, "6001" shows w_pay_cancel, and
     * any other status shows w_pay_fail.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort(getString(R.string.w_pay_success));
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort(getString(R.string.w_pay_cancel));
                        } else {
                            ToastUtils.showShort(getString(R.string.w_pay_fail));
                        }
                    }
                    break;
            }
        }
    };

    private void startAlipay(final String orderInfo) {
        // 支付宝SDK调用需在子线程中执行，结果通过 payHandler 回到主线程
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(ScanRechargeActivity.this);
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                Message msg = new Message();
                // This what value must match the case handled in payHandler.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public void queryOrderStatus() {
        // Sends back the payType, payChannel and orderNo saved from the last order that left the
        // screen.
        WalletRechargeOrderStatusReq request = new WalletRechargeOrderStatusReq(payType, payChannel, orderNo);
        request.setCancelTag(this);
        request.post(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                showMessage((String) data);
            }

            private void showMessage(String data) {
                // A null or empty reply is ignored; any other text clears the amount box and is
                // shown as a toast.
                if (data != null && !"".equals(data)) {
                    moneyInput.setText("");
                    ToastUtils.showShort(data);
                }
            }

            @Override
            public void onDataError(String message) {
                // The server's message is not shown here; the generic system error text is used
                // instead.
                ToastUtils.showShort(getString(R.string.w_sys_error));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per outgoing payment: the flag is cleared right after the query is sent, so
        // later resumes do not repeat it.
        if (pendingOrderQuery) {
            queryOrderStatus();
            pendingOrderQuery = false;
        }
    }
}
