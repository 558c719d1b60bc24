/*
 * Binds a P2PFragment's observable string fields to the views of its layout and writes user edits
 * back into those fields. setFragment, invalidateAll and changes to the registered
 * ObservableFields set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits, reads only the fields whose bits are set, and pushes the values into the
 * views. The three InverseBindingListener fields run when the text of etFirst, etGift or tvTitle
 * changes and store it in firstText, money or title, which marks that field dirty for the next
 * pass. Whether money is empty also sets the tvExtra text and the enabled state and alpha of
 * tvMsgChannelPub.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;

/**
 * Bit layout of mDirtyFlags in this class: 0x1 money, 0x2 firstText, 0x4 title, 0x8 moneyHint,
 * 0x10 firstHint, 0x20 fragment variable, 0x40 full invalidation. Bits 0x80 to 0x400 exist only
 * inside one executeBindings call.
 */
public class WalletRedpaperP2pFragmentBindingImpl extends WalletRedpaperP2pFragmentBinding  {

    /**
     * Null, so mapBindings gets no included-layout information for this root.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 5 hold the expression-bound views, so these id-only
        // views take slots 6 to 14, which fits the array size of 15 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_red0, 6);
        sViewsWithIds.put(R.id.bg_red, 7);
        sViewsWithIds.put(R.id.rl_money, 8);
        sViewsWithIds.put(R.id.tv_money, 9);
        sViewsWithIds.put(R.id.tv_yuan, 10);
        sViewsWithIds.put(R.id.rl_gift, 11);
        sViewsWithIds.put(R.id.tv_gift, 12);
        sViewsWithIds.put(R.id.tv_tip, 13);
        sViewsWithIds.put(R.id.tv_moneySymbol, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener
    private com.nortanex.wallet.databinding.WalletRedpaperP2pFragmentBindingImpl.P2pFragmentClickListener mFragmentOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etFirstandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the current etFirst text into fragment.firstText; the set then reaches
        // onBoundField1Changed and marks 0x2, so the new value flows back through executeBindings.
        @Override
        public void onChange() {
            // Inverse of fragment.firstText.get()
            //         is fragment.firstText.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFirst);
            // localize variables for thread safety
            // fragment.firstText
            androidx.databinding.ObservableField<java.lang.String> fragmentFirstText = null;
            // fragment.firstText != null
            boolean fragmentFirstTextJavaLangObjectNull = false;
            // fragment
            com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment fragment = mFragment;


            // With no fragment bound yet, or a null firstText field, the edit is dropped rather
            // than stored.
            fragmentFirstTextJavaLangObjectNull = (fragment) != (null);
            if (fragmentFirstTextJavaLangObjectNull) {




                fragmentFirstText = fragment.firstText;

                fragmentFirstTextJavaLangObjectNull = (fragmentFirstText) != (null);
                if (fragmentFirstTextJavaLangObjectNull) {




                    fragmentFirstText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for etGift and fragment.money. Storing money is what lets typing re-evaluate
     * the tvExtra label and the send view's enabled state on the next rebind.
     */
    private androidx.databinding.InverseBindingListener etGiftandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.money.get()
            //         is fragment.money.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etGift);
            // localize variables for thread safety
            // fragment.money != null
            boolean fragmentMoneyJavaLangObjectNull = false;
            // fragment.money
            androidx.databinding.ObservableField<java.lang.String> fragmentMoney = null;
            // fragment
            com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment fragment = mFragment;


            // Both the fragment and its money field must be non-null before the text is written;
            // otherwise nothing happens.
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
    /**
     * Same round trip for tvTitle and fragment.title, which marks bit 0x4 through
     * onBoundField2Changed.
     */
    private androidx.databinding.InverseBindingListener tvTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.title.get()
            //         is fragment.title.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle);
            // localize variables for thread safety
            // fragment.title != null
            boolean fragmentTitleJavaLangObjectNull = false;
            // fragment.title
            androidx.databinding.ObservableField<java.lang.String> fragmentTitle = null;
            // fragment
            com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment fragment = mFragment;


            // A missing fragment or title field makes the change a no-op.
            fragmentTitleJavaLangObjectNull = (fragment) != (null);
            if (fragmentTitleJavaLangObjectNull) {




                fragmentTitle = fragment.title;

                fragmentTitleJavaLangObjectNull = (fragmentTitle) != (null);
                if (fragmentTitleJavaLangObjectNull) {




                    fragmentTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root once and fills a 15-slot array with the tagged views and
     * the views listed in sViewsWithIds. The private constructor then hands those views out.
     */
    public WalletRedpaperP2pFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WalletRedpaperP2pFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots this binding registers, matching the ids 0 to 4 used
        // with updateRegistration in executeBindings. The casts follow the slot numbers, not the
        // order in the layout.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those tags no longer
        // sit on the views.
        this.etFirst.setTag(null);
        this.etGift.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExtra.setTag(null);
        this.tvMsgChannelPub.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view to this binding so the library can later look the binding up from
        // the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view and installs the
        // text watchers.
        invalidateAll();
    }

    /**
     * Each mask tested in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70, 0x60) contains 0x40.
     * Setting just this bit therefore forces every branch, including the watcher setup guarded by
     * 0x40 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including a bit set after executeBindings took its snapshot, counts as pending
     * work.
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
     * Only BR.fragment is accepted. Any other id leaves the binding untouched and returns false so
     * the caller can tell the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment and marks 0x20. Every field read in executeBindings then goes through
     * the new fragment and the click listener is rebuilt, before a rebind is requested.
     */
    @Override
    public void setFragment(com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateRegistration: 0 money, 1 firstText, 2 title, 3
     * moneyHint, 4 firstHint. Any other id is ignored and returns false.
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
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all, which ObservableField.set reports) marks bit 0x1.
     * Returning true tells the base class that the change affects the views.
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
     * firstText change marks 0x2; other property ids are ignored.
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
     * title change marks 0x4, which drives the tvTitle text.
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
     * moneyHint change marks 0x8, which only updates the etGift hint.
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
     * firstHint change marks 0x10, which only updates the etFirst hint.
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
     * Reads the flags, evaluates only the expressions whose inputs changed, then writes only the
     * views whose expressions were evaluated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps any change that arrives during this
        // pass for the following rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragmentEnableBoolean = false;
        java.lang.String fragmentMoneyGet = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentMoney = null;
        boolean fragmentMoneyJavaLangStringEmpty = false;
        com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment fragment = mFragment;
        androidx.databinding.ObservableField<java.lang.String> fragmentFirstText = null;
        float fragmentEnableBooleanAlpha1AlphaAlpha03f = 0;
        java.lang.String fragmentMoneyHintGet = null;
        java.lang.String fragmentTitleGet = null;
        java.lang.String fragmentFirstTextGet = null;
        java.lang.String fragmentFirstHintGet = null;
        java.lang.String fragmentMoneyText = null;
        com.nortanex.wallet.databinding.WalletRedpaperP2pFragmentBindingImpl.P2pFragmentClickListener fragmentOnClickAndroidViewViewOnClickListenerImpl = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentMoneyHint = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentTitle = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentFirstHint = null;

        // 0x7f is the union of all input bits; with none set, every read is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is money, fragment or full invalidation, the three events that can change the
            // money value.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (fragment != null) {
                            // read fragment.money
                            fragmentMoney = fragment.money;
                        }
                        // Re-registers id 0 on the money field currently held, which may be a new
                        // object or null after a fragment change, so later set calls still reach
                        // onBoundField0Changed.
                        updateRegistration(0, fragmentMoney);


                if (fragmentMoney != null) {
                    // read fragment.money.get()
                    fragmentMoneyGet = fragmentMoney.get();
                }


                // read TextUtils.isEmpty(fragment.money.get())
                fragmentMoneyJavaLangStringEmpty = android.text.TextUtils.isEmpty(fragmentMoneyGet);
                // Records which branch the money value takes: empty sets 0x100 and 0x400,
                // non-empty sets 0x80 and 0x200. Only 0x80 is tested below, to decide whether to
                // format the amount.
                if((dirtyFlags & 0x61L) != 0) {
                    if(fragmentMoneyJavaLangStringEmpty) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read TextUtils.isEmpty(fragment.money.get()) ? 0.3f : 1.0f
                    fragmentEnableBooleanAlpha1AlphaAlpha03f = (fragmentMoneyJavaLangStringEmpty) ? (0.3f) : (1.0f);
                    // read !TextUtils.isEmpty(fragment.money.get())
                    fragmentEnableBoolean = !fragmentMoneyJavaLangStringEmpty;
            }
            // 0x62: firstText, fragment or full invalidation.
            if ((dirtyFlags & 0x62L) != 0) {

                        if (fragment != null) {
                            // read fragment.firstText
                            fragmentFirstText = fragment.firstText;
                        }
                        // Re-registers id 1 on the current firstText field.
                        updateRegistration(1, fragmentFirstText);


                        if (fragmentFirstText != null) {
                            // read fragment.firstText.get()
                            fragmentFirstTextGet = fragmentFirstText.get();
                        }
            }
            // The click target depends only on the fragment, so this runs only for 0x20 or 0x40.
            // One listener object is kept and pointed at the current fragment.
            if ((dirtyFlags & 0x60L) != 0) {

                        if (fragment != null) {
                            // read fragment::onClick
                            if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                                mFragmentOnClickAndroidViewViewOnClickListener = new com.nortanex.wallet.databinding.WalletRedpaperP2pFragmentBindingImpl.P2pFragmentClickListener();
                            }
                            fragmentOnClickAndroidViewViewOnClickListenerImpl = mFragmentOnClickAndroidViewViewOnClickListener.setFragment(fragment);
                        }
            }
            // 0x64: title, fragment or full invalidation; re-registers id 2.
            if ((dirtyFlags & 0x64L) != 0) {

                        if (fragment != null) {
                            // read fragment.title
                            fragmentTitle = fragment.title;
                        }
                        updateRegistration(2, fragmentTitle);


                        if (fragmentTitle != null) {
                            // read fragment.title.get()
                            fragmentTitleGet = fragmentTitle.get();
                        }
            }
            // 0x68: moneyHint, fragment or full invalidation; re-registers id 3.
            if ((dirtyFlags & 0x68L) != 0) {

                        if (fragment != null) {
                            // read fragment.moneyHint
                            fragmentMoneyHint = fragment.moneyHint;
                        }
                        updateRegistration(3, fragmentMoneyHint);


                        if (fragmentMoneyHint != null) {
                            // read fragment.moneyHint.get()
                            fragmentMoneyHintGet = fragmentMoneyHint.get();
                        }
            }
            // 0x70: firstHint, fragment or full invalidation; re-registers id 4.
            if ((dirtyFlags & 0x70L) != 0) {

                        if (fragment != null) {
                            // read fragment.firstHint
                            fragmentFirstHint = fragment.firstHint;
                        }
                        updateRegistration(4, fragmentFirstHint);


                        if (fragmentFirstHint != null) {
                            // read fragment.firstHint.get()
                            fragmentFirstHintGet = fragmentFirstHint.get();
                        }
            }
        }
        // 0x80 is only set when the amount is not empty
        if ((dirtyFlags & 0x80L) != 0) {
            // read MoneyUtils.formatYuan(fragment.money.get())
            fragmentMoneyText = app.net.MoneyUtils.formatYuan(fragmentMoneyGet);
        }
        // Example: money "" or null (also when no fragment is bound) gives the zero_money string;
        // money "12" skips this and keeps formatYuan("12") from the 0x80 step.
        if ((dirtyFlags & 0x61L) != 0) {
            if (fragmentMoneyJavaLangStringEmpty) {
                // read @string/zero_money
                fragmentMoneyText = this.tvExtra.getResources().getString(com.nortanex.wallet.R.string.zero_money);
            }
        }
        else {
            // With no money-related bit set, tvExtra is not written below, so this value is
            // unused.
            fragmentMoneyText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // Hint and text writes follow the same masks used to read them, so a view is touched
            // only when its own inputs changed.
            this.etFirst.setHint(fragmentFirstHintGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirst, fragmentFirstTextGet);
        }
        // Text watchers are attached only on full invalidation, that is once after construction or
        // an invalidateAll, not on every rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFirst, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFirstandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGift, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGiftandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.etGift.setHint(fragmentMoneyHintGet);
        }
        // Example: money "" disables tvMsgChannelPub and dims it to alpha 0.3; money "5" enables
        // it at 1.0.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGift, fragmentMoneyGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtra, fragmentMoneyText);
            this.tvMsgChannelPub.setEnabled(fragmentEnableBoolean);
            // View.setAlpha exists only from API 11, so the dimming is skipped on older platforms
            // while setEnabled still applies.
            if(getBuildSdkInt() >= 11) { this.tvMsgChannelPub.setAlpha(fragmentEnableBooleanAlpha1AlphaAlpha03f); }
        }
        // A null fragment yields a null listener here, which removes the click handler from
        // tvMsgChannelPub.
        if ((dirtyFlags & 0x60L) != 0) {

            this.tvMsgChannelPub.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListenerImpl);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, fragmentTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class P2pFragmentClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment that receives clicks; replaced on each fragment change instead of building
         * a new listener.
         */
        private com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment value;
        /**
         * Returns null for a null fragment so the caller installs no listener, otherwise returns
         * this same object.
         */
        public P2pFragmentClickListener setFragment(com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click to the stored fragment's onClick with the clicked view.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }
    }
}
