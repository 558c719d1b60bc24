/*
 * Keeps the bind-phone fragment form in sync with its BindPhoneFragment. The phone, code and
 * password edit texts are two-way bound to the fragment's ObservableFields, and the send-code view
 * and OK button take enabled states derived from those texts and sendEnabled. Click listeners
 * forward to the fragment. setFragment, invalidateAll and onFieldChange each set a bit in
 * mDirtyFlags and request a rebind; executeBindings later takes the bits, re-reads only what they
 * affect and pushes the results to the views, while the inverse watchers carry typed text back.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrafen.account.BR;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.bind_phone.BindPhoneFragment;

public class AccountBindPhoneFragmentBindingImpl extends AccountBindPhoneFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * These listener instances are created on the first bind and re-pointed at the current
     * fragment on later binds, not reallocated.
     */
    private OkClickListener mFragmentOnOkClickAndroidViewViewOnClickListener;
    private CodeClickListener mFragmentOnCodeClickAndroidViewViewOnClickListener;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 6 to 13; slots 0 to 5 hold the root and the views carrying
        // binding expressions, which mapBindings finds by tag instead.
        sViewsWithIds.put(R.id.statusBar, 6);
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.tv_logo, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.ll_phone, 10);
        sViewsWithIds.put(R.id.ll_code, 11);
        sViewsWithIds.put(R.id.ll_pwd, 12);
        sViewsWithIds.put(R.id.ll_ok, 13);
    }
    // etPhone -> fragment.phone
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPhone);
            BindPhoneFragment fragment = AccountBindPhoneFragmentBindingImpl.this.fragment;
            if (fragment != null) {
                ObservableField<String> fragmentPhone = fragment.phone;
                if (fragmentPhone != null) {
                    fragmentPhone.set(text);
                }
            }
        }
    };
    // etCode -> fragment.code
    private InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etCode);
            BindPhoneFragment fragment = AccountBindPhoneFragmentBindingImpl.this.fragment;
            if (fragment != null) {
                ObservableField<String> fragmentCode = fragment.code;
                if (fragmentCode != null) {
                    fragmentCode.set(text);
                }
            }
        }
    };
    // etPassword -> fragment.password
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPassword);
            BindPhoneFragment fragment = AccountBindPhoneFragmentBindingImpl.this.fragment;
            if (fragment != null) {
                ObservableField<String> fragmentPassword = fragment.password;
                if (fragmentPassword != null) {
                    fragmentPassword.set(text);
                }
            }
        }
    };
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView5;

    public AccountBindPhoneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots hold the root, five tagged views and eight id-only views; the private
        // constructor's casts depend on this index layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AccountBindPhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are tracked: 0 password, 1 phone, 2 code, 3 sendEnabled, matching the
        // ids used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[2]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[1]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[4]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[11]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[13]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[10]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (com.nortanex.androidutils.widget.WtTitleBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags mapBindings used to locate these views.
        this.etPhone.setTag(null);
        this.etCode.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5];
        this.mboundView5.setTag(null);
        this.tvSendCode.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the text watchers are not attached until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit: every view-update mask in executeBindings includes
                // it, and it alone attaches the three text watchers.
                mDirtyFlags = 0x20L;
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
            setFragment((com.lanrafen.account.feature.bind_phone.BindPhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.lanrafen.account.feature.bind_phone.BindPhoneFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x10 is part of every mask except the watcher one, so a new fragment re-reads all
            // derived values and re-points the click listeners; requestRebind schedules
            // executeBindings rather than running it here.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id given to updateRegistration back to its handler; returning true
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onPasswordChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPhoneChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onCodeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onSendEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object notification BR._all, which ObservableField.set sends, marks password
     * dirty (0x1); other property ids are ignored.
     */
    private boolean onPasswordChanged(androidx.databinding.ObservableField<java.lang.String> FragmentPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for phone, setting bit 0x2.
     */
    private boolean onPhoneChanged(androidx.databinding.ObservableField<java.lang.String> FragmentPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for code, setting bit 0x4.
     */
    private boolean onCodeChanged(androidx.databinding.ObservableField<java.lang.String> FragmentCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for sendEnabled, setting bit 0x8.
     */
    private boolean onSendEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> FragmentSendEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change arriving while the views
        // update sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentCodeGet = null;
        java.lang.String fragmentPasswordGet = null;
        java.lang.String fragmentPhoneGet = null;
        java.lang.Boolean fragmentSendEnabledGet = null;
        boolean fragmentCodeIsEmpty = false;
        boolean fragmentPhoneIsEmpty = false;
        boolean fragmentPasswordIsEmpty = false;
        boolean fragmentSendEnabledGetBoolean = false;
        boolean fragmentSendEnabledGetBoolean1 = false;
        boolean fragmentCodeIsEmptyBoolean1 = false;
        boolean fragmentCodeIsEmptyFragmentPhoneIsEmpty = false;
        CodeClickListener fragmentOnCodeClickAndroidViewViewOnClickListener = null;
        OkClickListener fragmentOnOkClickAndroidViewViewOnClickListener = null;
        BindPhoneFragment fragment = this.fragment;
        ObservableField<String> fragmentPassword = null;
        ObservableField<String> fragmentPhone = null;
        ObservableField<String> fragmentCode = null;
        ObservableField<Boolean> fragmentSendEnabled = null;

        // The low six bits are inputs: 0x1 password, 0x2 phone, 0x4 code, 0x8 sendEnabled, 0x10
        // fragment set, 0x20 full refresh. Bits 0x40 to 0x800 are only set during this pass, to
        // record which side of each condition was taken.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Listeners are rebuilt only when the fragment changed or on a full refresh; with a
            // null fragment both stay null and the views lose their click listeners below.
            if (((dirtyFlags & 0x30L) != 0) && fragment != null) {
                    // read (fragment)::onOkClick
                    fragmentOnOkClickAndroidViewViewOnClickListener = (((mFragmentOnOkClickAndroidViewViewOnClickListener == null) ? (mFragmentOnOkClickAndroidViewViewOnClickListener = new OkClickListener()) : mFragmentOnOkClickAndroidViewViewOnClickListener).setFragment(fragment));
                    // read (fragment)::onCodeClick
                    fragmentOnCodeClickAndroidViewViewOnClickListener = (((mFragmentOnCodeClickAndroidViewViewOnClickListener == null) ? (mFragmentOnCodeClickAndroidViewViewOnClickListener = new CodeClickListener()) : mFragmentOnCodeClickAndroidViewViewOnClickListener).setFragment(fragment));
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (fragment != null) {
                        // read fragment.password
                        fragmentPassword = fragment.password;
                    }
                    // updateRegistration moves the observer from the previously bound password
                    // field to this one, or drops it when null, so later set calls reach
                    // onPasswordChanged.
                    updateRegistration(0, fragmentPassword);


                    if (fragmentPassword != null) {
                        // read fragment.password.get()
                        fragmentPasswordGet = fragmentPassword.get();
                    }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (fragment != null) {
                        // read fragment.phone
                        fragmentPhone = fragment.phone;
                    }
                    updateRegistration(1, fragmentPhone);


                    if (fragmentPhone != null) {
                        // read fragment.phone.get()
                        fragmentPhoneGet = fragmentPhone.get();
                    }
            }

                // Code is read on every pass that gets here, because both enabled states depend on
                // whether the code text is non-empty.
                if (fragment != null) {
                    // read fragment.code
                    fragmentCode = fragment.code;
                }
                updateRegistration(2, fragmentCode);


                if (fragmentCode != null) {
                    // read fragment.code.get()
                    fragmentCodeGet = fragmentCode.get();
                }
                // read !TextUtils.isEmpty(fragment.code.get())
                fragmentCodeIsEmpty = !TextUtils.isEmpty(fragmentCodeGet);
            // fragmentCodeIsEmpty is true when the code text is non-empty; 0x80 means the
            // send-code value must read sendEnabled, 0x40 means it is false without reading it.
            if ((dirtyFlags & 0x3cL) != 0) {
                if(fragmentCodeIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Same choice for the OK button: 0x800 means phone is read next, 0x400 leaves the
            // button disabled without reading phone.
            if ((dirtyFlags & 0x37L) != 0) {
                if(fragmentCodeIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Phone is read here as well as in the 0x32 block because a change to code alone can make
        // it relevant; code going from empty to 1234 sets 0x800 although phone did not change.
        if ((dirtyFlags & 0x800L) != 0) {

                if (fragment != null) {
                    // read fragment.phone
                    fragmentPhone = fragment.phone;
                }
                updateRegistration(1, fragmentPhone);


                if (fragmentPhone != null) {
                    // read fragment.phone.get()
                    fragmentPhoneGet = fragmentPhone.get();
                }
                // read !TextUtils.isEmpty(fragment.phone.get())
                fragmentPhoneIsEmpty = !TextUtils.isEmpty(fragmentPhoneGet);
        }
        // sendEnabled is read and registered only while the code text is non-empty; safeUnbox
        // turns null into false, so a null value makes fragmentSendEnabledGetBoolean true.
        if ((dirtyFlags & 0x80L) != 0) {

                if (fragment != null) {
                    // read fragment.sendEnabled
                    fragmentSendEnabled = fragment.sendEnabled;
                }
                updateRegistration(3, fragmentSendEnabled);


                if (fragmentSendEnabled != null) {
                    // read fragment.sendEnabled.get()
                    fragmentSendEnabledGet = fragmentSendEnabled.get();
                }
                // read !fragment.sendEnabled.get()
                fragmentSendEnabledGetBoolean = !ViewDataBinding.safeUnbox(fragmentSendEnabledGet);
        }
        // With code 1234 and sendEnabled false this gives true and the send-code view is enabled;
        // with an empty code it is false whatever sendEnabled holds.
        if ((dirtyFlags & 0x3cL) != 0) {

                // read !TextUtils.isEmpty(fragment.code.get()) ? !fragment.sendEnabled.get() : false
                fragmentSendEnabledGetBoolean1 = fragmentCodeIsEmpty ? fragmentSendEnabledGetBoolean : false;
        }
        // fragmentCodeIsEmptyBoolean1 is true only when code and phone are both non-empty, and its
        // branch bit decides whether password is read.
        if ((dirtyFlags & 0x37L) != 0) {

                // read !TextUtils.isEmpty(fragment.code.get()) ? !TextUtils.isEmpty(fragment.phone.get()) : false
                fragmentCodeIsEmptyBoolean1 = fragmentCodeIsEmpty ? fragmentPhoneIsEmpty : false;
                if(fragmentCodeIsEmptyBoolean1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        // With code 1234 and an empty phone this block is skipped and fragmentPasswordIsEmpty
        // stays false.
        if ((dirtyFlags & 0x200L) != 0) {

                if (fragment != null) {
                    // read fragment.password
                    fragmentPassword = fragment.password;
                }
                updateRegistration(0, fragmentPassword);


                if (fragmentPassword != null) {
                    // read fragment.password.get()
                    fragmentPasswordGet = fragmentPassword.get();
                }
                // read !TextUtils.isEmpty(fragment.password.get())
                fragmentPasswordIsEmpty = !TextUtils.isEmpty(fragmentPasswordGet);
        }
        // With code 1234, phone 12345 and password x this is true; clearing any of the three makes
        // it false.
        if ((dirtyFlags & 0x37L) != 0) {

                // the ok button needs code, phone and password
                fragmentCodeIsEmptyFragmentPhoneIsEmpty = fragmentCodeIsEmptyBoolean1 ? fragmentPasswordIsEmpty : false;
        }
        // Each update runs only when one of its inputs or 0x30 is set, so a password change (0x1)
        // alone does not rewrite etPhone.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, fragmentPhoneGet);
        }
        // Watchers read the fragment field each time the text changes, so attaching them once on
        // the full refresh suffices and a later setFragment needs no reattach.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.codeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.passwordWatcher);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.etCode, fragmentCodeGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, fragmentPasswordGet);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // mboundView5 carries the onOkClick listener and is enabled only when all three texts
            // are non-empty.
            this.mboundView5.setEnabled(fragmentCodeIsEmptyFragmentPhoneIsEmpty);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView5.setOnClickListener(fragmentOnOkClickAndroidViewViewOnClickListener);
            this.tvSendCode.setOnClickListener(fragmentOnCodeClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            this.tvSendCode.setEnabled(fragmentSendEnabledGetBoolean1);
        }
    }
    /**
     * setFragment returns itself, or null when given null, so its result goes straight to
     * setOnClickListener; onClick forwards to the last fragment set.
     */
    public static class CodeClickListener implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.bind_phone.BindPhoneFragment value;
        public CodeClickListener setFragment(com.lanrafen.account.feature.bind_phone.BindPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCodeClick(arg0);
        }
    }
    /**
     * Same shape as CodeClickListener, forwarding to onOkClick.
     */
    public static class OkClickListener implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.bind_phone.BindPhoneFragment value;
        public OkClickListener setFragment(com.lanrafen.account.feature.bind_phone.BindPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOkClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
