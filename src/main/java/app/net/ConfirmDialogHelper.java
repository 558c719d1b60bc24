/*
 * Keeps at most one ConfirmDialog through a static weak reference. show builds and shows a dialog
 * only when none is held for the same Context, and dismiss closes the held one and clears the
 * reference. Builder collects options with defaults and passes them all to show in one call. show
 * expects the main thread and re-posts itself when called from elsewhere.
 */
package app.net;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.blankj.utilcode.util.ThreadUtils;

import java.lang.ref.WeakReference;

public class ConfirmDialogHelper {
    /**
     * Weak, so a dialog that nothing else holds can be collected. getInstance then returns null
     * and the next show creates a fresh dialog.
     */
    private static WeakReference<ConfirmDialog> instance;

    private static ConfirmDialog getInstance() {
        return (instance == null) ? null : instance.get();
    }

    public static void dismiss() {
        ConfirmDialog instance = getInstance();
        if (instance != null) {
            instance.dismiss();
            // Clearing the reference makes the next show build a new dialog instead of finding the
            // dismissed one.
            ConfirmDialogHelper.instance.clear();
        }
    }

    public static void show(final Context context, final CharSequence message, final int gravity, final boolean cancelable, final boolean canceledOnTouchOutside, final ConfirmDialog.OnConfirmListener listener, final DialogInterface.OnCancelListener cancelListener) {
        // Off the main thread, the same call is passed to ThreadUtils.runOnUiThread(Runnable) and
        // this call returns without showing anything.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ConfirmDialogHelper.show(context, message, gravity, cancelable, canceledOnTouchOutside, listener, cancelListener);
                }
            });
            return;
        }

        ConfirmDialog instance = getInstance();

        // Contexts are compared by identity. A dialog shown for another Context is closed and
        // replaced, while one for the same Context is kept as is, so a repeated call with a new
        // message or listener changes nothing on screen.
        if (instance != null && instance.getContext() != context) {
            ConfirmDialogHelper.dismiss();
            instance = null;
        }

        if (instance == null) {
            instance = new ConfirmDialog(message, gravity, listener);
            ConfirmDialogHelper.instance = new WeakReference<>(instance);
            instance.showDialog(context, cancelable, canceledOnTouchOutside, cancelListener);
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        /**
         * Defaults: the message is aligned to the start, Back cancels the dialog, and touching
         * outside does not.
         */
        private int gravity = Gravity.START;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;
        private ConfirmDialog.OnConfirmListener listener = null;
        private DialogInterface.OnCancelListener cancelListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 确认按钮点击监听，Dialog 不会自动关闭，可在回调中自行调用 dismiss()
         */
        public Builder setConfirmListener(ConfirmDialog.OnConfirmListener confirmListener) {
            this.listener = confirmListener;
            return this;
        }

        public void show() {
            ConfirmDialogHelper.show(context, message, gravity, cancelable, canceledOnTouchOutside, listener, cancelListener);
        }
    }
}
