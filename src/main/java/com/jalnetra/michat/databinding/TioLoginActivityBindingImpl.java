/*
 * Binds tio_login_activity by id lookup alone: the layout has no variables, so the binding pushes
 * no data to the views. The static table gives each id a slot in the array that mapBindings fills.
 * The private constructor casts the slots in field order, from topBar in slot 1 to forgetPwdBtn in
 * slot 6. mDirtyFlags, guarded by the instance lock, records a pending pass between invalidateAll
 * and executeBindings.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout tio_login_activity: views found by id only, no variables.
 */
public class TioLoginActivityBindingImpl extends TioLoginActivityBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root, so the six ids fill slots 1 to 6 in the same order as the
     * fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.accountInput, 2);
        sViewsWithIds.put(R.id.pwdInput, 3);
        sViewsWithIds.put(R.id.loginBtn, 4);
        sViewsWithIds.put(R.id.registerBtn, 5);
        sViewsWithIds.put(R.id.forgetPwdBtn, 6);
    }

    /**
     * Every bit is set at first. The constructor's invalidateAll narrows it to 0x1 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1;

    public TioLoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 7 is six ids plus the root slot. A view of a different type under one of
        // these ids makes the constructor's cast throw ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TioLoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[2]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // The root's plain tag was cleared just above. The binding is stored on the root so
        // DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so this write cannot interleave with the clear in executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings for a later frame.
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
        // Rejects every id, because the layout defines no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means nothing is observed, so there is no change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag only, because no view has a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
