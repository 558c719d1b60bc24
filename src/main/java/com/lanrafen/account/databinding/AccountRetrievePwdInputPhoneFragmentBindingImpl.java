/*
 * Binds an InputPhoneFragment to its layout in both directions. The fragment's observable phone
 * field fills the phone edit text and enables the round button only while that text is non-empty,
 * and text typed into the edit text is written back to the same field. Button clicks go to the
 * fragment's onSubmitClick. Three dirty flags drive executeBindings: 0x1 when the observed phone
 * value changes, 0x2 when a new fragment is set, and 0x4 for a full invalidation. Each group of
 * view updates runs only for the flags it depends on, and every flag access goes through the
 * object lock.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.BR;

public class AccountRetrievePwdInputPhoneFragmentBindingImpl extends AccountRetrievePwdInputPhoneFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views are found by id, each with its slot; slots 0 to 2, the root, the phone edit
        // text and the round button, carry binding tags instead, which makes 16 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrafen.account.R.id.statusBar, 3);
        sViewsWithIds.put(com.lanrafen.account.R.id.tv1, 4);
        sViewsWithIds.put(com.lanrafen.account.R.id.ll_phone, 5);
        sViewsWithIds.put(com.lanrafen.account.R.id.ll_sms, 6);
        sViewsWithIds.put(com.lanrafen.account.R.id.et_sms, 7);
        sViewsWithIds.put(com.lanrafen.account.R.id.ll_pwd1, 8);
        sViewsWithIds.put(com.lanrafen.account.R.id.et_pwd1, 9);
        sViewsWithIds.put(com.lanrafen.account.R.id.ll_pwd2, 10);
        sViewsWithIds.put(com.lanrafen.account.R.id.et_pwd2, 11);
        sViewsWithIds.put(com.lanrafen.account.R.id.ll_ok, 12);
        sViewsWithIds.put(com.lanrafen.account.R.id.btn_close, 13);
        sViewsWithIds.put(com.lanrafen.account.R.id.tv_get_code, 14);
        sViewsWithIds.put(com.lanrafen.account.R.id.tv_seconds, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView2;
    // listeners
    private FragmentClickListener mFragmentClickListenerAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the phone edit text changes and copies its current text into fragment.phone.
        @Override
        public void onChange() {
            // Inverse of fragment.phone
            //         is fragment.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // fragment.phone
            androidx.databinding.ObservableField<java.lang.String> fragmentPhone = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.phone != null
            boolean fragmentPhoneJavaLangObjectNull = false;
            // fragment
            com.lanrafen.account.feature.retrieve_pwd.InputPhoneFragment fragment = mFragment;

            // Before a fragment is set, or while its phone field is null, the typed text is
            // dropped.
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentPhone = fragment.phone;


                fragmentPhoneJavaLangObjectNull = (fragmentPhone) != (null);
                if (fragmentPhoneJavaLangObjectNull) {
                    // set notifies the field's observers, which leads to a rebind that writes the
                    // same text back; the setText adapter returns early when the text is
                    // unchanged, so the cycle stops there.
                    fragmentPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public AccountRetrievePwdInputPhoneFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, matching the indices laid out in sViewsWithIds and the tagged slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AccountRetrievePwdInputPhoneFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which executeBindings registers for fragment.phone.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[13]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[1]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[9]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[11]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[7]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[12]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[5]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[8]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[10]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[14]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[15]
            );
        // Clears the binding tags that mapBindings used to find the phone text, the root and the
        // button.
        this.etPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 0x4, which also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone stands for a full rebind, because every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setFragment((com.lanrafen.account.feature.retrieve_pwd.InputPhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.lanrafen.account.feature.retrieve_pwd.InputPhoneFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x2 makes the next bind re-read fragment.phone, register it again and rebuild
            // the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the phone ObservableField registered in executeBindings; no other id
        // is watched.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentPhone(androidx.databinding.ObservableField<java.lang.String> FragmentPhone, int fieldId) {
        // ObservableField.set reports with BR._all, so a phone change marks 0x1, and returning
        // true tells the base class that a rebind is needed.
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
            // Copied and cleared in one locked step; a flag set after this waits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentPhoneGet = null;
        FragmentClickListener fragmentClickListenerAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentPhone = null;
        com.lanrafen.account.feature.retrieve_pwd.InputPhoneFragment fragment = mFragment;
        boolean fragmentPhoneGetIsEmpty = false;

        // Mask 0x7 means any flag re-reads the phone. For example, with flags 0x1 only, the text
        // and the enabled state update, while the listener block (0x6) and the watcher block (0x4)
        // are skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            // The listener depends only on the fragment, so a bare phone change (0x1) leaves it
            // alone.
            if ((dirtyFlags & 0x6L) != 0 && fragment != null) {
                    // read fragment::onSubmitClick
                    fragmentClickListenerAndroidViewViewOnClickListener = ((mFragmentClickListenerAndroidViewViewOnClickListener == null) ? (mFragmentClickListenerAndroidViewViewOnClickListener = new FragmentClickListener()) : mFragmentClickListenerAndroidViewViewOnClickListener).setValue(fragment);
            }

                if (fragment != null) {
                    // read fragment.phone
                    fragmentPhone = fragment.phone;
                }
            // Registering a new field moves the watch onto it, and registering null when there is
            // no fragment or field drops the watch on the previous one.
            updateRegistration(0, fragmentPhone);


                // fragmentPhoneGetIsEmpty below holds !TextUtils.isEmpty of this value: null or ""
                // give false, and "5" gives true.
                if (fragmentPhone != null) {
                    // read fragment.phone.get()
                    fragmentPhoneGet = fragmentPhone.get();
                }


                // read !TextUtils.isEmpty(fragment.phone.get())
                fragmentPhoneGetIsEmpty = !TextUtils.isEmpty(fragmentPhoneGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, fragmentPhoneGet);
            // The button is enabled only while the phone value is non-empty.
            this.mboundView2.setEnabled(fragmentPhoneGetIsEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is set only on 0x4, which means once per full invalidation; the last
            // argument routes each change to the inverse listener above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no fragment this passes null and removes click handling from the button.
            this.mboundView2.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FragmentClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment that receives forwarded clicks; it is replaced on each rebind.
         */
        private com.lanrafen.account.feature.retrieve_pwd.InputPhoneFragment value;
        public FragmentClickListener setValue(com.lanrafen.account.feature.retrieve_pwd.InputPhoneFragment value) {
            this.value = value;
            // A null fragment yields a null listener, so the button ends up with none.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.phone
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
