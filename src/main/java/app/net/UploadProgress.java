/*
 * Shows, updates and dismisses a single upload ProgressDialog through static calls. show creates a
 * dialog only when none is held for the given Context, updateText changes the text of the held
 * dialog, and dismiss closes it and clears the reference. An instance can also receive TextHolder
 * events from EventBus and show their text as a short toast.
 */
package app.net;

import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nortanex.imclient.event.TextHolder;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps at most one ProgressDialog, held weakly. Calls made off the main thread are re-posted
 * through ThreadUtils.runOnUiThread(Runnable).
 */
public class UploadProgress {

    private static WeakReference<ProgressDialog> instance;

    private static ProgressDialog getInstance() {
        return (instance == null) ? null : instance.get();
    }

    public static void dismiss() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UploadProgress.dismiss();
                }
            });
            return;
        }

        ProgressDialog instance = getInstance();
        if (instance != null) {
            instance.dismiss();
            // Clearing the reference makes the next show create a new dialog.
            UploadProgress.instance.clear();
        }
    }

    public static void show(final Context context, final String text, final boolean cancelable, final boolean canceledOnTouchOutside, final DialogInterface.OnCancelListener cancelListener) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UploadProgress.show(context, text, cancelable, canceledOnTouchOutside, cancelListener);
                }
            });
            return;
        }

        ProgressDialog instance = getInstance();
        // Contexts are compared by identity, and a dialog for a different Context is replaced. For
        // the same Context the call leaves the shown dialog and its text unchanged, so use
        // updateText to change the text.
        if (instance != null && instance.getContext() != context) {
            UploadProgress.dismiss();
            instance = null;
        }

        if (instance == null) {
            instance = new ProgressDialog(text);
            UploadProgress.instance = new WeakReference<>(instance);
            instance.showDialog(context, cancelable, canceledOnTouchOutside, cancelListener);
        }
    }

    public static void updateText(final Context context, final String text) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UploadProgress.updateText(context, text);
                }
            });
            return;
        }

        ProgressDialog instance = getInstance();
        // Text goes only to a dialog shown for this same Context. Otherwise, or when no dialog is
        // held, the call does nothing.
        if (instance != null && instance.getContext() == context) {
            instance.setText(text);
        }
    }

    public static void show(Context context, String text) {
        // Shown without any way to cancel: Back and outside touches do not close it.
        UploadProgress.show(context, text, false, false, null);
    }

    public static void showNotCancelable(Context context, String text) {
        UploadProgress.show(context, text, false, false, null);
    }

//    ###########################################################################
//    ################################ eventbus #################################
//    ###########################################################################

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadProgoressEvent(TextHolder event) {
        // EventBus calls this on the main thread, and only for an UploadProgress object registered
        // with it. It does not touch the static dialog.
        ToastUtils.showShort((event.text));
    }

}
