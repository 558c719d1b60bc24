/*
 * Connects a layout with a LinearLayout root and three TextViews to a ProtocolView, so that a tap
 * on each text is forwarded to that object's onAgreementClick, onLinkClick or onPrivacyClick.
 * Setting the variable, through setProtocolView or setVariable, marks flag 0x1, and invalidateAll
 * marks 0x2. executeBindings takes the flags and clears them under the object lock, then attaches
 * the three listeners or removes them. Each listener object is created on the first bind that has
 * a non-null ProtocolView and is reused after that, with only its target changed.
 */
package com.lanrafen.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.BR;

public class AccountProtocolViewBindingImpl extends AccountProtocolViewBinding  {

    /**
     * Both tables are null: there are no included layouts and no views found only by id, so
     * mapBindings finds all four slots by their binding tags.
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
     * These start null and are built on the first bind with a non-null ProtocolView, then reused;
     * setValue only swaps their target.
     */
    private OnClickListenerImpl1 mLinkClickListener;
    private OnClickListenerImpl2 mPrivacyClickListener;

    public AccountProtocolViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: slot 0 is the root LinearLayout and slots 1 to 3 are the TextViews
        // handed to the super constructor in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountProtocolViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.agreementText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyText.setTag(null);
        this.linkText.setTag(null);
        setRootTag(root);
        // Queues the first bind with flag 0x2, so the listeners are set as soon as bindings
        // execute.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because a full rebind already covers a pending 0x1;
                // this also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and executeBindings use to change
        // mDirtyFlags.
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
        // Only the id BR.data is accepted, and its value must be a ProtocolView or the cast throws
        // ClassCastException; any other id returns false and changes nothing.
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
        // Null is accepted, and the next bind then removes all three click listeners.
        this.mProtocolView = ProtocolView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // requestRebind schedules executeBindings and does not run it at once, so several setter
        // calls can share one pass.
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
            // The flags are copied and zeroed in one locked step, so a change marked while views
            // are being updated sets a new flag and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener agreementClickListener = null;
        OnClickListenerImpl agreementClickListenerImpl = null;
        // The field is read once into a local, so all three listeners target the same object.
        com.lanrafen.account.widget.ProtocolView protocolView = mProtocolView;
        android.view.View.OnClickListener linkClickListener = null;
        OnClickListenerImpl1 linkClickListenerImpl = null;
        android.view.View.OnClickListener privacyClickListener = null;
        OnClickListenerImpl2 privacyClickListenerImpl = null;

        // Mask 0x3 covers both flags: after invalidateAll the flags are 0x2 and 0x2 & 0x3 = 0x2,
        // and after setProtocolView 0x1 & 0x3 = 0x1, so either path rebuilds the listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ProtocolView the three listener locals stay null, and the block
                // below then removes click handling.
                if (protocolView != null) {
                    // read protocolView::onAgreementClick
                    agreementClickListenerImpl = ((mAgreementClickListener == null) ? (mAgreementClickListener = new OnClickListenerImpl()) : mAgreementClickListener).setValue(protocolView);
                    // setValue returns the cached instance itself here, because protocolView is
                    // known to be non-null.
                    agreementClickListener = agreementClickListenerImpl;
                    // read protocolView::onLinkClick
                    linkClickListenerImpl = ((mLinkClickListener == null) ? (mLinkClickListener = new OnClickListenerImpl1()) : mLinkClickListener).setValue(protocolView);
                    linkClickListener = linkClickListenerImpl;
                    // read protocolView::onPrivacyClick
                    privacyClickListenerImpl = ((mPrivacyClickListener == null) ? (mPrivacyClickListener = new OnClickListenerImpl2()) : mPrivacyClickListener).setValue(protocolView);
                    privacyClickListener = privacyClickListenerImpl;
                }
            }
        // Same mask as above, so the views change exactly when the listeners were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null removes a listener left over from an earlier ProtocolView.
            this.agreementText.setOnClickListener(agreementClickListener);
            this.privacyText.setOnClickListener(privacyClickListener);
            this.linkText.setOnClickListener(linkClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The click target; it is replaced on each bind, so one instance serves successive
         * ProtocolView objects.
         */
        private com.lanrafen.account.widget.ProtocolView value;
        public OnClickListenerImpl setValue(com.lanrafen.account.widget.ProtocolView value) {
            this.value = value;
            // A null target yields a null listener, so a caller can pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The tapped view is forwarded unchanged.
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
            // Forwards the tap to the link handler of the current target.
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
            // Forwards the tap to the privacy handler of the current target.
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
