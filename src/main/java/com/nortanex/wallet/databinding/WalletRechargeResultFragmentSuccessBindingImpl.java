/*
 * Binds the recharge success layout to a SuccessFragment. The fragment's money observable fills
 * amountText, and its click handler goes on confirmButton. Changing the fragment or money sets a
 * bit in mDirtyFlags and asks for a rebind, which executeBindings carries out under the same read,
 * clear and apply scheme as the other bindings here.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.recharge_result.fragment.SuccessFragment;

public class WalletRechargeResultFragmentSuccessBindingImpl extends WalletRechargeResultFragmentSuccessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // tv_success and tv_rmb have no binding tag, so they are found by id into slots 3 and 4.
        // Slots 1 and 2 hold the tagged views and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_success, 3);
        sViewsWithIds.put(R.id.tv_rmb, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private SuccessClickListener mFragmentOnClickListener;

    public WalletRechargeResultFragmentSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WalletRechargeResultFragmentSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is a single local observable, id 0, which is the fragment's money.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x4 falls inside both masks that executeBindings tests, so the next
                // pass sets the text and the listener.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.fragment is accepted; the value is cast to SuccessFragment, and any other id
        // returns false.
        if (BR.fragment == variableId) {
            setFragment((com.nortanex.wallet.feature.recharge_result.fragment.SuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nortanex.wallet.feature.recharge_result.fragment.SuccessFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 1 (0x2) falls inside both masks, so a new fragment refreshes amountText and the
            // click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0 only for a whole-value change (BR._all); other property ids return false.
     */
    private boolean onChangeFragmentMoney(androidx.databinding.ObservableField<java.lang.String> FragmentMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SuccessFragment fragment = mFragment;
        // 0x7 covers all three bits, so money is read and registered again on any change. The
        // listener mask 0x6 leaves out money-only changes. Example: setting money alone gives
        // dirtyFlags 0x1, so amountText updates while confirmButton keeps its listener.
        long textFlags = dirtyFlags & 0x7L;
        String fragmentMoneyGet = null;
        SuccessClickListener fragmentOnClickListener;

        if (textFlags != 0) {
            if ((dirtyFlags & 0x6L) != 0 && fragment != null) {
                SuccessClickListener listener = mFragmentOnClickListener;
                if (listener == null) {
                    listener = new SuccessClickListener();
                    mFragmentOnClickListener = listener;
                }
                fragmentOnClickListener = listener.setFragment(fragment);
            } else {
                fragmentOnClickListener = null;
            }
            // With no fragment, null is registered under id 0, which drops any earlier money
            // listener, and amountText gets null text.
            ObservableField<String> fragmentMoney = fragment != null ? fragment.money : null;
            updateRegistration(0, fragmentMoney);
            if (fragmentMoney != null) {
                fragmentMoneyGet = fragmentMoney.get();
            }
        } else {
            fragmentOnClickListener = null;
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.amountText, fragmentMoneyGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener here, from a missing fragment, clears confirmButton's click handler.
            this.confirmButton.setOnClickListener(fragmentOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.money
        flag 1 (0x2L): fragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public static class SuccessClickListener implements android.view.View.OnClickListener {
        private com.nortanex.wallet.feature.recharge_result.fragment.SuccessFragment value;
        /**
         * Returns null for a null fragment so no listener is installed; otherwise it keeps reusing
         * this instance.
         */
        public SuccessClickListener setFragment(com.nortanex.wallet.feature.recharge_result.fragment.SuccessFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the fragment's onClick.
            this.value.onClick(arg0);
        }
    }
}
