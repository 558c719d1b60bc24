/*
 * Forwards a click to onViewClick only when ClickUtils.isViewClickAllowed passes for that view; a
 * refused click is dropped without any callback.
 */
package com.nortanex.androidutils.listener;

import android.view.View;

import com.nortanex.androidutils.util.ClickUtils;

/**
 * Click listener that drops repeat clicks on the same view within one second.
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ClickUtils.isViewClickAllowed(v)) {
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
