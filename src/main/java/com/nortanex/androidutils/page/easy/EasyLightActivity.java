/*
 * Base for data-bound pages: onCreate inflates getContentViewId into binding, switches the status
 * bar to immersive mode with dark text, pushes getStatusBarView down by the status bar height and,
 * when getStatusBarColor is not null, paints the window background with it. onResume passes
 * subclasses a running resume count through onResumeCount, and onDestroy unbinds the binding.
 */
package com.nortanex.androidutils.page.easy;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.page.TioActivity;

/**
 * Data-bound activity with a light (dark text) status bar above {@link #getStatusBarView()};
 * counts its resumes, starting at 1 for the first.
 */
public abstract class EasyLightActivity<B extends ViewDataBinding> extends TioActivity {

    protected B binding;

    private int resumeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is set before getStatusBarView is called, so a subclass may return a view taken
        // from binding.
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        setImmersiveStatusBar();
        setStatusBarDarkMode(true);
        View statusBarView = getStatusBarView();
        if (statusBarView != null) {
            addMarginTopEqualStatusBarHeight(statusBarView);
        }
        Integer color = getStatusBarColor();
        if (color != null) {
            getWindow().getDecorView().setBackgroundColor(color);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pre-increment: the first resume reports 1, the second 2; the count belongs to this
        // instance and starts again at 0 in a recreated activity.
        onResumeCount(++resumeCount);
    }

    /**
     * Empty hook; override it to act, for example, only on the first resume (count == 1).
     */
    public void onResumeCount(int count) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }

    protected abstract int getContentViewId();

    protected abstract View getStatusBarView();

    /**
     * Returning null leaves the window background untouched.
     */
    protected Integer getStatusBarColor() {
        return null;
    }
}
