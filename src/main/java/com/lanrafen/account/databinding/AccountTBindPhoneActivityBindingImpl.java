/*
 * Implements the bind-phone activity binding for a layout with no bound expressions. It maps the
 * root and the container frame and stores the activity passed to setActivity. executeBindings only
 * clears the dirty mask and never touches a view. No fields are observed, so onFieldChange always
 * returns false, and only invalidateAll sets dirty bits.
 */
package com.lanrafen.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.BR;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.t_bind_phone.TBindPhoneActivity;

public class AccountTBindPhoneActivityBindingImpl extends AccountTBindPhoneActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container is slot 1. The root at slot 0 is found by its binding tag, which the
        // constructor clears.
        sViewsWithIds.put(R.id.fl_container, 1);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Holds -1 until the constructor's invalidateAll sets 0x2. hasPendingBindings reports any
     * nonzero value as pending.
     */
    private long mDirtyFlags = -1L;

    public AccountTBindPhoneActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AccountTBindPhoneActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, since nothing in this layout is bound to an observable.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.fragment == variableId) {
            setActivity((TBindPhoneActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(TBindPhoneActivity Activity) {
        // Only stores the activity. No dirty bit is set and no rebind is requested, as
        // executeBindings binds nothing.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty state is cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
