/*
 * Binds the security-question layout, which has no variables or expressions. It locates the title
 * bar, a container view, three spinners with their ClearEditText answers and the done text, then
 * hands them to the superclass. The dirty flag only records whether a rebind is pending, and
 * executeBindings has no views to update, so a rebind just clears it.
 */
package com.lanrafen.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.R;
import com.lanrafen.account.feature.register.ClearEditText;
import com.nortanex.androidutils.widget.WtTitleBar;

public class ActivitySecurityQuestionBindingImpl extends ActivitySecurityQuestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Every view besides the root is listed here, filling slots 1 to 9 of the 10 that mapBindings
     * returns. Slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secure_setting_toobar, 1);
        sViewsWithIds.put(R.id.secure_setting_view, 2);
        sViewsWithIds.put(R.id.security_question_spinner_one, 3);
        sViewsWithIds.put(R.id.security_question_one_et, 4);
        sViewsWithIds.put(R.id.security_question_spinner_two, 5);
        sViewsWithIds.put(R.id.security_question_two_et, 6);
        sViewsWithIds.put(R.id.security_question_spinner_three, 7);
        sViewsWithIds.put(R.id.security_question_three_et, 8);
        sViewsWithIds.put(R.id.security_question_done, 9);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ActivitySecurityQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }
    private ActivitySecurityQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: there are no observable fields, so onFieldChange returns false for
        // any input.
        super(bindingComponent, root, 0
            , (WtTitleBar) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[9]
            , (ClearEditText) bindings[4]
            , (AppCompatSpinner) bindings[3]
            , (AppCompatSpinner) bindings[7]
            , (AppCompatSpinner) bindings[5]
            , (ClearEditText) bindings[8]
            , (ClearEditText) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, standing for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and ignores the value, as there are no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the pending flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
