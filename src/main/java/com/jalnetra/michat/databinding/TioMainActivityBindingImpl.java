/*
 * Binds tio_main_activity by id only, pushing no data to any view. A static table gives each id a
 * slot in the mapBindings array. The private constructor then reorders the slots into the base
 * constructor's parameter order. mDirtyFlags, under the instance lock, marks a pending pass from
 * invalidateAll until executeBindings clears it.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout tio_main_activity: views found by id only, no variables.
 */
public class TioMainActivityBindingImpl extends TioMainActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the seven ids take slots 1 to 7. For example, R.id.fl_container is
     * slot 1 and becomes container, the third constructor argument, while R.id.tv_chatBadge is
     * slot 2 and becomes chatBadge, the first.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.tv_chatBadge, 2);
        sViewsWithIds.put(R.id.tv_friendBadge, 3);
        sViewsWithIds.put(R.id.tv_tabChat, 4);
        sViewsWithIds.put(R.id.tv_tabFriend, 5);
        sViewsWithIds.put(R.id.tv_tabFind, 6);
        sViewsWithIds.put(R.id.tv_tabMe, 7);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public TioMainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 8 is seven ids plus the root slot. Each id must be on a view of its cast
        // type, or the constructor throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TioMainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // After the root's plain tag is cleared, the binding is stored on the root for
        // DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks the first pass as pending, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings so a set and a clear cannot overlap.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executePendingBindings for a later frame instead of binding now.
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
        // No variables exist, so every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with zero local fields, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag only, because the views carry no bound values to refresh.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
