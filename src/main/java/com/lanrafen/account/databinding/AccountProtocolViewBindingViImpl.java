/*
 * Binds a layout with a LinearLayout root and three TextViews to a ProtocolView, and routes taps
 * on the texts to its onAgreementClick, onLinkClick and onPrivacyClick. setProtocolView and
 * setVariable store the object and set dirty flag 0x1, while invalidateAll sets 0x2.
 * executeBindings reads the flags and zeroes them under the object lock, then sets the three click
 * listeners, or null ones when there is no ProtocolView. Each listener object is made lazily on
 * the first bind with a non-null target and is kept for later binds, with only its target
 * replaced.
 */
package com.lanrafen.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.BR;

public class AccountProtocolViewBindingViImpl extends AccountProtocolViewBinding  {

    /**
     * No included layouts and no id-only views, so every one of the four slots is located through
     * its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mAgreementClickListener;
    /**
     * Each starts null, is created on the first bind that has a ProtocolView, and is then reused
     * with a new target.
     */
    private OnClickListenerImpl1 mLinkClickListener;
    private OnClickListenerImpl2 mPrivacyClickListener;

    public AccountProtocolViewBindingViImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout and 1 to 3 are the TextViews, passed to super in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountProtocolViewBindingViImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the binding tags that mapBindings relied on to locate these views.
        this.agreementText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyText.setTag(null);
        this.linkText.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2 and requests a bind, so the listeners get attached on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, since a full rebind covers it, and also replaces the
                // all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the code that sets and clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is handled; a value of another type throws ClassCastException, and any
        // other id returns false.
        if (BR.data == variableId) {
            setProtocolView((com.lanrafen.account.widget.ProtocolView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProtocolView(@Nullable com.lanrafen.account.widget.ProtocolView ProtocolView) {
        // A null value is allowed; the next bind then clears the listeners on all three texts.
        this.mProtocolView = ProtocolView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Schedules a pass rather than binding immediately, so repeated sets can be handled
        // together.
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
            // Taking and zeroing the flags together means a change marked during view updates is
            // kept for its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener agreementClickListener = null;
        OnClickListenerImpl agreementClickListenerImpl = null;
        // A single read, so the three listeners all point at the same ProtocolView.
        com.lanrafen.account.widget.ProtocolView protocolView = mProtocolView;
        android.view.View.OnClickListener linkClickListener = null;
        OnClickListenerImpl1 linkClickListenerImpl = null;
        android.view.View.OnClickListener privacyClickListener = null;
        OnClickListenerImpl2 privacyClickListenerImpl = null;

        // Both flags fall inside mask 0x3: invalidateAll gives 0x2 & 0x3 = 0x2 and setProtocolView
        // gives 0x1 & 0x3 = 0x1, so each rebuilds the listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // When protocolView is null the locals remain null and the views lose their click
                // listeners below.
                if (protocolView != null) {
                    // read protocolView::onAgreementClick
                    agreementClickListenerImpl = ((mAgreementClickListener == null) ? (mAgreementClickListener = new OnClickListenerImpl()) : mAgreementClickListener).setValue(protocolView);
                    // A non-null target makes setValue return the cached listener object.
                    agreementClickListener = agreementClickListenerImpl;
                    // read protocolView::onLinkClick
                    linkClickListenerImpl = ((mLinkClickListener == null) ? (mLinkClickListener = new OnClickListenerImpl1()) : mLinkClickListener).setValue(protocolView);
                    linkClickListener = linkClickListenerImpl;
                    // read protocolView::onPrivacyClick
                    privacyClickListenerImpl = ((mPrivacyClickListener == null) ? (mPrivacyClickListener = new OnClickListenerImpl2()) : mPrivacyClickListener).setValue(protocolView);
                    privacyClickListener = privacyClickListenerImpl;
                }
            }
        // The mask matches the one above, so the views are updated only after the listeners were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null value detaches whatever listener was set for an earlier ProtocolView.
            this.agreementText.setOnClickListener(agreementClickListener);
            this.privacyText.setOnClickListener(privacyClickListener);
            this.linkText.setOnClickListener(linkClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The current click target; it is swapped on each bind, so the same instance serves each
         * new ProtocolView.
         */
        private com.lanrafen.account.widget.ProtocolView value;
        public OnClickListenerImpl setValue(com.lanrafen.account.widget.ProtocolView value) {
            this.value = value;
            // Null in gives null out, which turns "no target" into "no listener".
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the agreement handler.
            this.value.onAgreementClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lanrafen.account.widget.ProtocolView value;
        public OnClickListenerImpl1 setValue(com.lanrafen.account.widget.ProtocolView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the link handler.
            this.value.onLinkClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lanrafen.account.widget.ProtocolView value;
        public OnClickListenerImpl2 setValue(com.lanrafen.account.widget.ProtocolView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the privacy handler.
            this.value.onPrivacyClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): protocolView
        flag 1 (0x2L): null
    flag mapping end*/
}
