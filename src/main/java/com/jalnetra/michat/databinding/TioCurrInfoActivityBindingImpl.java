/*
 * Resolves the seventeen views of layout tio_curr_info_activity by id and forwards them to the
 * parent's fields, with no variables to bind. Construction maps the tree into an 18-slot array,
 * casts each slot in the parent's alphabetical parameter order, clears the root's tag, stores the
 * binding on the root and marks it dirty. executeBindings then only resets that mark.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout tio_curr_info_activity: views found by id only, no variables.
 */
public class TioCurrInfoActivityBindingImpl extends TioCurrInfoActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 17 in table order, with slot 0 left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.rl_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_userId, 4);
        sViewsWithIds.put(R.id.tv_loginName, 5);
        sViewsWithIds.put(R.id.rl_nick, 6);
        sViewsWithIds.put(R.id.tv_nick, 7);
        sViewsWithIds.put(R.id.rl_sex, 8);
        sViewsWithIds.put(R.id.tv_sex, 9);
        sViewsWithIds.put(R.id.rl_sign, 10);
        sViewsWithIds.put(R.id.tv_sign, 11);
        sViewsWithIds.put(R.id.rl_location, 12);
        sViewsWithIds.put(R.id.tv_region, 13);
        sViewsWithIds.put(R.id.tv_email, 14);
        sViewsWithIds.put(R.id.tv_phone, 15);
        sViewsWithIds.put(R.id.rl_modifyPwd, 16);
        sViewsWithIds.put(R.id.rl_qrcode, 17);
    }

    private long mDirtyFlags = -1;

    public TioCurrInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 18: 17 ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private TioCurrInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here differs from the id table because arguments follow the parent's
        // alphabetical fields. For example, emailText is third yet comes from R.id.tv_email in
        // slot 14, modifyPwdRow comes from R.id.rl_modifyPwd in slot 16 cast to TextView, and
        // rl_avatar in slot 2 is cast to LinearLayout. A layout view whose type differs from its
        // cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.nortanex.androidutils.widget.imageview.TioImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.nortanex.androidutils.widget.WtTitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first, empty bind pass.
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
