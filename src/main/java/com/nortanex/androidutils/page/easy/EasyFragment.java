/*
 * Inflates a subclass-chosen data-binding layout as the fragment's view. Once the activity exists,
 * it applies an optional status-bar top margin, color and dark mode through hooks that skip their
 * step on null. The binding lives from onCreateView to onDestroyView and is exposed through
 * getBinding.
 */
package com.nortanex.androidutils.page.easy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.page.TioFragment;

public abstract class EasyFragment<T extends ViewDataBinding> extends TioFragment {

    protected T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself; container is still passed so the root's layout params are resolved against it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 顶部状态栏 间距处理
        View topMarginView = this.getTopView();
        // Color and dark mode depend on the top view, so returning null from getTopView also
        // leaves the status bar untouched.
        if (topMarginView != null) {
            addMarginTopEqualStatusBarHeight(topMarginView);
            Integer statusBarColor = getStatusBarColor();
            if (statusBarColor != null) {
                setStatusBarColor(statusBarColor);
            }
            Boolean statusBarDarkMode = getStatusBarDark();
            if (statusBarDarkMode != null) {
                setStatusBarDarkMode(statusBarDarkMode);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    protected abstract int getLayoutId();

    protected View getTopView() {
        return null;
    }

    protected Integer getStatusBarColor() {
        return null;
    }

    protected Boolean getStatusBarDark() {
        return null;
    }

    /**
     * Returns null before onCreateView runs, and after onDestroyView it still returns the binding
     * that was unbound there.
     */
    public T getBinding() {
        return binding;
    }
}
