/*
 * Keeps the phone-register bind-email screen in step with a PhoneRegisterBindEmailFragment in both
 * directions. Changes to the fragment's observable fields set bits in mDirtyFlags. executeBindings
 * later copies their values into the four text inputs, points five click dispatchers at the
 * fragment's handlers, and enables the confirm button and the skip text from a chain of emptiness
 * checks. Text typed by the user flows back through four InverseBindingListener instances that
 * write into the same ObservableFields. Every dirty-bit update happens under the instance lock,
 * and each rebind works from a snapshot of those bits.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanrafen.account.BR;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.register.PhoneRegisterBindEmailFragment;
import com.lanrafen.account.widget.ProtocolView;
import com.lanrafen.account.widget.ThirdPartyLoginView;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.edittext.TioEditText;

/**
 * Concrete binding for the layout; the view fields it uses come from the superclass. One instance
 * owns one inflated view tree and observes at most seven observables at a time, one per
 * registration slot.
 */
public class AccountPhoneRegisterBindEmailFragmentBindingImpl extends AccountPhoneRegisterBindEmailFragmentBinding {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array, slots 10 to 19. Slots 0 to 9 go to the root and the nine views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 10);
        sViewsWithIds.put(R.id.iv_top_bg, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.ll_phone, 13);
        sViewsWithIds.put(R.id.ll_code, 14);
        sViewsWithIds.put(R.id.ll_nick, 15);
        sViewsWithIds.put(R.id.ll_pwd, 16);
        sViewsWithIds.put(R.id.protocolView, 17);
        sViewsWithIds.put(R.id.ll_ok, 18);
        sViewsWithIds.put(R.id.thirdPartyLoginView, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The only binding variable; every expression and every inverse listener reads it. When it is
     * null, all texts bind to null, both enable states become false and the click listeners are
     * removed.
     */
    private PhoneRegisterBindEmailFragment mFragment;
    @NonNull
    private final QMUIRoundButton mboundView8;
    // cached click listeners
    private TitleClickDispatcher mTitleClickDispatcher;
    private HintClickDispatcher mHintClickDispatcher;
    private SkipClickDispatcher mSkipClickDispatcher;
    private ConfirmClickDispatcher mConfirmClickDispatcher;
    private SubmitClickDispatcher mSubmitClickDispatcher;

    /**
     * Pushes text typed into etPhone back into fragment.phoneText; the value is dropped when the
     * fragment or its field is null. Setting the field marks slot 6 dirty, and the rebind that
     * follows does not loop because TextViewBindingAdapter.setText skips text that already
     * matches.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.phoneText.get()
            //         is fragment.phoneText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // fragment.phoneText
            ObservableField<java.lang.String> fragmentPhoneText = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            PhoneRegisterBindEmailFragment fragment = mFragment;
            // fragment.phoneText != null
            boolean fragmentPhoneTextJavaLangObjectNull = false;



            // Both null checks guard the write, so a missing fragment or field discards the typed
            // value instead of throwing.
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentPhoneText = fragment.phoneText;

                fragmentPhoneTextJavaLangObjectNull = (fragmentPhoneText) != (null);
                if (fragmentPhoneTextJavaLangObjectNull) {




                    fragmentPhoneText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the phone listener, reading etCode into fragment.codeText, whose
     * registration is slot 5.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.codeText.get()
            //         is fragment.codeText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // fragment.codeText
            ObservableField<java.lang.String> fragmentCodeText = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            PhoneRegisterBindEmailFragment fragment = mFragment;
            // fragment.codeText != null
            boolean fragmentCodeTextJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentCodeText = fragment.codeText;

                fragmentCodeTextJavaLangObjectNull = (fragmentCodeText) != (null);
                if (fragmentCodeTextJavaLangObjectNull) {




                    fragmentCodeText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, reading etPwd1 into fragment.pwd1Text, whose registration is slot 2.
     */
    private InverseBindingListener etPwd1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.pwd1Text.get()
            //         is fragment.pwd1Text.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd1);
            // localize variables for thread safety
            // fragment.pwd1Text
            ObservableField<java.lang.String> fragmentPwd1Text = null;
            // fragment.pwd1Text != null
            boolean fragmentPwd1TextJavaLangObjectNull = false;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            PhoneRegisterBindEmailFragment fragment = mFragment;




            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentPwd1Text = fragment.pwd1Text;

                fragmentPwd1TextJavaLangObjectNull = (fragmentPwd1Text) != (null);
                if (fragmentPwd1TextJavaLangObjectNull) {




                    fragmentPwd1Text.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, reading etPwd2 into fragment.pwd2Text, whose registration is slot 0.
     */
    private InverseBindingListener etPwd2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.pwd2Text.get()
            //         is fragment.pwd2Text.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd2);
            // localize variables for thread safety
            // fragment.pwd2Text
            ObservableField<java.lang.String> fragmentPwd2Text = null;
            // fragment.pwd2Text != null
            boolean fragmentPwd2TextJavaLangObjectNull = false;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            PhoneRegisterBindEmailFragment fragment = mFragment;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentPwd2Text = fragment.pwd2Text;

                fragmentPwd2TextJavaLangObjectNull = (fragmentPwd2Text) != (null);
                if (fragmentPwd2TextJavaLangObjectNull) {




                    fragmentPwd2Text.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // bitmask of bindings that still have to be refreshed
    private long mDirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings walks the root and fills a 20-element array, finding
     * tagged views and the ids in sViewsWithIds, before the private constructor unpacks it.
     */
    public AccountPhoneRegisterBindEmailFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AccountPhoneRegisterBindEmailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed on sizes the observable registration slots 0 to 6 that onFieldChange
        // switches on. Each cast must match the view type at that array index or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 7
            , (TioEditText) bindings[3]
            , (TioEditText) bindings[5]
            , (TioEditText) bindings[2]
            , (TioEditText) bindings[6]
            , (ImageView) bindings[11]
            , (TioShadowLayout) bindings[14]
            , (TioShadowLayout) bindings[15]
            , (TioShadowLayout) bindings[18]
            , (TioShadowLayout) bindings[13]
            , (TioShadowLayout) bindings[16]
            , (ProtocolView) bindings[17]
            , (FrameLayout) bindings[10]
            , (ThirdPartyLoginView) bindings[19]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            );
        // The tags were only needed for mapBindings to find these views, so they are cleared to
        // leave each view's tag free.
        this.etPhone.setTag(null);
        this.etCode.setTag(null);
        this.etPwd1.setTag(null);
        this.etPwd2.setTag(null);
        // Slot 0 is the root ConstraintLayout and slot 8 the button wired to onConfirmClick;
        // neither is passed to the superclass, so this class keeps them.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (QMUIRoundButton) bindings[8];
        this.mboundView8.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvSkip.setTag(null);
        this.tvHint.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, which also installs the text watchers because it sets bit
        // 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every mask tested in executeBindings, so this one bit
                // forces every value, listener and text watcher to be rebound; it also replaces
                // the initial all-ones value.
                mDirtyFlags = 0x100L;
        }
        // Asks the base class to run executeBindings later; the flag set above must already be in
        // place when that call is made.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a field change not yet bound, means the views are
            // stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.fragment is the only id handled; the cast throws ClassCastException when the value is
        // some other type.
        if (BR.fragment == variableId) {
            setFragment((PhoneRegisterBindEmailFragment) variable);
        }
        else {
            // Returning false tells the caller that the id does not belong to this layout and the
            // value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PhoneRegisterBindEmailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x80 appears in every mask that reads a fragment member, so the next bind
            // re-reads them from the new fragment.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that its fragment property changed, separately from
        // the view rebind requested next.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is a registration slot passed to updateRegistration, and each handler
        // sets dirty bit 1 << slot: 0 pwd2Text 0x1, 1 the fragment's binding 0x2, 2 pwd1Text 0x4,
        // 3 busy 0x8, 4 protocol checked 0x10, 5 codeText 0x20, 6 phoneText 0x40. A true result
        // makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentPwd2Text((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentBinding((AccountPhoneRegisterBindEmailFragmentBinding) object, fieldId);
            case 2 :
                return onChangeFragmentPwd1Text((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFragmentBusy((ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeProtocolChecked((ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeFragmentCodeText((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFragmentPhoneText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentPwd2Text(ObservableField<java.lang.String> FragmentPwd2Text, int fieldId) {
        // Only a whole-value change reported as BR._all, which is what ObservableField.set sends,
        // marks the field dirty; any other property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The fragment's binding object is observed because the confirm check reads
     * protocolView.checked through it; only a change reported for the whole object marks bit 0x2.
     */
    private boolean onChangeFragmentBinding(AccountPhoneRegisterBindEmailFragmentBinding Binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPwd1Text(ObservableField<java.lang.String> FragmentPwd1Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBusy(ObservableField<java.lang.Boolean> FragmentBusy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProtocolChecked(ObservableField<java.lang.Boolean> ProtocolChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCodeText(ObservableField<java.lang.String> FragmentCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPhoneText(ObservableField<java.lang.String> FragmentPhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns the dirty bits into view updates in three stages: read the fragment fields the bits
     * cover, derive enable states through a chain of extra bits, then write only the views whose
     * masks are hit. The extra bits live only in the local copy: 0x2000/0x4000 and 0x8000/0x10000
     * record whether pwd1 is empty, 0x800/0x1000 phone ready, 0x20000/0x40000 code ready,
     * 0x200/0x400 pwd2 ready.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a field that changes while this pass
        // runs sets its bit again and gets a later pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PhoneRegisterBindEmailFragment fragment = mFragment;
        ConfirmClickDispatcher fragmentOnConfirmClick;
        SubmitClickDispatcher fragmentOnSubmitClick;
        TitleClickDispatcher fragmentOnTitleClick;
        java.lang.String fragmentPwd1TextGet;
        boolean pwd1NotEmpty;
        ObservableField<java.lang.String> fragmentCodeText;
        java.lang.String fragmentCodeTextGet;
        ObservableField<java.lang.String> fragmentPhoneText;
        java.lang.String fragmentPhoneTextGet;
        ObservableField<java.lang.String> fragmentPwd2Text;
        java.lang.String fragmentPwd2TextGet;
        HintClickDispatcher fragmentOnHintClick;
        SkipClickDispatcher fragmentOnSkipClick;

        // 0x1ff covers all nine source bits, so this branch runs whenever anything was marked; the
        // else branch only nulls the locals.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // pwd2Text is read here only when it, the fragment or a full invalidate is dirty; the
            // confirm chain may read it again further down.
            if ((dirtyFlags & 0x181L) != 0) {
                // read fragment.pwd2Text
                if (fragment != null) {
                    fragmentPwd2Text = fragment.pwd2Text;
                } else {
                    fragmentPwd2Text = null;
                }
                // Moves slot 0's listener to the current field, dropping any earlier one, so later
                // typing or set calls mark bit 0x1.
                updateRegistration(0, fragmentPwd2Text);
                if (fragmentPwd2Text != null) {
                    fragmentPwd2TextGet = fragmentPwd2Text.get();
                } else {
                    fragmentPwd2TextGet = null;
                }
            } else {
                fragmentPwd2Text = null;
                fragmentPwd2TextGet = null;
            }
            // Click listeners depend only on the fragment, so they are rebuilt only for bit 0x80
            // or 0x100. Each dispatcher is created once and then re-pointed, so the same listener
            // object is reused across binds.
            if ((dirtyFlags & 0x180L) != 0 && fragment != null) {
                SkipClickDispatcher skipClickDispatcher = mSkipClickDispatcher;
                if (skipClickDispatcher == null) {
                    skipClickDispatcher = new SkipClickDispatcher();
                    mSkipClickDispatcher = skipClickDispatcher;
                }
                fragmentOnSkipClick = skipClickDispatcher.setValue(fragment);
                ConfirmClickDispatcher confirmClickDispatcher = mConfirmClickDispatcher;
                if (confirmClickDispatcher == null) {
                    confirmClickDispatcher = new ConfirmClickDispatcher();
                    mConfirmClickDispatcher = confirmClickDispatcher;
                }
                fragmentOnConfirmClick = confirmClickDispatcher.setValue(fragment);
                SubmitClickDispatcher submitClickDispatcher = mSubmitClickDispatcher;
                if (submitClickDispatcher == null) {
                    submitClickDispatcher = new SubmitClickDispatcher();
                    mSubmitClickDispatcher = submitClickDispatcher;
                }
                fragmentOnSubmitClick = submitClickDispatcher.setValue(fragment);
                TitleClickDispatcher titleClickDispatcher = mTitleClickDispatcher;
                if (titleClickDispatcher == null) {
                    titleClickDispatcher = new TitleClickDispatcher();
                    mTitleClickDispatcher = titleClickDispatcher;
                }
                fragmentOnTitleClick = titleClickDispatcher.setValue(fragment);
                HintClickDispatcher hintClickDispatcher = mHintClickDispatcher;
                if (hintClickDispatcher == null) {
                    hintClickDispatcher = new HintClickDispatcher();
                    mHintClickDispatcher = hintClickDispatcher;
                }
                fragmentOnHintClick = hintClickDispatcher.setValue(fragment);
            } else {
                fragmentOnTitleClick = null;
                fragmentOnSubmitClick = null;
                fragmentOnHintClick = null;
                fragmentOnSkipClick = null;
                fragmentOnConfirmClick = null;
            }
            // read fragment.pwd1Text
            ObservableField<java.lang.String> fragmentPwd1Text;
            // pwd1Text is read on every pass that has any dirty bit, because both enable states
            // start from whether it is empty.
            if (fragment != null) {
                fragmentPwd1Text = fragment.pwd1Text;
            } else {
                fragmentPwd1Text = null;
            }
            updateRegistration(2, fragmentPwd1Text);
            if (fragmentPwd1Text != null) {
                fragmentPwd1TextGet = fragmentPwd1Text.get();
            } else {
                fragmentPwd1TextGet = null;
            }
            // TextUtils.isEmpty treats null and zero-length text alike, so a missing field counts
            // as empty.
            pwd1NotEmpty = !TextUtils.isEmpty(fragmentPwd1TextGet);
            // 0x1f7 is every source bit except busy (0x8), so the confirm chain is recomputed for
            // any change other than busy; the bit chosen here decides whether phoneText is read
            // further down.
            if ((dirtyFlags & 0x1f7L) != 0) {
                if (pwd1NotEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // 0x18c covers busy, pwd1Text, the fragment and a full invalidate, which are the
            // inputs of the skip state; 0x10000 means busy must be read.
            if ((dirtyFlags & 0x18cL) != 0) {
                if (pwd1NotEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // Code text is read for bit 0x20, 0x80 or 0x100; otherwise the local stays null and
            // etCode is not written.
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read fragment.codeText
                if (fragment != null) {
                    fragmentCodeText = fragment.codeText;
                } else {
                    fragmentCodeText = null;
                }
                updateRegistration(5, fragmentCodeText);
                if (fragmentCodeText != null) {
                    fragmentCodeTextGet = fragmentCodeText.get();
                } else {
                    fragmentCodeTextGet = null;
                }
            } else {
                fragmentCodeTextGet = null;
                fragmentCodeText = null;
            }
            // Phone text is read for bit 0x40, 0x80 or 0x100; otherwise etPhone is not written.
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read fragment.phoneText
                if (fragment != null) {
                    fragmentPhoneText = fragment.phoneText;
                } else {
                    fragmentPhoneText = null;
                }
                updateRegistration(6, fragmentPhoneText);
                if (fragmentPhoneText != null) {
                    fragmentPhoneTextGet = fragmentPhoneText.get();
                } else {
                    fragmentPhoneTextGet = null;
                }
            } else {
                fragmentPhoneText = null;
                fragmentPhoneTextGet = null;
            }
        } else {
            fragmentPhoneText = null;
            fragmentPhoneTextGet = null;
            fragmentPwd2Text = null;
            fragmentOnTitleClick = null;
            fragmentOnSubmitClick = null;
            fragmentPwd1TextGet = null;
            pwd1NotEmpty = false;
            fragmentOnHintClick = null;
            fragmentCodeTextGet = null;
            fragmentOnSkipClick = null;
            fragmentOnConfirmClick = null;
            fragmentCodeText = null;
            fragmentPwd2TextGet = null;
        }

        boolean notBusy;
        // busy is read and registered only when pwd1 is non-empty; with pwd1 empty, skip is
        // disabled whatever busy holds, so its value is not needed.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read !fragment.busy.get()
            ObservableField<java.lang.Boolean> fragmentBusy;
            if (fragment != null) {
                fragmentBusy = fragment.busy;
            } else {
                fragmentBusy = null;
            }
            updateRegistration(3, fragmentBusy);
            // safeUnbox turns a null Boolean into false, so an unset busy value counts as not
            // busy.
            notBusy = !ViewDataBinding.safeUnbox(fragmentBusy != null ? fragmentBusy.get() : null);
        } else {
            notBusy = false;
        }

        boolean phoneReady;
        // phoneText is read here only when pwd1 is non-empty, cutting the confirm chain short;
        // this can re-read a value the 0x1c0 block already read.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read !TextUtils.isEmpty(fragment.phoneText.get())
            if (fragment != null) {
                fragmentPhoneText = fragment.phoneText;
            }
            updateRegistration(6, fragmentPhoneText);
            if (fragmentPhoneText != null) {
                fragmentPhoneTextGet = fragmentPhoneText.get();
            }
            phoneReady = !TextUtils.isEmpty(fragmentPhoneTextGet);
        } else {
            phoneReady = false;
        }
        long phoneFlags = dirtyFlags & 0x1f7L;
        // The chain is an AND: phoneReady ends up true only if pwd1 and phone are both non-empty,
        // and it selects 0x1000 to go on to the code or 0x800 to stop.
        if (phoneFlags != 0) {
            if (!pwd1NotEmpty) {
                phoneReady = false;
            }
            if (phoneFlags != 0) {
                if (phoneReady) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        } else {
            phoneReady = false;
        }

        boolean skipEnabled;
        if ((dirtyFlags & 0x18cL) != 0) {
            // Skip is enabled only with pwd1 non-empty and the fragment not busy. Example: pwd1
            // "ab" with busy true gives false, and pwd1 "ab" with busy null gives true.
            skipEnabled = !pwd1NotEmpty ? false : notBusy;
        } else {
            skipEnabled = false;
        }

        boolean codeReady;
        // The code is read only once pwd1 and phone are both non-empty.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read !TextUtils.isEmpty(fragment.codeText.get())
            if (fragment != null) {
                fragmentCodeText = fragment.codeText;
            }
            updateRegistration(5, fragmentCodeText);
            if (fragmentCodeText != null) {
                fragmentCodeTextGet = fragmentCodeText.get();
            }
            codeReady = !TextUtils.isEmpty(fragmentCodeTextGet);
        } else {
            codeReady = false;
        }
        long codeFlags = dirtyFlags & 0x1f7L;
        if (codeFlags != 0) {
            // codeReady becomes pwd1, phone and code all non-empty; bit 0x40000 lets the pwd2
            // check run.
            if (!phoneReady) {
                codeReady = false;
            }
            if (codeFlags != 0) {
                if (codeReady) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        } else {
            codeReady = false;
        }

        boolean pwd2Ready;
        // pwd2Text is checked here only at the end of a chain that is true so far, so on a partly
        // filled form it is not read at this point.
        if ((dirtyFlags & 0x40000L) != 0) {
            // read !TextUtils.isEmpty(fragment.pwd2Text.get())
            if (fragment != null) {
                fragmentPwd2Text = fragment.pwd2Text;
            }
            updateRegistration(0, fragmentPwd2Text);
            if (fragmentPwd2Text != null) {
                fragmentPwd2TextGet = fragmentPwd2Text.get();
            }
            pwd2Ready = !TextUtils.isEmpty(fragmentPwd2TextGet);
        } else {
            pwd2Ready = false;
        }
        long pwd2Flags = dirtyFlags & 0x1f7L;
        if (pwd2Flags != 0) {
            // pwd2Ready now means all four texts are non-empty; bit 0x400 gates the protocol read.
            if (!codeReady) {
                pwd2Ready = false;
            }
            if (pwd2Flags != 0) {
                if (pwd2Ready) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        } else {
            pwd2Ready = false;
        }

        boolean protocolChecked;
        // The protocol box is consulted last, through the fragment's binding, and only when all
        // four texts are filled.
        if ((dirtyFlags & 0x400L) != 0) {
            // read fragment.getBinding().protocolView.checked.get()
            AccountPhoneRegisterBindEmailFragmentBinding fragmentBinding;
            if (fragment != null) {
                fragmentBinding = fragment.getBinding();
            } else {
                fragmentBinding = null;
            }
            // Slot 1 watches the binding object and slot 4 its protocolView.checked field, so
            // ticking the box sets 0x10, which lies inside 0x1f7 and reruns this chain.
            updateRegistration(1, fragmentBinding);
            ProtocolView fragmentBindingProtocolView;
            if (fragmentBinding != null) {
                fragmentBindingProtocolView = fragmentBinding.protocolView;
            } else {
                fragmentBindingProtocolView = null;
            }
            ObservableField<java.lang.Boolean> fragmentBindingProtocolViewChecked;
            if (fragmentBindingProtocolView != null) {
                fragmentBindingProtocolViewChecked = fragmentBindingProtocolView.checked;
            } else {
                fragmentBindingProtocolViewChecked = null;
            }
            updateRegistration(4, fragmentBindingProtocolViewChecked);
            // A null binding, view or value unboxes to false, which keeps confirm disabled.
            protocolChecked = ViewDataBinding.safeUnbox(fragmentBindingProtocolViewChecked != null ? fragmentBindingProtocolViewChecked.get() : null);
        } else {
            protocolChecked = false;
        }
        long confirmFlags = dirtyFlags & 0x1f7L;
        // confirmEnabled holds only when pwd1, phone, code and pwd2 are all non-empty and the
        // protocol is checked. Example: pwd1 "a", phone "138" and an empty code set 0x4000, then
        // 0x1000, then 0x20000, so pwd2Ready and protocolChecked stay false and confirm is false.
        boolean confirmEnabled = confirmFlags != 0 ? pwd2Ready ? protocolChecked : false : false;

        // Each text is written only for the bits that cover it, and TextViewBindingAdapter.setText
        // leaves the view alone when the text already matches, so a write-back from an inverse
        // listener does not loop.
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, fragmentPhoneTextGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Watchers are attached only on a full invalidate (0x100), which the constructor
            // triggers; the inverse listeners are fixed fields, so they never need re-pointing.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPwd1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPwd2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.etCode, fragmentCodeTextGet);
        }
        // 0x184 is pwd1Text, the fragment or a full invalidate.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.etPwd1, fragmentPwd1TextGet);
        }
        // 0x181 matches the block that read pwd2Text, so the value written here is never the null
        // set when that block was skipped.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.etPwd2, fragmentPwd2TextGet);
        }
        // The button's enabled state follows every source bit except busy.
        if (confirmFlags != 0) {
            this.mboundView8.setEnabled(confirmEnabled);
        }
        // When the fragment is null, each dispatcher's setValue returned null, so these calls
        // remove the click handlers.
        if ((dirtyFlags & 0x180L) != 0) {
            this.mboundView8.setOnClickListener(fragmentOnConfirmClick);
            this.tvTitle.setOnClickListener(fragmentOnTitleClick);
            this.tvSubmit.setOnClickListener(fragmentOnSubmitClick);
            this.tvSkip.setOnClickListener(fragmentOnSkipClick);
            this.tvHint.setOnClickListener(fragmentOnHintClick);
        }
        // Skip's enabled state is refreshed when busy, pwd1Text, the fragment or a full invalidate
        // is dirty.
        if ((dirtyFlags & 0x18cL) != 0) {
            this.tvSkip.setEnabled(skipEnabled);
        }
    }
    // Listener Stub Implementations
    public static class TitleClickDispatcher implements View.OnClickListener{
        /**
         * Target of the forwarded click; one dispatcher per binding is reused across rebinds by
         * changing this value.
         */
        private PhoneRegisterBindEmailFragment value;
        @Override
        public void onClick(View arg0) {
            // Relies on value being set: the dispatcher reaches a view only after setValue
            // returned it for a non-null fragment.
            this.value.onTitleClick(arg0);
        }
        public TitleClickDispatcher setValue(PhoneRegisterBindEmailFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the result go straight into
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }
    }
    public static class SubmitClickDispatcher implements View.OnClickListener{
        /**
         * Same pattern, forwarding clicks on tvSubmit to onSubmitClick.
         */
        private PhoneRegisterBindEmailFragment value;
        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClick(arg0);
        }
        public SubmitClickDispatcher setValue(PhoneRegisterBindEmailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class HintClickDispatcher implements View.OnClickListener{
        /**
         * Same pattern, forwarding clicks on tvHint to onHintClick.
         */
        private PhoneRegisterBindEmailFragment value;
        @Override
        public void onClick(View arg0) {
            this.value.onHintClick(arg0);
        }
        public HintClickDispatcher setValue(PhoneRegisterBindEmailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class ConfirmClickDispatcher implements View.OnClickListener{
        /**
         * Same pattern, forwarding clicks on the mboundView8 button to onConfirmClick.
         */
        private PhoneRegisterBindEmailFragment value;
        @Override
        public void onClick(View arg0) {
            this.value.onConfirmClick(arg0);
        }
        public ConfirmClickDispatcher setValue(PhoneRegisterBindEmailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class SkipClickDispatcher implements View.OnClickListener{
        /**
         * Same pattern, forwarding clicks on tvSkip to onSkipClick; that view is also enabled only
         * when pwd1 is non-empty and the fragment is not busy.
         */
        private PhoneRegisterBindEmailFragment value;
        @Override
        public void onClick(View arg0) {
            this.value.onSkipClick(arg0);
        }
        public SkipClickDispatcher setValue(PhoneRegisterBindEmailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
