/*
 * Binds an InputPhoneFragment to a phone-entry layout. It keeps the phone EditText and the
 * fragment's mEtPhone ObservableField in two-way sync, enables a round button only while that text
 * is non-empty, and forwards the button's clicks to the fragment's onClick. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes just the views whose inputs changed, while the
 * EditText's text watcher writes typed text back into mEtPhone.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.view.View;

import com.lanrafen.account.R;

public class AccountModifyPwdInputPhoneFragmentBindingImpl extends AccountModifyPwdInputPhoneFragmentBinding {

    /**
     * sIncludes is null because no other bindings are included. sViewsWithIds maps view ids to
     * slots 3–14 of the bindings array; slots 0–2 (root, phone EditText, round button) are the
     * views with binding expressions, located by their tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The round button has no public field, but it is kept here because both its enabled state and
     * its click listener are bound.
     */
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView2;
    // listeners
    private FragmentClickListener mFragmentClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit of the phone EditText and copies its current text into
        // fragment.mEtPhone, dropping it if the fragment or field is null. A changed value makes
        // mEtPhone report a change, and the rebind that follows sets the same text back.
        // TextViewBindingAdapter.setText skips that when the contents already match, so typing
        // does not loop.
        @Override
        public void onChange() {
            // Inverse of fragment.mEtPhone.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // fragment.mEtPhone != null
            boolean fragmentMEtPhoneJavaLangObjectNull = false;
            // fragment
            com.lanrafen.account.feature.modify_pwd.InputPhoneFragment fragment = AccountModifyPwdInputPhoneFragmentBindingImpl.this.fragment;
            // fragment.mEtPhone
            androidx.databinding.ObservableField<java.lang.String> fragmentMEtPhone = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {

                fragmentMEtPhone = fragment.mEtPhone;

                fragmentMEtPhoneJavaLangObjectNull = (fragmentMEtPhone) != (null);
                if (fragmentMEtPhoneJavaLangObjectNull) {


                    fragmentMEtPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.statusBar, 4);
        sViewsWithIds.put(R.id.ll_phone, 5);
        sViewsWithIds.put(R.id.ll_sms, 6);
        sViewsWithIds.put(R.id.et_sms, 7);
        sViewsWithIds.put(R.id.ll_pwd1, 8);
        sViewsWithIds.put(R.id.et_pwd1, 9);
        sViewsWithIds.put(R.id.ll_pwd2, 10);
        sViewsWithIds.put(R.id.et_pwd2, 11);
        sViewsWithIds.put(R.id.ll_ok, 12);
        sViewsWithIds.put(R.id.tv_get_code, 13);
        sViewsWithIds.put(R.id.tv_seconds, 14);
    }

    public AccountModifyPwdInputPhoneFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the number of view slots (indices 0–14) that mapBindings fills in a single walk of
        // the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AccountModifyPwdInputPhoneFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means only one observable may be watched, namely mEtPhone, registered as local
        // field 0. Each cast must match its slot in sViewsWithIds or the layout tags, otherwise
        // construction fails with ClassCastException.
        super(bindingComponent, root, 1
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[1]
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[9]
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[11]
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[7]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[12]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[5]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[8]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[10]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[4]
                , (com.nortanex.androidutils.widget.WtTitleBar) bindings[3]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[13]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[14]
                );
        // The tags used to find slots 0–2 are cleared once the views are captured; setRootTag then
        // ties this binding to root.
        this.etPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This leaves only bit 0x4 set, which still passes the 0x7, 0x6 and 0x4 checks, so the
        // first pass binds the text, enabled state, watcher and click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because a full rebind makes the narrower bits
                // redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work means exactly a non-zero mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.data is the only variable id accepted. Any other id returns false, and a value of the
        // wrong type throws ClassCastException on the cast.
        if (com.lanrafen.account.BR.data == variableId) {
            setFragment((com.lanrafen.account.feature.modify_pwd.InputPhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.lanrafen.account.feature.modify_pwd.InputPhoneFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebuild the click listener and re-read mEtPhone from the
            // new fragment, which also moves the registration off the old fragment's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanrafen.account.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one in use: it is where updateRegistration placed mEtPhone.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMEtPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMEtPhone(androidx.databinding.ObservableField<java.lang.String> FragmentMEtPhone, int fieldId) {
        // ObservableField.set reports with BR._all, so only that id sets bit 0x1. Returning true
        // makes ViewDataBinding schedule a rebind.
        if (fieldId == com.lanrafen.account.BR._all) {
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
        // Copying and clearing the flags under the lock means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrafen.account.feature.modify_pwd.InputPhoneFragment fragment = this.fragment;
        FragmentClickListener fragmentClickListenerAJavaLangObjectNullAInputPhoneFragmentA0AndroidViewViewOnClickListenerNullTrue = null;
        java.lang.String fragmentMEtPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentMEtPhone = null;
        FragmentClickListener fragmentClickListener = null;
        boolean fragmentMEtPhoneGetLengthInt30 = false;

        // Example: after setFragment only 0x2 is set, so both the 0x6 and 0x7 blocks run. After
        // typing only 0x1 is set, so just the 0x7 blocks run and the click listener is left as it
        // is.
        if ((dirtyFlags & 0x7L) != 0) {



                // read fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
            if ((dirtyFlags & 0x6L) != 0) {

                    // One FragmentClickListener instance is reused. setValue swaps the fragment it
                    // forwards to and returns null for a null fragment, in which case no listener
                    // is attached.
                    if (fragmentJavaLangObjectNull) {



                        // read fragment::onClick(android.view.View)
                        fragmentClickListener = (((mFragmentClickListener == null) ? (mFragmentClickListener = new FragmentClickListener()) : mFragmentClickListener).setValue(fragment));
                    }


                // read fragment != null ? fragment::onClick : null
                fragmentClickListenerAJavaLangObjectNullAInputPhoneFragmentA0AndroidViewViewOnClickListenerNullTrue = ((fragmentJavaLangObjectNull) ? (fragmentClickListener) : ((FragmentClickListener) (null)));
            }

            if ((dirtyFlags & 0x7L) != 0) {

                    if (fragmentJavaLangObjectNull) {


                            // read fragment.mEtPhone
                            fragmentMEtPhone = fragment.mEtPhone;
                    }
                    // This is called even with null: it drops the watch on any previous field and
                    // watches the current one as local field 0.
                    updateRegistration(0, fragmentMEtPhone);


                    // With no fragment or no field the text stays null. TextUtils.isEmpty(null) is
                    // true, so the EditText is cleared and the button disabled. Example: mEtPhone
                    // holding "123" enables the button, while "" disables it.
                    if (fragmentJavaLangObjectNull) {
                        if (fragmentMEtPhone != null) {
                            // read fragment.mEtPhone.get()
                            fragmentMEtPhoneGet = fragmentMEtPhone.get();
                        }
                    }


                    // read !TextUtils.isEmpty(fragment.mEtPhone.get())
                    fragmentMEtPhoneGetLengthInt30 = !TextUtils.isEmpty(fragmentMEtPhoneGet);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, fragmentMEtPhoneGet);
            this.mboundView2.setEnabled(fragmentMEtPhoneGetLengthInt30);
        }
        // Only a full invalidation installs the watcher, so it is attached once, at construction,
        // not on every rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setOnClickListener(fragmentClickListenerAJavaLangObjectNullAInputPhoneFragmentA0AndroidViewViewOnClickListenerNullTrue);
        }
    }

    // Listener Stub Implementations
    public static class FragmentClickListener implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.modify_pwd.InputPhoneFragment value;
        /**
         * The fragment is stored even when null, but a null fragment returns null so callers
         * attach no listener.
         */
        public FragmentClickListener setValue(com.lanrafen.account.feature.modify_pwd.InputPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click, with its view, to the fragment last passed to setValue.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.mEtPhone
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
