/*
 * Binds a PinFragment's observable string fields to the views of its layout and writes edits in
 * etAmount, etGift and etMoney back into amount, gift and money. setFragment, invalidateAll and
 * field changes set bits in mDirtyFlags, and executeBindings takes and clears them and recomputes
 * only the affected views. The send view tvMsgChannelPub is enabled only when both money and
 * amount are non-empty. tvExtra shows a zero_money string when money is empty, and otherwise the
 * formatted money. Text watchers are installed only on a full invalidation.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;

/**
 * Bit layout of mDirtyFlags here: 0x1 money, 0x2 amountHint, 0x4 moneyHint, 0x8 amount, 0x10 gift,
 * 0x20 giftHint, 0x40 fragment variable, 0x80 full invalidation. Bits 0x100 to 0x2000 live only
 * inside one executeBindings call.
 */
public class WalletRedpaperPinFragmentBindingImpl extends WalletRedpaperPinFragmentBinding  {

    /**
     * Null, so mapBindings receives no included-layout information.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views without binding expressions to array slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 5 the expression-bound views, so these id-only views
        // take slots 6 to 15 of the 16-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_money, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_yuan, 8);
        sViewsWithIds.put(R.id.rl_amount, 9);
        sViewsWithIds.put(R.id.tv_amount, 10);
        sViewsWithIds.put(R.id.tv_ge, 11);
        sViewsWithIds.put(R.id.rl_gift, 12);
        sViewsWithIds.put(R.id.tv_gift, 13);
        sViewsWithIds.put(R.id.tv_tip, 14);
        sViewsWithIds.put(R.id.tv_moneySymbol, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener
    private com.nortanex.wallet.databinding.WalletRedpaperPinFragmentBindingImpl.PinFragmentClickListener mFragmentOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAmountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the etAmount text into fragment.amount. That set marks 0x8 through
        // onBoundField3Changed, which re-runs both the etAmount text and the enable check for
        // tvMsgChannelPub.
        @Override
        public void onChange() {
            // Inverse of fragment.amount.get()
            //         is fragment.amount.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAmount);
            // localize variables for thread safety
            // fragment.amount != null
            boolean fragmentAmountJavaLangObjectNull = false;
            // fragment.amount
            androidx.databinding.ObservableField<java.lang.String> fragmentAmount = null;
            // fragment
            com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment fragment = mFragment;


            // A missing fragment or amount field drops the edit.
            fragmentAmountJavaLangObjectNull = (fragment) != (null);
            if (fragmentAmountJavaLangObjectNull) {




                fragmentAmount = fragment.amount;

                fragmentAmountJavaLangObjectNull = (fragmentAmount) != (null);
                if (fragmentAmountJavaLangObjectNull) {




                    fragmentAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for etGift and fragment.gift, which marks 0x10 and only refreshes the etGift
     * text.
     */
    private androidx.databinding.InverseBindingListener etGiftandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.gift.get()
            //         is fragment.gift.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etGift);
            // localize variables for thread safety
            // fragment.gift
            androidx.databinding.ObservableField<java.lang.String> fragmentGift = null;
            // fragment
            com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment fragment = mFragment;
            // fragment.gift != null
            boolean fragmentGiftJavaLangObjectNull = false;


            // No fragment or no gift field means the edit is not stored.
            fragmentGiftJavaLangObjectNull = (fragment) != (null);
            if (fragmentGiftJavaLangObjectNull) {




                fragmentGift = fragment.gift;

                fragmentGiftJavaLangObjectNull = (fragmentGift) != (null);
                if (fragmentGiftJavaLangObjectNull) {




                    fragmentGift.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for etMoney and fragment.money. Marking 0x1 re-evaluates tvExtra and the
     * enabled state, because both depend on money.
     */
    private androidx.databinding.InverseBindingListener etMoneyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.money.get()
            //         is fragment.money.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMoney);
            // localize variables for thread safety
            // fragment.money != null
            boolean fragmentMoneyJavaLangObjectNull = false;
            // fragment
            com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment fragment = mFragment;
            // fragment.money
            androidx.databinding.ObservableField<java.lang.String> fragmentMoney = null;


            // Both references must be non-null before money is written.
            fragmentMoneyJavaLangObjectNull = (fragment) != (null);
            if (fragmentMoneyJavaLangObjectNull) {




                fragmentMoney = fragment.money;

                fragmentMoneyJavaLangObjectNull = (fragmentMoney) != (null);
                if (fragmentMoneyJavaLangObjectNull) {




                    fragmentMoney.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 16 slots from the inflated root before the private constructor hands them
     * out.
     */
    public WalletRedpaperPinFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private WalletRedpaperPinFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 matches the registration ids 0 to 5 used in executeBindings for money, amountHint,
        // moneyHint, amount, gift and giftHint.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        // Removes the tags that mapBindings used to find the bound views.
        this.etAmount.setTag(null);
        this.etGift.setTag(null);
        this.etMoney.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExtra.setTag(null);
        this.tvMsgChannelPub.setTag(null);
        // Associates the root with this binding, then marks everything dirty so the first pass
        // fills every view and installs the watchers.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every mask tested in executeBindings contains 0x80, so setting only this bit forces each
     * branch. The watcher setup is gated on 0x80 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, including bits set after executeBindings took its
     * snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.fragment is handled; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment and marks 0x40. That bit is part of every read mask, so all fields are
     * read from the new fragment and re-registered, and the click listener is retargeted.
     */
    @Override
    public void setFragment(com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * localFieldId is the updateRegistration id: 0 money, 1 amountHint, 2 moneyHint, 3 amount, 4
     * gift, 5 giftHint. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBoundField0Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onBoundField1Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onBoundField2Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onBoundField3Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onBoundField4Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onBoundField5Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * money changed as a whole (BR._all): marks 0x1; returning true reports that the views need a
     * rebind.
     */
    private boolean onBoundField0Changed(androidx.databinding.ObservableField<java.lang.String> BoundField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * amountHint change marks 0x2, which updates only the etAmount hint.
     */
    private boolean onBoundField1Changed(androidx.databinding.ObservableField<java.lang.String> BoundField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * moneyHint change marks 0x4, which updates only the etMoney hint.
     */
    private boolean onBoundField2Changed(androidx.databinding.ObservableField<java.lang.String> BoundField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * amount change marks 0x8, which feeds both the etAmount text and the enable check (mask
     * 0xc9).
     */
    private boolean onBoundField3Changed(androidx.databinding.ObservableField<java.lang.String> BoundField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * gift change marks 0x10, which updates only the etGift text.
     */
    private boolean onBoundField4Changed(androidx.databinding.ObservableField<java.lang.String> BoundField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * giftHint change marks 0x20, which updates only the etGift hint.
     */
    private boolean onBoundField5Changed(androidx.databinding.ObservableField<java.lang.String> BoundField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the flags, evaluates the expressions whose inputs changed, then writes the matching
     * views; the enable state combines money and amount.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for the
        // next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragmentEnableBoolean = false;
        java.lang.String fragmentMoneyHintGet = null;
        java.lang.String fragmentMoneyGet = null;
        boolean fragmentMoneyJavaLangStringEmpty = false;
        boolean fragmentAmountJavaLangStringEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> fragmentMoney = null;
        java.lang.String fragmentMoneyText = null;
        com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment fragment = mFragment;
        com.nortanex.wallet.databinding.WalletRedpaperPinFragmentBindingImpl.PinFragmentClickListener fragmentOnClickAndroidViewViewOnClickListenerImpl = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentMoneyHint = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentAmount = null;
        java.lang.String fragmentAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentGift = null;
        java.lang.String fragmentGiftGet = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentGiftHint = null;
        java.lang.String fragmentGiftHintGet = null;
        java.lang.String fragmentAmountHintGet = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentAmountHint = null;
        float fragmentEnableBooleanAlpha1Alpha03 = 0;

        // 0xff covers every input bit; with none set, all reads are skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc9 includes the amount bit 0x8 as well as money, because the enable check needs
            // money's emptiness even when only amount changed.
            if ((dirtyFlags & 0xc9L) != 0) {

                        if (fragment != null) {
                            // read fragment.money
                            fragmentMoney = fragment.money;
                        }
                        // Re-registers id 0 on the current money field so later set calls reach
                        // onBoundField0Changed.
                        updateRegistration(0, fragmentMoney);


                        if (fragmentMoney != null) {
                            // read fragment.money.get()
                            fragmentMoneyGet = fragmentMoney.get();
                        }


                        // read TextUtils.isEmpty(fragment.money.get())
                        fragmentMoneyJavaLangStringEmpty = android.text.TextUtils.isEmpty(fragmentMoneyGet);
                // Non-empty money sets 0x100, which makes the amount re-read below decide the
                // enable state; empty money sets 0x200, which is not tested later.
                if((dirtyFlags & 0xc9L) != 0) {
                    if(fragmentMoneyJavaLangStringEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // 0xc1 (money, fragment, invalidation) decides the tvExtra text: non-empty money
                // sets 0x400 to format it, empty sets 0x800.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(fragmentMoneyJavaLangStringEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // The click listener depends only on the fragment, so it is rebuilt just for 0x40 or
            // 0x80, reusing one listener object.
            if ((dirtyFlags & 0xc0L) != 0) {

                        if (fragment != null) {
                            // read fragment::onClick
                            if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                                mFragmentOnClickAndroidViewViewOnClickListener = new com.nortanex.wallet.databinding.WalletRedpaperPinFragmentBindingImpl.PinFragmentClickListener();
                            }
                            fragmentOnClickAndroidViewViewOnClickListenerImpl = mFragmentOnClickAndroidViewViewOnClickListener.setFragment(fragment);
                        }
            }
            // 0xc2: amountHint, fragment or invalidation; registers id 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (fragment != null) {
                            // read fragment.amountHint
                            fragmentAmountHint = fragment.amountHint;
                        }
                        updateRegistration(1, fragmentAmountHint);


                        if (fragmentAmountHint != null) {
                            // read fragment.amountHint.get()
                            fragmentAmountHintGet = fragmentAmountHint.get();
                        }
            }
            // 0xc4: moneyHint, fragment or invalidation; registers id 2.
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (fragment != null) {
                            // read fragment.moneyHint
                            fragmentMoneyHint = fragment.moneyHint;
                        }
                        updateRegistration(2, fragmentMoneyHint);


                        if (fragmentMoneyHint != null) {
                            // read fragment.moneyHint.get()
                            fragmentMoneyHintGet = fragmentMoneyHint.get();
                        }
            }
            // 0xc8: amount, fragment or invalidation; registers id 3 and reads the text for
            // etAmount.
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (fragment != null) {
                            // read fragment.amount
                            fragmentAmount = fragment.amount;
                        }
                        updateRegistration(3, fragmentAmount);


                        if (fragmentAmount != null) {
                            // read fragment.amount.get()
                            fragmentAmountGet = fragmentAmount.get();
                        }
            }
            // 0xd0: gift, fragment or invalidation; registers id 4.
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (fragment != null) {
                            // read fragment.gift
                            fragmentGift = fragment.gift;
                        }
                        updateRegistration(4, fragmentGift);


                        if (fragmentGift != null) {
                            // read fragment.gift.get()
                            fragmentGiftGet = fragmentGift.get();
                        }
            }
            // 0xe0: giftHint, fragment or invalidation; registers id 5.
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (fragment != null) {
                            // read fragment.giftHint
                            fragmentGiftHint = fragment.giftHint;
                        }
                        updateRegistration(5, fragmentGiftHint);


                        if (fragmentGiftHint != null) {
                            // read fragment.giftHint.get()
                            fragmentGiftHintGet = fragmentGiftHint.get();
                        }
            }
        }

        // the amount only matters when the money is not empty (0x100)
        if ((dirtyFlags & 0x100L) != 0) {
            // Reads amount again here because the amount branch above may not have run. For
            // example, a change to money alone (0x1) sets 0x100 but not 0x8.
            if (fragment != null) {
                // read fragment.amount
                fragmentAmount = fragment.amount;
            }
            // Registering id 3 again points the amount observer at the field just read.
            updateRegistration(3, fragmentAmount);

            if (fragmentAmount != null) {
                // read fragment.amount.get()
                fragmentAmountGet = fragmentAmount.get();
            }

            // read TextUtils.isEmpty(fragment.amount.get())
            fragmentAmountJavaLangStringEmpty = android.text.TextUtils.isEmpty(fragmentAmountGet);
        }

        // 0x400 was set above only for non-empty money, so formatYuan never gets an empty value
        // here.
        if ((dirtyFlags & 0x400L) != 0) {
            // read MoneyUtils.formatYuan(fragment.money.get())
            fragmentMoneyText = app.net.MoneyUtils.formatYuan(fragmentMoneyGet);
        }

        // Example: money "" forces the amount to count as empty, so the view is disabled at alpha
        // 0.3 whatever amount holds. Money "10" with amount "" is also disabled. Money "10" with
        // amount "3" enables it at 1.0.
        if ((dirtyFlags & 0xc9L) != 0) {
            if (fragmentMoneyJavaLangStringEmpty) {
                fragmentAmountJavaLangStringEmpty = true;
            }
            // 0x2000 and 0x1000 record which side the amount check took; neither is tested
            // afterwards.
            if((dirtyFlags & 0xc9L) != 0) {
                if(fragmentAmountJavaLangStringEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            fragmentEnableBooleanAlpha1Alpha03 = (fragmentAmountJavaLangStringEmpty) ? (0.3f) : (1.0f);
            fragmentEnableBoolean = !fragmentAmountJavaLangStringEmpty;
        }

        // Empty or null money, including when no fragment is bound, shows the zero_money string;
        // otherwise the formatted value from the 0x400 step stays.
        if ((dirtyFlags & 0xc1L) != 0) {
                if(fragmentMoneyJavaLangStringEmpty) {
                        // read @string/zero_money
                        fragmentMoneyText = this.tvExtra.getResources().getString(com.nortanex.wallet.R.string.zero_money);
                }
        }
        else {
                // With no money-related bit set, tvExtra is not written, so this null is never
                // applied.
                fragmentMoneyText = null;
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {

            // Each view write uses the same mask as its read, so unchanged views are left alone.
            this.etAmount.setHint(fragmentAmountHintGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAmount, fragmentAmountGet);
        }
        // Watchers for the three edit texts are attached only on full invalidation, once after
        // construction or an invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAmountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGift, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGiftandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMoney, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMoneyandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.etGift.setHint(fragmentGiftHintGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGift, fragmentGiftGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.etMoney.setHint(fragmentMoneyHintGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // etMoney and tvExtra both depend only on money, fragment and invalidation (0xc1), so
            // they update together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMoney, fragmentMoneyGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtra, fragmentMoneyText);
        }
        if ((dirtyFlags & 0xc9L) != 0) {

            // View.setAlpha needs API 11, so older platforms keep full opacity but still get the
            // enabled flag.
            if(getBuildSdkInt() >= 11) { this.tvMsgChannelPub.setAlpha(fragmentEnableBooleanAlpha1Alpha03); }
            this.tvMsgChannelPub.setEnabled(fragmentEnableBoolean);
        }
        // A null fragment gives a null listener, which removes the click handler.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.tvMsgChannelPub.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListenerImpl);
        }
    }
    // Listener Stub Implementations
    public static class PinFragmentClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks go to; the same listener is reused and retargeted on each
         * fragment change.
         */
        private com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment value;
        /**
         * Returns null for a null fragment so no listener is installed; otherwise returns this
         * object.
         */
        public PinFragmentClickListener setFragment(com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the click and its view on to the stored fragment's onClick.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }
    }
}
