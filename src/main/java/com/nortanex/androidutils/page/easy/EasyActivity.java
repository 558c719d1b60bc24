/*
 * Sets up an activity whose content is a data-binding layout chosen by a subclass. Optional hooks
 * can apply a theme and, when a top view is given, a status-bar top margin, color and dark mode.
 * Any hook that returns null skips its step.
 */
package com.nortanex.androidutils.page.easy;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.page.TioActivity;

public abstract class EasyActivity<T extends ViewDataBinding> extends TioActivity {

    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before the layout is set below, so the theme call comes
        // before inflation.
        Integer themeId = getPageThemeResId();
        if (themeId != null) setActivityTheme(themeId);

        binding = DataBindingUtil.setContentView(this, getLayoutId());

        // 顶部状态栏 间距处理
        View topMarginView = getTopMarginView();
        // getTopMarginView runs after binding is assigned, so a subclass may return a view from
        // binding; color and dark mode are only applied when this view is non-null.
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding created in onCreate.
        binding.unbind();
    }

    protected Integer getPageThemeResId() {
        return null;
    }

    protected abstract int getLayoutId();

    protected View getTopMarginView() {
        return null;
    }

    protected Integer getStatusBarColor() {
        return null;
    }

    protected Boolean getStatusBarDark() {
        return null;
    }
}
