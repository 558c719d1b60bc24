/*
 * Fills the withdraw result fragment's text views from five ObservableField<String> members of
 * WithdrawFragment and sends clicks on tvRemark to the fragment's onClick. Each field has a local
 * slot from 0 to 4 and a dirty bit from 0x1 to 0x10. Bit 0x20 marks a new fragment and 0x40 marks
 * a full invalidation. onFieldChange and setFragment set bits under the lock. executeBindings
 * takes a snapshot of the flags, then re-reads, re-registers and re-writes only the parts whose
 * mask matches.
 */
package com.nortanex.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.withdraw_result.WithdrawFragment;

public class WalletWithdrawResultFragmentBindingImpl extends WalletWithdrawResultFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    /**
     * Kept across rebinds so only its target fragment changes, not the listener object.
     */
    @Nullable
    private WithdrawClickListener mFragmentOnClickAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without bound values are listed, at indices 7 to 9; indices 1 to 6 hold the
        // bound views whose tags the constructor clears.
        sViewsWithIds.put(R.id.iv_bg, 7);
        sViewsWithIds.put(R.id.ll_infoContainer, 8);
        sViewsWithIds.put(R.id.iv_bankIcon, 9);
    }

    // dirtyFlags
    private long mDirtyFlags = -1L;

    public WalletWithdrawResultFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: the root plus indices 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WalletWithdrawResultFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, numbered 0 to 4, shared by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
                , (TioImageView) bindings[9]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 shows the header text; it has no public field and is set only in
        // executeBindings.
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAccount.setTag(null);
        this.tvBankCode.setTag(null);
        this.tvBankName.setTag(null);
        this.tvRemark.setTag(null);
        this.btnConfirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x40, so a full invalidation re-reads every
            // field and rewrites every bound view.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.page carries the fragment here; any other id returns false and leaves the binding
        // unchanged.
        if (BR.page == variableId) {
            setFragment((WithdrawFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable WithdrawFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x20 is part of every read mask, so a new fragment re-reads all five fields and
            // replaces the click target.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 bankCode, 1 confirmText, 2
        // headerText, 3 account, 4 bankName; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onFieldBankCodeChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onFieldConfirmTextChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onFieldHeaderTextChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onFieldAccountChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onFieldBankNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onFieldBankCodeChanged(ObservableField<String> field, int fieldId) {
        // Only a BR._all notification, meaning the whole value changed, sets bit 0x1; a
        // notification with any other id returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldConfirmTextChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 drives only the btnConfirm text.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldHeaderTextChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x4 drives only the header text in mboundView2.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldAccountChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x8 drives only tvAccount.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldBankNameChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x10 drives only tvBankName.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit and is bound next time, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> fragmentBankCode = null;
        ObservableField<String> fragmentConfirmText = null;
        WithdrawClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        String fragmentBankCodeGet = null;
        String fragmentHeaderTextGet = null;
        String fragmentAccountGet = null;
        WithdrawFragment fragment = mFragment;
        ObservableField<String> fragmentHeaderText = null;
        String fragmentConfirmTextGet = null;
        ObservableField<String> fragmentAccount = null;
        ObservableField<String> fragmentBankName = null;
        String fragmentBankNameGet = null;

        // 0x7f covers all seven bits, so any pending change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is bankCode's 0x1 plus 0x20 and 0x40; if only bankName changed (0x10), this
            // block is skipped and tvBankCode keeps its text.
            if ((dirtyFlags & 0x61L) != 0) {
                if (fragment != null) {
                    // read fragment.bankCode
                    fragmentBankCode = fragment.bankCode;
                }
                // Re-registers slot 0 on the current field, so a field from a replaced fragment
                // stops marking this binding dirty; with no fragment, null is registered.
                updateRegistration(0, fragmentBankCode);

                if (fragmentBankCode != null) {
                    // read fragment.bankCode.get()
                    fragmentBankCodeGet = fragmentBankCode.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (fragment != null) {
                    // read fragment.confirmText
                    fragmentConfirmText = fragment.confirmText;
                }
                updateRegistration(1, fragmentConfirmText);

                if (fragmentConfirmText != null) {
                    // read fragment.confirmText.get()
                    fragmentConfirmTextGet = fragmentConfirmText.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (fragment != null) {
                    // read fragment.headerText
                    fragmentHeaderText = fragment.headerText;
                }
                updateRegistration(2, fragmentHeaderText);

                if (fragmentHeaderText != null) {
                    // read fragment.headerText.get()
                    fragmentHeaderTextGet = fragmentHeaderText.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (fragment != null) {
                    // read fragment.account
                    fragmentAccount = fragment.account;
                }
                updateRegistration(3, fragmentAccount);

                if (fragmentAccount != null) {
                    // read fragment.account.get()
                    fragmentAccountGet = fragmentAccount.get();
                }
            }
            // The listener is rebuilt only when the fragment changes or everything is invalidated;
            // with a null fragment the local stays null, which clears the click listener below.
            if ((dirtyFlags & 0x60L) != 0 && fragment != null) {
                // reuse one click listener and point it at the current fragment
                fragmentOnClickAndroidViewViewOnClickListener = (((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new WithdrawClickListener()) : mFragmentOnClickAndroidViewViewOnClickListener).setFragment(fragment));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (fragment != null) {
                    // read fragment.bankName
                    fragmentBankName = fragment.bankName;
                }
                updateRegistration(4, fragmentBankName);

                if (fragmentBankName != null) {
                    // read fragment.bankName.get()
                    fragmentBankNameGet = fragmentBankName.get();
                }
            }
        }
        // Each write uses the same mask as its read, so a view is only touched when its value was
        // just re-read.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, fragmentHeaderTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.tvAccount, fragmentAccountGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvBankCode, fragmentBankCodeGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.tvBankName, fragmentBankNameGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Only tvRemark gets the click listener; btnConfirm receives text alone.
            this.tvRemark.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.btnConfirm, fragmentConfirmTextGet);
        }
    }

    /**
     * Forwards clicks to the fragment it currently points at, so executeBindings can reuse one
     * instance.
     */
    public static class WithdrawClickListener implements View.OnClickListener {
        private WithdrawFragment value;

        public WithdrawClickListener setFragment(WithdrawFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the caller would attach no listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null here, since executeBindings attaches this listener only after
            // setting a non-null fragment, and otherwise attaches null.
            this.value.onClick(arg0);
        }
    }
}
