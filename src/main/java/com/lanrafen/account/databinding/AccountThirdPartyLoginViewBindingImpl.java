/*
 * Binds the third-party login layout to a ThirdPartyLoginView, giving its two icons click
 * listeners that forward to the view's onFirstClick and onSecondClick. setView stores the view and
 * sets flag 0x1, and invalidateAll sets flag 0x2. executeBindings takes and clears the flags under
 * the lock and, if either bit was set, installs or clears the two listeners. No observable fields
 * are tracked, so field changes never trigger a rebind.
 */
package com.lanrafen.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.BR;
import com.lanrafen.account.R;
import com.lanrafen.account.widget.ThirdPartyLoginView;

public class AccountThirdPartyLoginViewBindingImpl extends AccountThirdPartyLoginViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Ids for views without expressions. With the root at slot 0 and the icons at slots 1 and 2,
     * they make up the 6 slots mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.v_line1, 4);
        sViewsWithIds.put(R.id.v_line2, 5);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private LoginViewSecondClickListener mViewOnFirstClickAndroi;
    /**
     * Reused holders: the field typed LoginViewFirstClickListener serves the second icon, and the
     * one above serves the first.
     */
    private LoginViewFirstClickListener mViewOnSecondClickAndroi;

    public AccountThirdPartyLoginViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private AccountThirdPartyLoginViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is part of the only mask executeBindings tests, so it forces both
                // listeners to be set again.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the BR.data id is accepted. Other ids return false.
        if (BR.data == variableId) {
            // A non-null value that is not a ThirdPartyLoginView throws ClassCastException here.
            setView((ThirdPartyLoginView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(ThirdPartyLoginView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewOnFirstClickAndroid = null;
        android.view.View.OnClickListener viewOnSecondClickAndroid = null;
        ThirdPartyLoginView view = mView;


        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view both listeners stay null, so the icons lose their click handlers.
            // Otherwise each holder is created once and pointed at the current view.
            if (view != null) {
                // read (view != null ? view::onFirstClick : null)
                viewOnFirstClickAndroid = (((mViewOnFirstClickAndroi == null) ? (mViewOnFirstClickAndroi = new LoginViewSecondClickListener()) : mViewOnFirstClickAndroi).setValue(view));
                // read (view != null ? view::onSecondClick : null)
                viewOnSecondClickAndroid = (((mViewOnSecondClickAndroi == null) ? (mViewOnSecondClickAndroi = new LoginViewFirstClickListener()) : mViewOnSecondClickAndroi).setValue(view));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setView(v) sets 0x1, so 0x3 matches and firstIcon gets the holder that
            // calls v.onFirstClick.
            this.firstIcon.setOnClickListener(viewOnFirstClickAndroid);
            this.secondIcon.setOnClickListener(viewOnSecondClickAndroid);
        }
    }
    // Listener Stub Implementations
    public static class LoginViewSecondClickListener implements android.view.View.OnClickListener{
        private ThirdPartyLoginView value;
        /**
         * Returns null for a null view so the result can clear a click directly. onClick assumes a
         * view was set.
         */
        public LoginViewSecondClickListener setValue(ThirdPartyLoginView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstClick(arg0);
        }
    }
    public static class LoginViewFirstClickListener implements android.view.View.OnClickListener{
        private ThirdPartyLoginView value;
        public LoginViewFirstClickListener setValue(ThirdPartyLoginView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondClick(arg0);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
