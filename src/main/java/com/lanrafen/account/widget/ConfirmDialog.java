/*
 * Wraps an AlertDialog that asks to confirm logout and forwards both button taps to a Listener,
 * together with this wrapper so the listener can call dismiss. Each show builds a fresh dialog,
 * and dismiss reaches only the latest one.
 */
package com.lanrafen.account.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountCancelConfirmDialogBinding;

/**
 * 帐号模块的确认对话框（退出登录等）
 */
public class ConfirmDialog {

    private final Listener listener;
    private AlertDialog dialog;

    public ConfirmDialog(Listener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        AccountCancelConfirmDialogBinding binding = AccountCancelConfirmDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        // Null click listeners still create the buttons, and show replaces their handlers below.
        // Without that replacement, a tap would close the dialog by itself.
        dialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setMessage(R.string.acct_logout_confirm)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // 按钮在 show() 之后才存在；由监听器决定何时关闭
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // With no listener set, tapping a button does nothing and the dialog stays open.
            if (listener != null) listener.onPositiveClick(v, ConfirmDialog.this);
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (listener != null) listener.onNegativeClick(v, ConfirmDialog.this);
        });
    }

    public void dismiss() {
        // Before show has been called there is no dialog, so this does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface Listener {
        void onPositiveClick(View v, ConfirmDialog dialog);

        void onNegativeClick(View v, ConfirmDialog dialog);
    }
}
