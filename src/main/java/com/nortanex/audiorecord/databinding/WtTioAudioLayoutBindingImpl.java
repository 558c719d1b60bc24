/*
 * Data-binding implementation for an audio recording overlay layout that has no binding variables.
 * The constructor maps the root FrameLayout and nine id-tagged views into a ten-slot array and
 * passes them to the superclass. The dirty-flag methods only track whether a rebind is pending:
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings clears the flag
 * without touching any view.
 */
package com.nortanex.audiorecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortanex.audiorecord.R;

public class WtTioAudioLayoutBindingImpl extends WtTioAudioLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 belongs to the untagged root, so
        // the array needs 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_normal, 1);
        sViewsWithIds.put(R.id.timer, 2);
        sViewsWithIds.put(R.id.gif_image, 3);
        sViewsWithIds.put(R.id.v_divider, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.cl_cancel, 6);
        sViewsWithIds.put(R.id.gif_image_cancel, 7);
        sViewsWithIds.put(R.id.v_divider_cancel, 8);
        sViewsWithIds.put(R.id.tv_tip_cancel, 9);
    }

    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public WtTioAudioLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WtTioAudioLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by index; for example, the
        // cancel container (slot 6) comes before the normal container (slot 1).
        super(bindingComponent, root, 0,
              (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
              (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
              (com.nortanex.audiorecord.internal.WtImageView) bindings[3],
              (android.widget.ImageView) bindings[7],
              (android.widget.Chronometer) bindings[2],
              (android.widget.TextView) bindings[5],
              (android.widget.TextView) bindings[9],
              (android.view.View) bindings[4],
              (android.view.View) bindings[8]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings left on the root; setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // No variables are declared, so any id and value is accepted and ignored while still
        // reporting success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
