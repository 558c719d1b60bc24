/*
 * Uses the applet held in AppletState when there is one; otherwise it shows a text field and posts
 * the trimmed code as an AppletEnterReq. A non-null answer becomes the current applet, closes the
 * dialog and reaches the listener. Errors are shown as toasts and leave the dialog open. The
 * cancel button and cancelling the dialog both call onDismiss.
 */
package app.net;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.AppletEnterReq;
import com.nortanex.httpclient.model.response.AppletEnterResp;

/**
 * Asks for an applet code when the discover tab opens without an entered applet; an entered
 * applet is reported at once.
 */
public class AppletCodeDialog {
    public interface AppletCodeListener {
        void onEntered(AppletEnterResp resp);

        void onDismiss();
    }

    public static void show(Context context, AppletCodeListener listener) {
        if (context == null) return;
        AppletEnterResp current = AppletState.getCurrent();
        if (current != null) {
            listener.onEntered(current);
            return;
        }
        final EditText input = new EditText(context);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onDismiss())
                .setOnCancelListener(d -> listener.onDismiss())
                .create();
        // The positive button's click handler is replaced once the dialog shows, so an empty code
        // or a failed request does not close the dialog, as the builder's default click would.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            if (TextUtils.isEmpty(code)) return;
            enter(code, dialog, listener);
        }));
        dialog.show();
    }

    private static void enter(String code, AlertDialog dialog, AppletCodeListener listener) {
        // The dialog is the request's cancel tag.
        new AppletEnterReq(code).setCancelTag(dialog).post(new DataCallback<AppletEnterResp>() {
            @Override
            public void onDataSuccess(AppletEnterResp resp) {
                // A null answer leaves the dialog open and the listener untold.
                if (resp == null) return;
                AppletState.setCurrent(resp);
                dialog.dismiss();
                listener.onEntered(resp);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
