/*
 * Binds layout tio_user_fragment by id: seven ids map to slots 1 to 7, mapBindings fills an
 * eight-slot array, and the private constructor casts each slot into the parent's fields. The root
 * is then tagged and one rebind queued. With no variables, that rebind only clears mDirtyFlags.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout tio_user_fragment: views found by id only, no variables.
 */
public class TioUserFragmentBindingImpl extends TioUserFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 feeds statusBar, 2 avatarView, 3 nickText, 4 idText, 5 infoRow, 6 settingsRow, 7
        // walletRow.
        sViewsWithIds.put(R.id.fl_statusBar, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_nick, 3);
        sViewsWithIds.put(R.id.tv_id, 4);
        sViewsWithIds.put(R.id.ll_info, 5);
        sViewsWithIds.put(R.id.ll_settings, 6);
        sViewsWithIds.put(R.id.ll_wallet, 7);
    }

    private long mDirtyFlags = -1;

    public TioUserFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TioUserFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent's parameter order, 2, 4, 5, 3, 6, 1, 7. For example walletRow,
        // the last parameter, takes slot 7, the view with id ll_wallet. A view of another type
        // makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.nortanex.androidutils.widget.imageview.TioImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first rebind once every field is set.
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
        // Always false: the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock invalidateAll uses, so hasPendingBindings turns false only
            // after this runs.
            mDirtyFlags = 0;
        }
    }
}
