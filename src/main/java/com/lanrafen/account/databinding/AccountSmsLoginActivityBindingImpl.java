/*
 * Concrete binding for the SMS-login activity layout. It locates the root and the container
 * FrameLayout and stores the activity variable, but binds no expressions, so executeBindings only
 * clears the dirty flags.
 */
package com.lanrafen.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.R;

public class AccountSmsLoginActivityBindingImpl extends AccountSmsLoginActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container sits in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.fl_container, 1);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public AccountSmsLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AccountSmsLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks the initial bind; hasPendingBindings is the only reader of these bits.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.lanrafen.account.BR.data == variableId) {
            setActivity((com.lanrafen.account.feature.login_sms.SmsLoginActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(com.lanrafen.account.feature.login_sms.SmsLoginActivity Activity) {
        // Only stores the reference. No dirty bit, notification or rebind follows, and
        // executeBindings does not read it.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flags, and hasPendingBindings then
            // reports false.
            mDirtyFlags = 0;
        }
    }
}
