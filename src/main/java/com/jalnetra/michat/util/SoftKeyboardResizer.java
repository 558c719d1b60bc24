/*
 * Resizes an activity's first content child when the soft keyboard opens or closes, by listening
 * to global layouts of that child. Each layout compares the window's visible frame height with the
 * last one seen and, only when it changed, sets the child's layout height to the space above the
 * keyboard or back to match parent (-1). Callers of attach need not keep a reference, since the
 * registered listener holds the instance.
 */
package com.jalnetra.michat.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    private int statusBarHeight = 0;
    private int extraOffset = 0;

    private int previousVisibleHeight = 0;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    public static void attach(final Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(final Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);
        final FrameLayout rootLayout = (FrameLayout) activity
                .findViewById(android.R.id.content);
        // Expects the content FrameLayout to already have its child, so attach must run after the
        // content view is set.
        contentView = rootLayout.getChildAt(0);
        contentParams = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int rootWindowHeight = rootLayout.getRootView()
                                .getHeight();
                        int currentVisibleHeight = rootLayout.getHeight();
                        int visibleHeight = getVisibleFrameHeight();
                        if (visibleHeight != previousVisibleHeight) {
                            previousVisibleHeight = visibleHeight;

                            // Difference between the content frame height and the visible display
                            // frame, e.g. 2000 - 1200 = 800.
                            int keyboardHeight = currentVisibleHeight - visibleHeight;

                            // In multi-window mode any positive difference shrinks the content;
                            // otherwise it must exceed a quarter of the frame, so 800 > 2000 / 4 =
                            // 500 counts as a keyboard while small insets do not.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                                if (keyboardHeight > 0) {
                                    setContentHeight(currentVisibleHeight - keyboardHeight);
                                } else {
                                    setContentHeight(-1);
                                }
                            } else if (keyboardHeight > (currentVisibleHeight / 4)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // On API 19 and above the status bar height is added back,
                                    // giving 1200 + 60 = 1260 with a 60-pixel status bar.
                                    setContentHeight(currentVisibleHeight
                                            - keyboardHeight
                                            + statusBarHeight
                                    );
                                } else {
                                    setContentHeight(currentVisibleHeight - keyboardHeight);
                                }
                            } else {
                                setContentHeight(-1);
                            }
                        }
                    }
                });
    }

    /**
     * Requests layout only when the height actually changes, which avoids needless layout passes.
     */
    private void setContentHeight(int height) {
        if (contentParams.height != height) {
            contentParams.height = height;
            contentView.requestLayout();
        }
    }

    private int getVisibleFrameHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    private static int getStatusBarHeight(final Activity activity) {
        return getDimensionByName(activity, "status_bar_height");
    }

    private static int getDimensionByName(Context context, String name) {
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

}
