/*
 * Forwards one checked change through a chain of hooks: onCheckedChanged calls onCheckChanged,
 * which calls onChecked, which calls the empty onSwitchChanged. A subclass that overrides a hook
 * without calling super stops the chain there, so the later hooks don't run for that change.
 */
package com.nortanex.androidutils.listener;

import android.widget.CompoundButton;

/**
 * Checked-change listener of switches and check boxes. Users override one of the hooks
 * onCheckChanged, onChecked or onSwitchChanged; each is called in turn for one change.
 */
public abstract class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onCheckChanged(buttonView, isChecked);
    }

    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        onChecked(buttonView, isChecked);
    }

    public void onChecked(CompoundButton buttonView, boolean isChecked) {
        onSwitchChanged(buttonView, isChecked);
    }

    public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
