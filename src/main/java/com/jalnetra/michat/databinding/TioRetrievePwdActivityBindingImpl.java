/*
 * Finds the three views of the retrieve-password layout and hands them to the typed fields.
 * mapBindings fills a four-slot array from the id table, and the private constructor casts each
 * slot. Then the root is tagged and a rebind is queued. With no variables, the rebind just clears
 * mDirtyFlags.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout tio_retrieve_pwd_activity: views found by id only, no variables.
 */
public class TioRetrievePwdActivityBindingImpl extends TioRetrievePwdActivityBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the constructor order: 1 backBtn, 2 accountInput, 3 nextBtn.
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.accountInput, 2);
        sViewsWithIds.put(R.id.nextBtn, 3);
    }

    /**
     * -1 sets every bit, so the binding reads as pending until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1;

    public TioRetrievePwdActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TioRetrievePwdActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view is of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
        // Always false: no variable id is recognized.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock as invalidateAll, so hasPendingBindings reads a whole
            // value.
            mDirtyFlags = 0;
        }
    }
}
