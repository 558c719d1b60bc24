/*
 * Concrete binding for layout tio_call_video_ntf_fragment, which has neither id-mapped views nor
 * variables. The constructor tags the root with the binding and calls invalidateAll, and
 * executeBindings only clears the flag that set.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout tio_call_video_ntf_fragment: views found by id only, no variables.
 */
public class TioCallVideoNtfFragmentBindingImpl extends TioCallVideoNtfFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

    }

    /**
     * Initialised with all bits set, so the binding counts as pending until the first bind pass
     * clears it.
     */
    private long mDirtyFlags = -1;

    public TioCallVideoNtfFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root at index 0; the empty id table adds none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TioCallVideoNtfFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this object when given the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Rebinding is deferred to a later frame; with no views bound, it only resets mDirtyFlags.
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
        // No variable id is known, so none can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
