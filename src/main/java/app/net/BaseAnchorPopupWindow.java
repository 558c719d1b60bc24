/*
 * Inflates the subclass layout from the anchor's context and then calls initViews, both inside the
 * base constructor. That happens before the subclass's field initializers and constructor body
 * run. The popup is focusable with a transparent background, so back and outside taps close it.
 * setBackgroundAlpha walks the context wrappers up to the activity and sets its window alpha.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup shown next to an anchor view. The layout is inflated and initViews runs in the
 * constructor, so the views are ready before the popup is shown; a tap outside dismisses it.
 */
public abstract class BaseAnchorPopupWindow extends PopupWindow {
    private final View anchorView;

    public BaseAnchorPopupWindow(View anchorView) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchorView;
        setContentView(LayoutInflater.from(anchorView.getContext()).inflate(getLayoutId(), null, false));
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches are delivered and dismiss the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public View getAnchorView() {
        return anchorView;
    }

    public Context getContext() {
        return anchorView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked: a wrong T fails with a ClassCastException at the caller.
        return (T) getContentView().findViewById(id);
    }

    /**
     * Dims (alpha below 1) or restores the window of the anchor's activity.
     */
    public void setBackgroundAlpha(float alpha) {
        Activity activity = findActivity(getContext());
        if (activity == null) return;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until it reaches an Activity; a context with no activity
        // ends the loop with null, and dimming is then skipped.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
