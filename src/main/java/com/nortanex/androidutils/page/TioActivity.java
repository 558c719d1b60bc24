/*
 * Base activity with three groups of helpers. The status bar helpers are static, package-private
 * versions that take an Activity, so TioFragment can apply them to its host; the instance methods
 * pass this. The immersive setup draws content under a transparent status bar, and
 * addMarginTopEqualStatusBarHeight pushes a view back below it. Fragment helpers add, show and
 * hide BaseFragments, using each fragment's own container id and committing at once.
 */
package com.nortanex.androidutils.page;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base activity of the app pages: status bar handling and fragments hosted in one container.
 */
public abstract class TioActivity extends AppCompatActivity {

    // ====================================================================================
    // status bar
    // ====================================================================================

    public void setActivityTheme(int themeResId) {
        setTheme(themeResId);
    }

    /**
     * Adds the status bar height to the view's top margin, so it sits below an immersive status bar.
     */
    public void addMarginTopEqualStatusBarHeight(View view) {
        // Adds to the current margin or padding, so calling it twice on one view moves the view
        // down twice.
        addMarginTopEqualStatusBarHeight(this, view);
    }

    public void setStatusBarColor(int color) {
        setStatusBarColor(this, color);
    }

    /**
     * @param darkMode true: dark icons and text on a light status bar
     */
    public void setStatusBarDarkMode(boolean darkMode) {
        setStatusBarDarkMode(this, darkMode);
    }

    /**
     * @param lightText true: white status bar text
     */
    public void setStatusBarLightText(boolean lightText) {
        // Inverse of dark mode: light text means the light-status-bar flag is cleared.
        setStatusBarDarkMode(!lightText);
    }

    public void setDarkNotificationBar(boolean dark) {
        setStatusBarDarkMode(dark);
    }

    /**
     * Draws the content below a transparent status bar.
     */
    public void setImmersiveStatusBar() {
        Window window = getWindow();
        // The translucent flag must be off for setStatusBarColor to take effect, and the
        // draws-system-bar flag must be on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Keeps the existing flags and adds layout fullscreen and stable, so the content starts at
        // the top of the screen behind the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void initStatusBar() {
        setImmersiveStatusBar();
    }

    public static int getStatusBarHeight(Activity activity) {
        // Reads the platform dimen; when it is absent the height is 0 and the margin helpers
        // change nothing.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    static void addMarginTopEqualStatusBarHeight(Activity activity, View view) {
        if (activity == null || view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(lp);
        } else {
            // Views without margin parameters get the height as extra top padding instead.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        // Below Android 6.0 the light-status-bar flag does not exist, so the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkMode) {
            // The light-status-bar flag makes the system draw dark icons; clearing it gives white
            // ones.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    // ====================================================================================
    // activity
    // ====================================================================================

    public Activity getActivity() {
        return this;
    }

    public Activity getThisActivity() {
        return this;
    }

    public boolean isTitleBarEnabled() {
        return true;
    }

    // ====================================================================================
    // fragments
    // ====================================================================================

    /**
     * Adds the fragment to its container (see {@link BaseFragment#setContainerId}); it stays
     * visible until {@link #hideFragment} is called.
     */
    public <T extends BaseFragment> T addFragment(T fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // commitNowAllowingStateLoss runs synchronously, so the fragment is attached when this
        // returns; allowing state loss means it also runs after the state is saved, but such a
        // change may not survive recreation.
        fm.beginTransaction().add(fragment.getContainerId(), fragment).commitNowAllowingStateLoss();
        return fragment;
    }

    public void addFragment(TioFragment fragment) {
        // Casts so the call reaches the generic overload instead of calling itself again.
        addFragment((BaseFragment) fragment);
    }

    public void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
    }

    public void hideFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
    }
}
