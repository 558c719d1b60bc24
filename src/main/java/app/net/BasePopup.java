/*
 * Inflates the content view and binds its views at construction, while the PopupWindow is made
 * lazily. prepare builds the window once, showWindow drops it below the anchor only when it is
 * prepared and hidden, and dismiss closes it only when it is showing. release drops the window, so
 * the next prepare makes a new one over the same content view.
 */
package app.net;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup below an anchor view. The layout is inflated and bindViews runs in the constructor;
 * prepare sets the window up, showWindow shows it, and release drops it after dismiss.
 */
public abstract class BasePopup {
    private final View anchorView;
    private final View contentView;
    private PopupWindow window;

    public BasePopup(View anchorView) {
        this.anchorView = anchorView;
        contentView = LayoutInflater.from(anchorView.getContext()).inflate(layoutResId(), null, false);
        bindViews();
    }

    protected abstract int layoutResId();

    protected abstract void bindViews();

    protected <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return anchorView.getContext();
    }

    protected void prepare() {
        // A second prepare keeps the existing window and its settings.
        if (window != null) return;
        window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void showWindow() {
        if (window != null && !window.isShowing()) {
            window.showAsDropDown(anchorView);
        }
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    protected void release() {
        window = null;
    }
}
