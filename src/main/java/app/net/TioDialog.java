/*
 * Dialog base built on the tio_dialog style, with setters that adjust its window; each setter
 * quietly does nothing when the dialog has no window.
 */
package app.net;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ngooo.schhfz.R;

/**
 * Base of the app's plain dialogs: no title, transparent window, and helpers to place the window
 * (animation, full width, gravity) before it is shown.
 */
public class TioDialog extends android.app.Dialog {

    public TioDialog(Context context) {
        super(context, R.style.tio_dialog);
    }

    public void setAnimationStyle(int styleRes) {
        Window window = getWindow();
        if (window != null) window.setWindowAnimations(styleRes);
    }

    /**
     * The width is changed on the window's current attributes and then written back, because the
     * change applies only through setAttributes; the height and other fields keep their values.
     */
    public void setFullWidth() {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) window.setGravity(gravity);
    }
}
