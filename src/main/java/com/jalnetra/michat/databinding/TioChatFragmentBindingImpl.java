/*
 * Finds the four named views of layout tio_chat_fragment by id and passes them to the parent's
 * fields. There are no variables, so binding amounts to clearing a dirty flag. The constructor
 * maps the tree, casts slots in parameter order, clears the root's tag, stores the binding on the
 * root and requests the first rebind.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout tio_chat_fragment: views found by id only, no variables.
 */
public class TioChatFragmentBindingImpl extends TioChatFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * This id-to-slot table starts at slot 1, because slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_statusBar, 1);
        sViewsWithIds.put(R.id.homeTitleBar, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    private long mDirtyFlags = -1;

    public TioChatFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TioChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order, so R.id.tv_empty from slot 3 becomes
        // emptyView and R.id.fl_statusBar from slot 1 becomes statusBar. A view of another type
        // under those ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.jalnetra.michat.widget.titlebar.HomeTitleBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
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
