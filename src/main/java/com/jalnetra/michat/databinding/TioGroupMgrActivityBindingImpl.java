/*
 * Binds tio_group_mgr_activity by finding its views by id and casting them into the base class
 * fields; the layout has no variables or expressions. The static table gives each id a slot in the
 * array that mapBindings fills, and the private constructor reads the slots in field order.
 * mDirtyFlags, guarded by the instance lock, tracks whether a pass is pending. It is set by
 * invalidateAll and cleared by executeBindings, which has nothing else to do.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout tio_group_mgr_activity: views found by id only, no variables.
 */
public class TioGroupMgrActivityBindingImpl extends TioGroupMgrActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Here the slots follow field order: R.id.l goes to slot 1 and R.id.j to slot 12. Slot 0 is
     * kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.l, 1);
        sViewsWithIds.put(R.id.t, 2);
        sViewsWithIds.put(R.id.s, 3);
        sViewsWithIds.put(R.id.p, 4);
        sViewsWithIds.put(R.id.o, 5);
        sViewsWithIds.put(R.id.r, 6);
        sViewsWithIds.put(R.id.q, 7);
        sViewsWithIds.put(R.id.n, 8);
        sViewsWithIds.put(R.id.m, 9);
        sViewsWithIds.put(R.id.d, 10);
        sViewsWithIds.put(R.id.v, 11);
        sViewsWithIds.put(R.id.j, 12);
    }

    /**
     * Begins as all bits set and is narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public TioGroupMgrActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 13 is twelve mapped ids plus the root. A view of the wrong type under one of
        // these ids makes the constructor's cast throw ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TioGroupMgrActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nortanex.androidutils.widget.WtTitleBar) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // The root's plain tag was cleared just above. The binding itself is attached to the root
        // so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that executeBindings uses to clear the flag.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because there are no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is ever observed, so a change report is never acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only. The views receive no values, so nothing on screen changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
