/*
 * Gives each main-screen tab a data-bound layout and a tab-active flag. onCreateView inflates the
 * layout named by getLayoutId, and onViewCreated then calls onInitView, so subclasses can use
 * getBinding from that point on. MainActivity drives onTabSelected and onTabUnselected as the user
 * switches tabs.
 */
package com.jalnetra.michat.feature.main.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.page.TioFragment;

/**
 * Base of the main screen's tab pages. MainActivity tells a tab when it is selected and
 * unselected; the page builds its views in {@link #onInitView()} once its layout is inflated.
 */
public abstract class MainTabFragment extends TioFragment {
    private ViewDataBinding binding;
    /**
     * Within this class only onTabUnselected changes it; setting it true is left to callers of
     * setTabActive.
     */
    private boolean tabActive;

    /**
     * The page layout; the discover page uses the plain tab container.
     */
    protected int getLayoutId() {
        return R.layout.main_tab_fragment_container;
    }

    @SuppressWarnings("unchecked")
    protected <B extends ViewDataBinding> B getBinding() {
        // Unchecked cast: the type the caller expects must match the layout from getLayoutId, or
        // the caller's assignment throws ClassCastException.
        return (B) binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the binding exists, so onInitView can use the views directly.
        onInitView();
    }

    protected abstract void onInitView();

    /**
     * Called by MainActivity when this tab is shown.
     *
     * @param pageIndex          the tab's index
     * @param isMainActivityItem true when the selection came from the bottom tab row
     */
    public void onTabSelected(int pageIndex, boolean isMainActivityItem) {
    }

    public void onTabUnselected() {
        setTabActive(false);
    }

    public void setTabActive(boolean active) {
        tabActive = active;
    }

    public boolean isTabActive() {
        return tabActive;
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * Gives the status bar placeholder the status bar's height, as the main screen draws under it.
     */
    public void fitStatusBar(ViewGroup statusBar) {
        // Does nothing for a null placeholder or while the fragment has no activity.
        if (statusBar == null || getActivity() == null) return;
        // The placeholder must already sit in a layout, because its layout params are changed in
        // place.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = TioActivity.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(params);
    }
}
