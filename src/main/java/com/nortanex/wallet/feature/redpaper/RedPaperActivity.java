/*
 * Runs the send-red-packet flow. onCreate shows PinFragment for a group chat and P2PFragment
 * otherwise, and that fragment's submit calls sendRedPaper with its form values. sendRedPaper
 * converts the yuan amount to fen and rejects a null or non-positive result. It then asks for the
 * pay password through PayPasswordDialogs, and only after that posts PayRedSendReq. chatLinkId is
 * set in onCreate and read by every request, so sendRedPaper depends on onCreate having run.
 */
package com.nortanex.wallet.feature.redpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.PayRedSendReq;
import com.nortanex.httpclient.model.response.PayRedSendResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRedpaperActivityBinding;
import com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment;
import com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment;
import com.nortanex.wallet.widget.keyboard.PayPasswordDialogs;

import app.net.DataCallback;
import app.net.MoneyUtils;

/**
 * 发红包：单聊发给对方，群聊发拼手气红包；输入支付密码后提交
 */
public class RedPaperActivity extends EasyLightActivity<WalletRedpaperActivityBinding> {

    /** 红包类型：1 单聊，2 拼手气，3 普通 */
    public static final String MODE_P2P = "1";
    public static final String MODE_PIN = "2";
    public static final String MODE_SINGLE = "3";

    public static void start(Activity activity, String chatLinkId) {
        start(activity, chatLinkId, false);
    }

    /**
     * The chat id and the group flag are the only extras. The two-argument overload passes false,
     * which gives the one-to-one form.
     */
    public static void start(Activity activity, String chatLinkId, boolean group) {
        Intent intent = new Intent(activity, RedPaperActivity.class);
        intent.putExtra("chatLinkId", chatLinkId);
        intent.putExtra("group", group);
        activity.startActivity(intent);
    }

    private String chatLinkId;

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_redpaper_activity;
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
        binding.titleBar.setTitle(getString(R.string.hongbao));
        // Read on every creation, including recreation, because every request built in
        // sendRedPaper carries it.
        chatLinkId = getIntent().getStringExtra("chatLinkId");
        // Adds a form only on first creation. After recreation the fragment manager restores the
        // existing fragment, and replacing it again would discard the restored form.
        if (savedInstanceState == null) {
            boolean group = getIntent().getBooleanExtra("group", false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, group ? new PinFragment() : new P2PFragment())
                    .commit();
        }
    }

    /**
     * Asks for the pay password, then sends the packet: total in yuan, count, greeting and type.
     */
    public void sendRedPaper(String totalYuan, String num, String remark, String mode) {
        // If yuanToFen returns null, or a value that parses to 0 or less, the toast shows and the
        // method returns before any dialog opens.
        String fen = MoneyUtils.yuanToFen(totalYuan);
        if (fen == null || Integer.parseInt(fen) <= 0) {
            ToastHelper.show(getString(R.string.need_input_money));
            return;
        }
        // The request is built inside the dialog callback, so nothing is posted until a password
        // and timestamp arrive. The fen string, not the yuan input, is what is sent.
        PayPasswordDialogs.showPayPasswordDialog(this, Integer.valueOf(fen), (payPassword, timestamp) ->
                new PayRedSendReq(chatLinkId, fen, num, remark, mode, payPassword, String.valueOf(timestamp))
                        .post(new DataCallback<PayRedSendResp>() {
                            @Override
                            public void onDataSuccess(PayRedSendResp data) {
                                ToastHelper.show("红包已发出");
                                // Finishing on success ends the flow. On error the activity stays
                                // open with the form intact, so it can be submitted again.
                                finish();
                            }

                            @Override
                            public void onDataError(String msg) {
                                ToastHelper.show(msg);
                            }
                        }));
    }
}
