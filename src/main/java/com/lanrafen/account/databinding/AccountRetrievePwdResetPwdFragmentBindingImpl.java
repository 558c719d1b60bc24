/*
 * Binds the password-reset screen to a ResetPwdFragment. Two text fields mirror the fragment's
 * password and passwordConfirm ObservableFields in both directions, and the submit button is
 * enabled only when both hold text. Clicks on the button go to the fragment's submit method.
 * Setting the fragment, or a change to either field, ORs a bit into mDirtyFlags under the object
 * lock and requests a rebind. executeBindings later takes and clears those bits and pushes only
 * the affected values to the views. The two InverseBindingListeners run the other way, copying
 * edited text back into the fields, which marks them dirty again.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.retrieve_pwd.ResetPwdFragment;

public class AccountRetrievePwdResetPwdFragmentBindingImpl extends AccountRetrievePwdResetPwdFragmentBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps views that have ids but no binding expressions to slots 4 to 10 of the bindings
        // array. Slots 0 to 3 hold the root, the two password fields and the submit button, which
        // mapBindings finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 4);
        sViewsWithIds.put(R.id.iv_top_bg, 5);
        sViewsWithIds.put(R.id.tv_logo, 6);
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.ll_pwd, 8);
        sViewsWithIds.put(R.id.ll_pwd2, 9);
        sViewsWithIds.put(R.id.ll_ok, 10);
    }

    // views
    private final QMUIRoundButton mboundView3;
    /**
     * Root layout from slot 0; it is used only in the constructor, to clear its tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The current data object, null until setResetPwdFragment runs; every read of it in this class
     * checks for null first.
     */
    private com.lanrafen.account.feature.retrieve_pwd.ResetPwdFragment mResetPwdFragment;
    // listeners
    private InverseBindingListener mpwdInputListenerAndroidTextTextAttrChanged = new InverseBindingListener() {
        // Runs on each edit of etPassword and copies the text into the fragment's password field;
        // it does nothing when no fragment or field is set. The set call reaches onPwdChanged, so
        // a rebind follows.
        @Override
        public void onChange() {
            String passwordAndroidTextStringVarPasswordGet = TextViewBindingAdapter.getTextString(etPassword);
            ResetPwdFragment resetPwdFragment = mResetPwdFragment;
            boolean resetPwdJavaLangObjectNull = (resetPwdFragment) != (null);
            if (resetPwdJavaLangObjectNull) {
                ObservableField<String> password = resetPwdFragment.password;
                if (password != null) {
                    password.set(passwordAndroidTextStringVarPasswordGet);
                }
            }
        }
    };
    private InverseBindingListener mpwdConfirmListenerAndroidTextTextAttrChanged = new InverseBindingListener() {
        // Same as the password listener, but for etPasswordConfirm and the fragment's
        // passwordConfirm field.
        @Override
        public void onChange() {
            String confirmAndroidTextStringVarConfirmGet = TextViewBindingAdapter.getTextString(etPasswordConfirm);
            ResetPwdFragment resetPwdFragment = mResetPwdFragment;
            boolean resetPwdJavaLangObjectNull = (resetPwdFragment) != (null);
            if (resetPwdJavaLangObjectNull) {
                ObservableField<String> confirm = resetPwdFragment.passwordConfirm;
                if (confirm != null) {
                    confirm.set(confirmAndroidTextStringVarConfirmGet);
                }
            }
        }
    };
    /**
     * A single click listener kept across rebinds; setValue points it at the current fragment
     * instead of allocating a new one.
     */
    private ResetPwdClickListener mOldClickListenerOnClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1 password, 0x2 password confirm, 0x4 fragment, 0x8 initial bind
    private long mDirtyFlags;

    /**
     * 11 slots covers indexes 0 to 10, the highest being ll_ok at 10.
     */
    public AccountRetrievePwdResetPwdFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AccountRetrievePwdResetPwdFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the observable slots 0 and 1 that updateRegistration uses for password and
        // passwordConfirm.
        super(bindingComponent, root, 2
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[1]
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[10]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[8]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[4]
                , (com.nortanex.androidutils.widget.WtTitleBar) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        // All bits are set first; invalidateAll below replaces them with the initial-bind bit 0x8.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views.
        this.etPassword.setTag(null);
        this.etPasswordConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 alone makes executeBindings take every branch,
            // because each mask it tests (0xf, 0xe, 0xd, 0xc, 0x8) contains 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.data is accepted; false tells the caller the id is not a variable of this
        // layout.
        boolean variableSet = true;
        if (com.lanrafen.account.BR.data == variableId) {
            setResetPwdFragment((com.lanrafen.account.feature.retrieve_pwd.ResetPwdFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResetPwdFragment(com.lanrafen.account.feature.retrieve_pwd.ResetPwdFragment ResetPwdFragment) {
        // The reference is assigned outside the lock; only the dirty bit is guarded.
        this.mResetPwdFragment = ResetPwdFragment;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.lanrafen.account.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots in executeBindings: 0 is password and 1 is
        // passwordConfirm. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onPwdChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onConfirmChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onPwdChanged(androidx.databinding.ObservableField<java.lang.String> Password, int fieldId) {
        // Only BR._all, which ObservableField.set sends, marks the password dirty; other field ids
        // are ignored.
        if (fieldId == com.lanrafen.account.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onConfirmChanged(androidx.databinding.ObservableField<java.lang.String> Confirm, int fieldId) {
        if (fieldId == com.lanrafen.account.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, so a change that arrives during the pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> password = null;
        java.lang.String passwordAndroidTextStringVarPasswordGet = null;
        boolean resetPwdPasswordGetPasswordBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> confirm = null;
        java.lang.String confirmAndroidTextStringVarConfirmGet = null;
        com.lanrafen.account.feature.retrieve_pwd.ResetPwdFragment resetPwdFragment = mResetPwdFragment;
        boolean passwordConfirmJavaLangStringTrimLengthInt03BooleanResetPwdConfirmGetConfirmJavaLangStringTrimLength03 = false;
        ResetPwdClickListener resetPwdSubmitAndroidViewViewOnClickListener = null;
        boolean passwordJavaLangStringTrimLengthInt03BooleanConfirmJavaLangStringTrimLength031 = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // The click listener is refreshed only when the fragment changed or on the initial
            // bind. With a null fragment the local stays null, and the button's handler is cleared
            // further down.
            if ((dirtyFlags & 0xcL) != 0 && resetPwdFragment != null) {
                ResetPwdClickListener clickListener = this.mOldClickListenerOnClickAndroidViewViewOnClickListener;
                if (clickListener == null) {
                    clickListener = new ResetPwdClickListener();
                    this.mOldClickListenerOnClickAndroidViewViewOnClickListener = clickListener;
                }
                resetPwdSubmitAndroidViewViewOnClickListener = clickListener.setValue(resetPwdFragment);
            }

            if (resetPwdFragment != null) {
                password = resetPwdFragment.password;
            }
            // Points observation slot 0 at the current password field, so that later set calls
            // reach onPwdChanged.
            updateRegistration(0, password);

            if (password != null) {
                passwordAndroidTextStringVarPasswordGet = password.get();
            }

            // Derives local-only bits: 0x20 when the password has text and 0x10 when it is null or
            // empty. They decide whether the confirm field is checked; for example, a password of
            // "abc" sets 0x20.
            resetPwdPasswordGetPasswordBoolean = !TextUtils.isEmpty(passwordAndroidTextStringVarPasswordGet);
            if ((dirtyFlags & 0xfL) != 0) {
                if (resetPwdPasswordGetPasswordBoolean) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Confirm is read when it, the fragment or the initial bind is dirty, so its text can be
        // pushed to etPasswordConfirm.
        if ((dirtyFlags & 0xeL) != 0) {
            if (resetPwdFragment != null) {
                confirm = resetPwdFragment.passwordConfirm;
            }
            updateRegistration(1, confirm);

            if (confirm != null) {
                confirmAndroidTextStringVarConfirmGet = confirm.get();
            }
        }
        // the confirm field is only checked once the password is not empty
        if ((dirtyFlags & 0x20L) != 0) {
            // Confirm is read again here so its emptiness is known even when only the password
            // changed. With flags 0x1 the 0xe block above is skipped, but 0x20 still gets set.
            if (resetPwdFragment != null) {
                confirm = resetPwdFragment.passwordConfirm;
            }
            updateRegistration(1, confirm);

            if (confirm != null) {
                confirmAndroidTextStringVarConfirmGet = confirm.get();
            }

            passwordConfirmJavaLangStringTrimLengthInt03BooleanResetPwdConfirmGetConfirmJavaLangStringTrimLength03 = !TextUtils.isEmpty(confirmAndroidTextStringVarConfirmGet);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // Gives the button's enabled state. Password "abc" with confirm "" yields false. An
            // empty password skips the 0x20 block, which leaves the confirm result at false, so
            // the button stays disabled whatever confirm holds.
            passwordJavaLangStringTrimLengthInt03BooleanConfirmJavaLangStringTrimLength031 = (resetPwdPasswordGetPasswordBoolean) ? (passwordConfirmJavaLangStringTrimLengthInt03BooleanResetPwdConfirmGetConfirmJavaLangStringTrimLength03) : (false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses mask 0xd, so a confirm-only change leaves etPassword untouched.
            TextViewBindingAdapter.setText(this.etPassword, passwordAndroidTextStringVarPasswordGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Watchers are attached only on the initial bind; later rebinds skip this step.
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.mpwdInputListenerAndroidTextTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPasswordConfirm, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.mpwdConfirmListenerAndroidTextTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.etPasswordConfirm, confirmAndroidTextStringVarConfirmGet);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Recomputed on any pass that has one of the four stored bits set.
            this.mboundView3.setEnabled(passwordJavaLangStringTrimLengthInt03BooleanConfirmJavaLangStringTrimLength031);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // When no fragment is set, the listener here is null, which clears any earlier click
            // handler.
            this.mboundView3.setOnClickListener(resetPwdSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ResetPwdClickListener implements android.view.View.OnClickListener {
        /**
         * The fragment that clicks are forwarded to, set by setValue before the listener is handed
         * to the button.
         */
        private com.lanrafen.account.feature.retrieve_pwd.ResetPwdFragment value;

        @Override
        public void onClick(android.view.View arg0) {
            // Calls the fragment's submit with the clicked view. The button only receives this
            // listener after setValue has stored a non-null fragment.
            this.value.submit(arg0);
        }

        public ResetPwdClickListener setValue(com.lanrafen.account.feature.retrieve_pwd.ResetPwdFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the caller clears the view's listener instead
            // of attaching one with nothing to call.
            return value == null ? null : this;
        }
    }
}
