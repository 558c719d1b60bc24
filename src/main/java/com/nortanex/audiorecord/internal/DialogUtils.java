/*
 * Builds and shows AppCompat alert dialogs whose positive and negative buttons report to a
 * ConfirmCallback; showMessage is a one-button shortcut over showDialog.
 */
package com.nortanex.audiorecord.internal;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {
    // 仅提示信息
    public static void showMessage(
            Context context,
            CharSequence message,
            final ConfirmCallback callback) {
        // Passes no title and no negative label, so only an OK button with the platform string is
        // shown, and back or an outside touch cannot dismiss the dialog.
        showDialog(context, null, message, context.getText(android.R.string.ok), null, false, callback);
    }

    // 简单提示
    public static void showDialog(
            Context context,
            CharSequence title,
            CharSequence message,
            CharSequence posLabel,
            CharSequence negLabel,
            boolean cancelable,
            final ConfirmCallback callback) {

        // Null labels become empty text, and AppCompat's AlertDialog hides a button whose text is
        // empty and has no icon.
        if (posLabel == null) {
            posLabel = "";
        }

        if (negLabel == null) {
            negLabel = "";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // No cancel listener is set, so dismissing by back or outside touch calls neither callback
        // method; onCancel fires only from the negative button.
        builder.setCancelable(cancelable);

        builder.setPositiveButton(posLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback may be null, and the dialog still dismisses on click.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        builder.setNegativeButton(negLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        builder.show();
    }

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
