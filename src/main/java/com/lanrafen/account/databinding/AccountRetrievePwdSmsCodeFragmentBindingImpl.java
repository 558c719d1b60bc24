/*
 * Binds the SMS-code step to a SmsCodeFragment. The code input mirrors the fragment's code
 * ObservableField both ways, the OK button is enabled only while the code is non-empty, and the
 * resend text follows the resendEnabled field. Changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits and updates only the views whose masks match.
 * Clicks on the OK button go through one reusable listener object to onOkClick on the fragment,
 * and clicks on the resend text go through another to onResendClick.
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
import com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment;

public class AccountRetrievePwdSmsCodeFragmentBindingImpl extends AccountRetrievePwdSmsCodeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 4 to 9 take views that have ids only. Slot 0 is the root, 1 the code input, 2 the
        // resend text and 3 the OK button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 4);
        sViewsWithIds.put(R.id.iv_top_bg, 5);
        sViewsWithIds.put(R.id.tv_logo, 6);
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.ll_code, 8);
        sViewsWithIds.put(R.id.ll_ok, 9);
    }

    // views
    private final QMUIRoundButton mboundView3;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener mcodeChangedListenerAndroidTextTextAttrChanged = new InverseBindingListener() {
        // Copies each edit of codeInput into the fragment's code field when both exist. The set
        // call fires onCodeChanged, which marks 0x1 and schedules a rebind.
        @Override
        public void onChange() {
            String smsCodeFragmentCodeGet = TextViewBindingAdapter.getTextString(codeInput);
            SmsCodeFragment smsCodeFragment = mSmsCodeFragment;
            boolean smsCodeFragmentJavaLangObjectNull = (smsCodeFragment) != (null);
            if (smsCodeFragmentJavaLangObjectNull) {
                ObservableField<String> code = smsCodeFragment.code;
                if (code != null) {
                    code.set(smsCodeFragmentCodeGet);
                }
            }
        }
    };
    /**
     * Cached listeners for the OK button and the resend text, repointed by setValue on each
     * fragment change.
     */
    private SmsCodeOnOkClick mOldClickListenerOnClickAndroidViewViewOnClickListener;
    private SmsCodeOnResendClick mOldClickListenerOnClickAndroidViewViewOnClickListener1;
    // dirty flags: 0x1 code, 0x2 resendEnabled, 0x4 fragment, 0x8 initial bind
    private long mDirtyFlags;

    public AccountRetrievePwdSmsCodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AccountRetrievePwdSmsCodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for code and 1 for resendEnabled.
        super(bindingComponent, root, 2
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[8]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[4]
                , (com.nortanex.androidutils.widget.WtTitleBar) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.codeInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3];
        this.mboundView3.setTag(null);
        this.tvResend.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches every mask tested in executeBindings (0xf, 0xd, 0xe, 0xc, 0x8), so
            // the first pass binds everything.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false.
        if (com.lanrafen.account.BR.data == variableId) {
            setSmsCodeFragment((com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSmsCodeFragment(com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment SmsCodeFragment) {
        this.mSmsCodeFragment = SmsCodeFragment;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.lanrafen.account.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the updateRegistration slots for code and resendEnabled;
        // returning true schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onCodeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onResendEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onCodeChanged(androidx.databinding.ObservableField<java.lang.String> Code, int fieldId) {
        if (fieldId == com.lanrafen.account.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onResendEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ResendEnabled, int fieldId) {
        // Marks resendEnabled dirty only for BR._all notifications.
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass survive as new bits.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> code = null;
        java.lang.String smsCodeFragmentCodeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> resendEnabled = null;
        boolean androidTextTextUtilsIsEmptySmsCodeFragmentCode = false;
        boolean tvResendEnabled = false;
        com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment smsCodeFragment = mSmsCodeFragment;
        SmsCodeOnOkClick smsCodeFragmentAndroidViewViewOnClickListener = null;
        SmsCodeOnResendClick smsCodeFragmentAndroidViewViewOnClickListener1 = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Both listeners are refreshed only when the fragment changed or on the initial bind.
            // With a null fragment both locals stay null, and both views' handlers are cleared
            // below.
            if ((dirtyFlags & 0xcL) != 0 && smsCodeFragment != null) {
                SmsCodeOnOkClick okClick = this.mOldClickListenerOnClickAndroidViewViewOnClickListener;
                if (okClick == null) {
                    okClick = new SmsCodeOnOkClick();
                    this.mOldClickListenerOnClickAndroidViewViewOnClickListener = okClick;
                }
                smsCodeFragmentAndroidViewViewOnClickListener = okClick.setValue(smsCodeFragment);
                SmsCodeOnResendClick resendClick = this.mOldClickListenerOnClickAndroidViewViewOnClickListener1;
                if (resendClick == null) {
                    resendClick = new SmsCodeOnResendClick();
                    this.mOldClickListenerOnClickAndroidViewViewOnClickListener1 = resendClick;
                }
                smsCodeFragmentAndroidViewViewOnClickListener1 = resendClick.setValue(smsCodeFragment);
            }
            // Code is re-read for code, fragment or initial-bind changes; a resend-only change
            // (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (smsCodeFragment != null) {
                    code = smsCodeFragment.code;
                }
                updateRegistration(0, code);

                if (code != null) {
                    smsCodeFragmentCodeGet = code.get();
                }

                // A code of "" or null gives true here, so the OK button ends up disabled.
                androidTextTextUtilsIsEmptySmsCodeFragmentCode = TextUtils.isEmpty(smsCodeFragmentCodeGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (smsCodeFragment != null) {
                    resendEnabled = smsCodeFragment.resendEnabled;
                }
                // safeUnbox turns a missing field or a null value into false, so the resend text
                // stays disabled until the fragment sets true.
                updateRegistration(1, resendEnabled);

                // the resend text is enabled while the flag is true
                tvResendEnabled = ViewDataBinding.safeUnbox(resendEnabled != null ? resendEnabled.get() : null);
            }
        }
        // The input text and the OK button's state change together, only when the code could have
        // changed.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, smsCodeFragmentCodeGet);
            this.mboundView3.setEnabled(!androidTextTextUtilsIsEmptySmsCodeFragmentCode);
        }
        // The watcher is installed only on the initial bind.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.mcodeChangedListenerAndroidTextTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setOnClickListener(smsCodeFragmentAndroidViewViewOnClickListener);
            this.tvResend.setOnClickListener(smsCodeFragmentAndroidViewViewOnClickListener1);
        }
        // Uses mask 0xe, so a code-only change leaves the resend state alone.
        if ((dirtyFlags & 0xeL) != 0) {
            this.tvResend.setEnabled(tvResendEnabled);
        }
    }
    // Listener Stub Implementations
    public static class SmsCodeOnResendClick implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment value;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onResendClick on the fragment stored by setValue.
            this.value.onResendClick(arg0);
        }

        public SmsCodeOnResendClick setValue(com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment value) {
            this.value = value;
            // Returns null for a null fragment so the view gets no listener.
            return value == null ? null : this;
        }
    }
    public static class SmsCodeOnOkClick implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment value;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onOkClick on the stored fragment.
            this.value.onOkClick(arg0);
        }

        public SmsCodeOnOkClick setValue(com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
