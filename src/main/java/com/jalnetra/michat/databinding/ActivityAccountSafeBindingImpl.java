/*
 * Concrete binding for activity_account_safe that finds seven views by id; it has no variables or
 * observed fields, and its binding pass only clears the dirty flag.
 */
package com.jalnetra.michat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnetra.michat.R;

/**
 * Binds layout activity_account_safe: views found by id only, no variables.
 */
public class ActivityAccountSafeBindingImpl extends ActivityAccountSafeBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map; slot 0 is the root, so these ids take slots 1 through 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tel, 1);
        sViewsWithIds.put(R.id.tv_tel, 2);
        sViewsWithIds.put(R.id.rl_mail, 3);
        sViewsWithIds.put(R.id.tv_mail, 4);
        sViewsWithIds.put(R.id.rl_modify_pwd, 5);
        sViewsWithIds.put(R.id.rl_security_question, 6);
        sViewsWithIds.put(R.id.rl_modify_del, 7);
    }

    /**
     * -1 sets every bit, so a pass stays pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ActivityAccountSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are the 7 ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityAccountSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching parent parameter, so a layout element of
        // another type fails here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Keeps this binding findable from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag bit; any nonzero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as invalidateAll and executeBindings, so a reader on
            // another thread sees their latest write.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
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
