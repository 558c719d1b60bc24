/*
 * Connects the views of tio_home_title_bar to the base class fields by finding them by id, and
 * binds no data. The static table sends each id to a slot of the mapBindings array. The private
 * constructor casts those slots in the base constructor's parameter order, which differs from slot
 * order. mDirtyFlags, locked on the instance, marks a pending pass: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout tio_home_title_bar: views found by id only, no variables.
 */
public class TioHomeTitleBarBindingImpl extends TioHomeTitleBarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 8, with slot 0 for the root. For example, R.id.tv_title is slot 1,
     * which becomes titleView, the last constructor argument. R.id.iv_close is slot 7, which
     * becomes closeBtn.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_appendTitle, 2);
        sViewsWithIds.put(R.id.ll_connPill, 3);
        sViewsWithIds.put(R.id.v_connPillBg, 4);
        sViewsWithIds.put(R.id.tv_connPill, 5);
        sViewsWithIds.put(R.id.iv_refresh, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public TioHomeTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 9 is eight ids plus the root slot. Each id must be on a view of its cast
        // type, or the constructor throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TioHomeTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // The root's plain tag was just cleared. Storing the binding on the root lets
        // DataBindingUtil.getBinding find it.
        setRootTag(root);
        // Marks a first pass as pending, which executeBindings later clears.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock with executeBindings so a set and a clear cannot interleave.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executePendingBindings for a later frame.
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
        // No variables exist, so no id is handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with zero local fields, so this never has a change to apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because no view has a bound value to refresh.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
