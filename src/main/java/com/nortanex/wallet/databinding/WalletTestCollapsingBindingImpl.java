/*
 * Binds a layout whose root is a CoordinatorLayout and which has no variables and no observed
 * fields, so each binding pass only clears the dirty flags.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

public class WalletTestCollapsingBindingImpl extends WalletTestCollapsingBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WalletTestCollapsingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A single view slot, the root; with sViewsWithIds null, no view is mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WalletTestCollapsingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because executeBindings reads no bits at all.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is what makes hasPendingBindings return false after the first
            // pass.
            mDirtyFlags = 0;
        }
    }
}
