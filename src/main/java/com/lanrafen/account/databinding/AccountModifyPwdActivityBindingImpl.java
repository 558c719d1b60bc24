/*
 * Binds the change-password layout: the root ConstraintLayout goes in slot 0 and the fl_container
 * FrameLayout in slot 1. A ModifyPwdActivity arrives through setVariable, and nothing is observed,
 * so each binding pass only clears its dirty flags.
 */
package com.lanrafen.account.databinding;

import android.view.View;

import com.lanrafen.account.BR;
import com.lanrafen.account.R;

public class AccountModifyPwdActivityBindingImpl extends AccountModifyPwdActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Reset to 2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public AccountModifyPwdActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the two slots from the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AccountModifyPwdActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is registered, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 is the only flag used; it keeps hasPendingBindings true until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.activity is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.lanrafen.account.feature.modify_pwd.ModifyPwdActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the activity. It sets no dirty bit and requests no rebind, since no view depends
     * on it.
     */
    @Override
    public void setActivity(com.lanrafen.account.feature.modify_pwd.ModifyPwdActivity Activity) {
        this.activity = Activity;
    }

    /**
     * Always returns false, because no observable is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view depends on any variable, so a pass only resets the flags to zero.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
