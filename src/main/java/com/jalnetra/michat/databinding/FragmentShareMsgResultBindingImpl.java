/*
 * Looks up the recycler view by id once, at construction, and does no expression binding
 * afterwards: variables are refused and a rebind only clears the dirty flag. The public
 * constructor maps the layout's views into an array, and the private one casts them, tags the root
 * and schedules a first rebind.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout fragment_share_msg_result: views found by id only, no variables.
 */
public class FragmentShareMsgResultBindingImpl extends FragmentShareMsgResultBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.recyclerView to slot 1 of the bindings array; slot 0 holds the root, so
     * mapBindings is asked for 2 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll resets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentShareMsgResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentShareMsgResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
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
