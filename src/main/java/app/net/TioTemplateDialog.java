/*
 * Wraps an android.app.Dialog. Subclasses supply a layout id and fill their views in initView.
 * showDialog creates the Dialog, inflates the layout, runs initView and installs the layout as a
 * centered, wrap-content window. show and showCancelable are fixed presets, and dismiss and
 * getContext act on whatever the last showDialog call set.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;

import com.nortanex.androidutils.R;

import java.util.Objects;

public abstract class TioTemplateDialog {
    private Context context;
    private Dialog dialog;
    private View rootView;

    /**
     * 展示 Dialog
     *
     * @param cancelable              Dialog 是否可取消
     * @param canceledOnTouchOutside  Dialog 触摸外部是否可取消
     * @param cancelListener          Dialog 取消监听
     */
    public void showDialog(Context context,
                           boolean cancelable,
                           boolean canceledOnTouchOutside,
                           final DialogInterface.OnCancelListener cancelListener) {
        // Stored so callers can tell which Context the dialog was shown for; it is null before the
        // first showDialog.
        this.context = context;
        dialog = new Dialog(context, R.style.tio_dialog);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Cancelling first dismisses through this wrapper's dismiss, which a subclass may
        // override, and only then calls the caller's listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // 关闭 Dialog
                TioTemplateDialog.this.dismiss();
                // 执行回调
                if (cancelListener != null) cancelListener.onCancel(dialog);
            }
        });
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // rootView is set before initView so that findView works inside it. If the Dialog has
            // no window, nothing is inflated.
            rootView = window.getLayoutInflater().inflate(getLayoutId(), null);
            initView();
            window.setContentView(rootView);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 不可取消的 Dialog
     */
    public void show(Context context) {
        showDialog(context, false, false, null);
    }

    /**
     * 可取消的 Dialog
     */
    public void showCancelable(Context context) {
        showDialog(context, true, true, null);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Context getContext() {
        return context;
    }

    protected abstract int getLayoutId();

    protected void initView() {

    }

    protected final <T extends View> T findView(@IdRes int id) {
        // Throws NullPointerException with "rootView is null" when called before showDialog has
        // inflated the layout.
        return Objects.requireNonNull(rootView, "rootView is null").findViewById(id);
    }
}
