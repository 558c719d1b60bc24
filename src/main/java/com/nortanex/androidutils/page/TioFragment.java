/*
 * Base page fragment whose helpers go through its host activity. View lookup returns null before
 * the view exists, and the status bar helpers do nothing while the fragment has no activity.
 */
package com.nortanex.androidutils.page;

import android.app.Activity;
import android.view.View;

/**
 * Base fragment of the app pages: view lookup, host activity and the status bar helpers of its host.
 */
public abstract class TioFragment extends BaseFragment {

    public void setContainerViewId(int containerViewId) {
        // Another name for setContainerId; both set the container TioActivity.addFragment uses.
        setContainerId(containerViewId);
    }

    /**
     * Looks the id up in the fragment's view; null before onCreateView.
     */
    public <T extends View> T findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public Activity getHostActivity() {
        // Null while the fragment is detached.
        return getActivity();
    }

    public void addMarginTopEqualStatusBarHeight(View view) {
        // A null activity while detached is ignored by the static helper, which returns early.
        TioActivity.addMarginTopEqualStatusBarHeight(getActivity(), view);
    }

    public void setStatusBarColor(int color) {
        Activity activity = getActivity();
        if (activity != null) TioActivity.setStatusBarColor(activity, color);
    }

    public void setStatusBarDarkMode(boolean darkMode) {
        Activity activity = getActivity();
        if (activity != null) TioActivity.setStatusBarDarkMode(activity, darkMode);
    }
}
