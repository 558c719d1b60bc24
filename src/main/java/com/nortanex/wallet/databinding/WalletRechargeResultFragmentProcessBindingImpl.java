/*
 * Keeps the views of the recharge progress screen in step with a ProcessFragment. The fragment's
 * seven observable fields drive the text, visibility and enabled state of several views, and its
 * click handler is put on cancelButton. A change to an observable, or a new fragment, sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears all bits under the
 * lock and updates only the views whose bits are set. While it reads each field, it registers that
 * observable again under local id 0 to 6, and this is what sends later changes back through
 * onFieldChange.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.recharge_result.fragment.ProcessFragment;

public class WalletRechargeResultFragmentProcessBindingImpl extends WalletRechargeResultFragmentProcessBinding  {

    /**
     * There are no included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // tv_moneyTxt has no binding tag, so it is found by its id and placed in slot 11. That is
        // the last of the 12 slots the constructor asks mapBindings for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_moneyTxt, 11);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Made on the first pass that has a fragment and kept for later rebinds; only the fragment it
     * points to changes.
     */
    @Nullable
    private ProcessClickListener mFragmentOnClickListener;

    public WalletRechargeResultFragmentProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds every view once and puts it into a 12-slot array, which the private constructor
        // then takes apart by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WalletRechargeResultFragmentProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is how many observables this binding can register, matching the local ids 0 to 6
        // handled in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views, so the tags do not stay on
        // the live views.
        this.actionButton.setTag(null);
        this.cancelButton.setTag(null);
        this.closeButton.setTag(null);
        this.closeIcon.setTag(null);
        this.detailText.setTag(null);
        this.messageText.setTag(null);
        this.progressText.setTag(null);
        this.retryButton.setTag(null);
        this.retryIcon.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Plans the first full bind; this replaces the all-ones value from the field initializer
        // with the invalidate-all bit.
        invalidateAll();
    }

    /**
     * Assigns bit 8 (0x100) in place of the old flags rather than adding to them. Every mask
     * tested in executeBindings includes 0x100, so the next pass rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only the id BR.data is accepted, and its value is cast to ProcessFragment, so an object of
     * another type under that id throws ClassCastException. Any other id changes nothing and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setFragment((com.nortanex.wallet.feature.recharge_result.fragment.ProcessFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 7 (0x80), which every per-view mask also holds, so a new fragment refreshes every
     * view and moves each registration to the new fragment's observables. notifyPropertyChanged
     * tells anyone observing this binding itself.
     */
    @Override
    public void setFragment(@Nullable com.nortanex.wallet.feature.recharge_result.fragment.ProcessFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * The local id is the first argument that executeBindings passed to updateRegistration for
     * that observable. Ids outside 0 to 6 fall through and return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentStepThreeEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentStepOneEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentStepTwoEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentProgressInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFragmentAmountVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentResultInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-value change (BR._all, as ObservableField reports when set) by
     * marking bit 0. Any other property id returns false and asks for no rebind.
     */
    private boolean onChangeFragmentStepThreeEnabled(androidx.databinding.ObservableField<java.lang.Boolean> FragmentStepThreeEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentStepOneEnabled(androidx.databinding.ObservableField<java.lang.Boolean> FragmentStepOneEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentStepTwoEnabled(androidx.databinding.ObservableField<java.lang.Boolean> FragmentStepTwoEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for money, which uses bit 3 (0x8); the remaining handlers use bits 4, 5 and 6 in
     * the order of their local ids.
     */
    private boolean onChangeFragmentMoney(androidx.databinding.ObservableField<java.lang.String> FragmentMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentProgressInfo(androidx.databinding.ObservableField<java.lang.String> FragmentProgressInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentAmountVisible(androidx.databinding.ObservableField<java.lang.Boolean> FragmentAmountVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentResultInfo(androidx.databinding.ObservableField<java.lang.String> FragmentResultInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProcessFragment fragment = mFragment;
        boolean stepThreeEnabled;
        boolean stepTwoEnabled;
        String money;
        ProcessClickListener fragmentOnClickListener;
        String progressInfo;
        String resultInfo;
        boolean stepOneEnabled;
        int amountVisibility;

        // 0x1ff covers bits 0 to 8, so this outer test fails only when no tracked bit is set. Each
        // inner mask is one field's bit plus 0x80 and 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Example: if only money changed, dirtyFlags is 0x8 and this test against 0x181 fails,
            // so stepThreeEnabled falls back to false. The matching write below is skipped as
            // well, so detailText and titleText keep their state.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<Boolean> fragmentStepThreeEnabled = fragment != null ? fragment.stepThreeEnabled : null;
                // A null fragment gives a null observable here; registering null drops the
                // listener on the old observable, so it stops driving these views.
                updateRegistration(0, fragmentStepThreeEnabled);
                // safeUnbox turns a missing or null Boolean into false, so views are disabled
                // until the fragment supplies true.
                stepThreeEnabled = ViewDataBinding.safeUnbox(fragmentStepThreeEnabled != null ? fragmentStepThreeEnabled.get() : null);
            } else {
                stepThreeEnabled = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<Boolean> fragmentStepOneEnabled = fragment != null ? fragment.stepOneEnabled : null;
                updateRegistration(1, fragmentStepOneEnabled);
                stepOneEnabled = ViewDataBinding.safeUnbox(fragmentStepOneEnabled != null ? fragmentStepOneEnabled.get() : null);
            } else {
                stepOneEnabled = false;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<Boolean> fragmentStepTwoEnabled = fragment != null ? fragment.stepTwoEnabled : null;
                updateRegistration(2, fragmentStepTwoEnabled);
                stepTwoEnabled = ViewDataBinding.safeUnbox(fragmentStepTwoEnabled != null ? fragmentStepTwoEnabled.get() : null);
            } else {
                stepTwoEnabled = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> fragmentMoney = fragment != null ? fragment.money : null;
                updateRegistration(3, fragmentMoney);
                money = fragmentMoney != null ? fragmentMoney.get() : null;
            } else {
                money = null;
            }
            // The listener is built only when a fragment exists. With a null fragment, null is
            // installed, which removes any click handler from cancelButton.
            if ((dirtyFlags & 0x180L) != 0 && fragment != null) {
                ProcessClickListener listener = mFragmentOnClickListener;
                if (listener == null) {
                    listener = new ProcessClickListener();
                    mFragmentOnClickListener = listener;
                }
                fragmentOnClickListener = listener.setFragment(fragment);
            } else {
                fragmentOnClickListener = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> fragmentProgressInfo = fragment != null ? fragment.progressInfo : null;
                updateRegistration(4, fragmentProgressInfo);
                progressInfo = fragmentProgressInfo != null ? fragmentProgressInfo.get() : null;
            } else {
                progressInfo = null;
            }
            // Example: amountVisible holding true gives View.VISIBLE; false, null or no fragment
            // gives View.GONE.
            long amountVisibilityFlags = dirtyFlags & 0x1a0L;
            if (amountVisibilityFlags != 0) {
                ObservableField<Boolean> fragmentAmountVisible = fragment != null ? fragment.amountVisible : null;
                updateRegistration(5, fragmentAmountVisible);
                boolean amountVisible = ViewDataBinding.safeUnbox(fragmentAmountVisible != null ? fragmentAmountVisible.get() : null);
                if (amountVisibilityFlags != 0) {
                    // Bits 0x400 and 0x200 go only into the local copy of the flags, never into
                    // mDirtyFlags.
                    dirtyFlags |= amountVisible ? 0x400L : 0x200L;
                }
                amountVisibility = amountVisible ? View.VISIBLE : View.GONE;
            } else {
                amountVisibility = 0;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> fragmentResultInfo = fragment != null ? fragment.resultInfo : null;
                updateRegistration(6, fragmentResultInfo);
                resultInfo = fragmentResultInfo != null ? fragmentResultInfo.get() : null;
            } else {
                resultInfo = null;
            }
        } else {
            // Reached only when none of bits 0 to 8 is set. These defaults are never written to a
            // view, because every write below needs one of those bits.
            stepOneEnabled = false;
            stepThreeEnabled = false;
            amountVisibility = 0;
            stepTwoEnabled = false;
            progressInfo = null;
            resultInfo = null;
            money = null;
            fragmentOnClickListener = null;
        }
        // Each write uses the same mask as its read above, so a view is touched only when its
        // source changed, the fragment changed, or everything was invalidated.
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, money);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // One visibility value drives both actionButton and messageText, so they are shown or
            // hidden together.
            this.actionButton.setVisibility(amountVisibility);
            this.messageText.setVisibility(amountVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.cancelButton.setOnClickListener(fragmentOnClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.closeButton.setEnabled(stepOneEnabled);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // stepTwoEnabled drives two views, and stepThreeEnabled below does the same for
            // another pair.
            this.closeIcon.setEnabled(stepTwoEnabled);
            this.retryIcon.setEnabled(stepTwoEnabled);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.detailText.setEnabled(stepThreeEnabled);
            this.titleText.setEnabled(stepThreeEnabled);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.progressText, progressInfo);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.retryButton, resultInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.stepThreeEnabled
        flag 1 (0x2L): fragment.stepOneEnabled
        flag 2 (0x4L): fragment.stepTwoEnabled
        flag 3 (0x8L): fragment.money
        flag 4 (0x10L): fragment.progressInfo
        flag 5 (0x20L): fragment.amountVisible
        flag 6 (0x40L): fragment.resultInfo
        flag 7 (0x80L): fragment
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): fragment.amountVisible.get() is false
        flag 10 (0x400L): fragment.amountVisible.get() is true
    flag mapping end*/
    public static class ProcessClickListener implements android.view.View.OnClickListener {
        /**
         * The fragment that clicks are forwarded to; it is replaced on each rebind that has bit 7
         * or bit 8 set.
         */
        private com.nortanex.wallet.feature.recharge_result.fragment.ProcessFragment value;
        /**
         * Returns null for a null fragment, so the caller installs no listener; otherwise it
         * returns this same instance.
         */
        public ProcessClickListener setFragment(com.nortanex.wallet.feature.recharge_result.fragment.ProcessFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the fragment's own onClick.
            this.value.onClick(arg0);
        }
    }
}
