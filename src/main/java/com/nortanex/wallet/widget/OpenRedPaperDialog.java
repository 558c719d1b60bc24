/*
 * Shows the dialog for opening one red packet, found by its serial number. show displays the
 * dialog and queries the packet's status. The reply leads to the details of a packet already
 * taken, allows opening, or shows an expired or all-taken message. clickOpen posts the grab
 * request only once that reply has set canOpen, and every route to the detail screen goes through
 * showDetail, which first closes the dialog.
 */
package com.nortanex.wallet.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.PayRedGrabReq;
import com.nortanex.httpclient.model.request.PayRedStatusReq;
import com.nortanex.httpclient.model.response.PayRedInfoResp;
import com.nortanex.httpclient.model.response.PayRedStatusResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletOpenRedpaperDialogBinding;
import com.nortanex.wallet.feature.paperdetail.PaperDetailActivity;

import app.net.DataCallback;

/**
 * 拆红包弹窗：先查红包状态，未领且可领时点「开」领取，领到后进入红包详情
 */
public class OpenRedPaperDialog {

    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> message = new ObservableField<>("");

    private final Activity activity;
    private final String serialNumber;
    private final Dialog dialog;
    private final WalletOpenRedpaperDialogBinding binding;
    /** 状态查询后为 true 才可拆 */
    private boolean canOpen;

    public OpenRedPaperDialog(Activity activity, String serialNumber, String senderName, String senderAvatar, String remark) {
        this.activity = activity;
        this.serialNumber = serialNumber;
        // Inflated with no parent, because the Dialog takes the root view as its content below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.wallet_open_redpaper_dialog, null, false);
        // title and message are ObservableFields, so setting them later, as the status and grab
        // replies do, updates the bound views.
        binding.setPaperDialog(this);
        title.set(senderName + "的红包");
        message.set(remark);
        // The avatar is loaded only when a url is given, and otherwise the view keeps its layout
        // default.
        if (senderAvatar != null) {
            binding.ivAvatar.loadUrl(senderAvatar);
        }
        binding.tvShowDetail.setOnClickListener(v -> showDetail());
        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
    }

    public void show() {
        dialog.show();
        new PayRedStatusReq(serialNumber).get(new DataCallback<PayRedStatusResp>() {
            @Override
            public void onDataSuccess(PayRedStatusResp data) {
                // grabStatus is checked first, so a packet this user already took opens its
                // details even if it has since run out or expired.
                if ("1".equals(data.getGrabStatus())) {
                    // 已领过：直接看详情
                    showDetail();
                } else if ("ON".equals(data.getRedStatus())) {
                    canOpen = true;
                } else if ("TIMEOUT".equals(data.getRedStatus())) {
                    message.set("该红包已超过24小时，已过期");
                } else {
                    message.set("手慢了，红包派完了");
                }
            }

            @Override
            public void onDataError(String msg) {
                message.set(msg);
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void clickOpen(View view) {
        if (!canOpen) {
            return;
        }
        // Cleared before the request so that a second tap cannot send another grab, and it stays
        // false after a failure.
        canOpen = false;
        new PayRedGrabReq(serialNumber).post(new DataCallback<PayRedInfoResp>() {
            @Override
            public void onDataSuccess(PayRedInfoResp data) {
                showDetail();
            }

            @Override
            public void onDataError(String msg) {
                // The error is shown both in the dialog text and as a toast.
                message.set(msg);
                ToastHelper.show(msg);
            }
        });
    }

    private void showDetail() {
        dismiss();
        PaperDetailActivity.start(activity, serialNumber);
    }
}
