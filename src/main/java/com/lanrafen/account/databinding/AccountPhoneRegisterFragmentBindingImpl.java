/*
 * Binds the phone registration screen's views to a PhoneRegisterFragment. Five edit texts mirror
 * the fragment's ObservableField strings in both directions, five views forward clicks to fragment
 * handlers, and the register and get-code buttons are enabled from conditions derived from the
 * fields. Field change callbacks and setPhoneRegisterFragment only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits, re-reads only the affected
 * fields, re-registers observers on them and updates the matching views. Typing flows the other
 * way: the InverseBindingListener fields write into the fragment's fields, and those fields'
 * change notifications come back as dirty bits.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrafen.account.BR;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.register.PhoneRegisterFragment;
import com.lanrafen.account.widget.ProtocolView;

import app.net.LoginHints;

/**
 * 用户注册
 */
public class AccountPhoneRegisterFragmentBindingImpl extends AccountPhoneRegisterFragmentBinding  {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 11 through 28 of the array filled by mapBindings. Slots 0 to 10
        // are the views this class writes to, which are found through their binding tags instead
        // of by ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 11);
        sViewsWithIds.put(R.id.iv_top_bg, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.ll_phone, 14);
        sViewsWithIds.put(R.id.ll_code, 15);
        sViewsWithIds.put(R.id.ll_account, 16);
        sViewsWithIds.put(R.id.ll_nick, 17);
        sViewsWithIds.put(R.id.ll_pwd, 18);
        sViewsWithIds.put(R.id.ll_security_question, 19);
        sViewsWithIds.put(R.id.rl_security_question, 20);
        sViewsWithIds.put(R.id.tv_security_question, 21);
        sViewsWithIds.put(R.id.iv_security_question_arrow, 22);
        sViewsWithIds.put(R.id.ll_invite, 23);
        sViewsWithIds.put(R.id.et_invite, 24);
        sViewsWithIds.put(R.id.protocolView, 25);
        sViewsWithIds.put(R.id.ll_ok, 26);
        sViewsWithIds.put(R.id.thirdPartyLoginView, 27);
        sViewsWithIds.put(R.id.btn_close, 28);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Two-way text views; the same slots are also passed to the superclass, and these private
     * copies are what the binding code below uses.
     */
    private final com.nortanex.androidutils.widget.edittext.TioEditText etPhone, etCode, etAccount, etNick, etPwd;
    private final android.widget.TextView tvTitleAction, tvGetCode, tvModeSwitch, tvToLogin;
    /**
     * Only binding variable. It is read once at the start of executeBindings and again by each
     * inverse listener when text changes, so a null fragment makes every field, listener and
     * derived state resolve to null or false.
     */
    private com.lanrafen.account.feature.register.PhoneRegisterFragment mFragment;
    /**
     * Register button in slot 9, whose enabled state and click listener are bound.
     */
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView9;
    // click listeners, reused between bindings
    private OnGetCodeClickListenerImpl mGetCodeClickListener;
    private OnRegisterClickListenerImpl mRegisterClickListener;
    private OnToLoginClickListenerImpl mToLoginClickListener;
    private OnModeSwitchClickListenerImpl mModeSwitchClickListener;
    private OnTitleActionClickListenerImpl mTitleActionClickListener;
    // two-way bindings: copy the edited text back into the fragment's fields
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etAccount);
            PhoneRegisterFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> accountField = fragment.account;
                if (accountField != null) {
                    accountField.set(textString);
                }
            }
        }
    };
    /**
     * Writes into fragment.code. Bit 0x80 is outside the 0x777 register mask, so the code only
     * refreshes etCode's own text and never affects the button states.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etCode);
            PhoneRegisterFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> codeField = fragment.code;
                if (codeField != null) {
                    codeField.set(textString);
                }
            }
        }
    };
    /**
     * Writes into fragment.nick, which is the second condition in the register chain after the
     * phone or account check.
     */
    private InverseBindingListener etNickandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etNick);
            PhoneRegisterFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> nickField = fragment.nick;
                if (nickField != null) {
                    nickField.set(textString);
                }
            }
        }
    };
    /**
     * Writes into fragment.phone, which drives the get-code button and, in phone mode, the
     * identity condition for registering.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etPhone);
            PhoneRegisterFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> phoneField = fragment.phone;
                if (phoneField != null) {
                    phoneField.set(textString);
                }
            }
        }
    };
    /**
     * Writes into fragment.pwd, the last text condition before the protocol checkbox is consulted.
     */
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etPwd);
            PhoneRegisterFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> pwdField = fragment.pwd;
                if (pwdField != null) {
                    pwdField.set(textString);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;
    public AccountPhoneRegisterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root layout and fills an array of 29 slots, indices 0 to 28, one
        // for each view the binding knows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private AccountPhoneRegisterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching registration ids 0 to 8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[28]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[5]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[3]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[24]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[6]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[2]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[16]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[15]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[23]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[17]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[26]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[14]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[18]
            , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[19]
            , (com.lanrafen.account.widget.ProtocolView) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[11]
            , (com.lanrafen.account.widget.ThirdPartyLoginView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        this.etPhone = (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[2];
        this.etCode = (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[3];
        this.etAccount = (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[5];
        this.etNick = (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[6];
        this.etPwd = (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[7];
        this.tvTitleAction = (android.widget.TextView) bindings[1];
        this.tvGetCode = (android.widget.TextView) bindings[4];
        this.tvModeSwitch = (android.widget.TextView) bindings[8];
        this.tvToLogin = (android.widget.TextView) bindings[10];
        // Clears the tags that mapBindings used to locate these views, so the tags are not left on
        // the views.
        this.etAccount.setTag(null);
        this.etCode.setTag(null);
        this.etNick.setTag(null);
        this.etPhone.setTag(null);
        this.etPwd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[9];
        this.mboundView9.setTag(null);
        this.tvModeSwitch.setTag(null);
        this.tvToLogin.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvTitleAction.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; until it runs, no text, listener or watcher is set on the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-rebind bit. Every mask tested in executeBindings includes it,
                // and it alone gates the one-time watcher and hint setup. Assigning it instead of
                // OR-ing drops the other pending bits, which is harmless because 0x400 recomputes
                // everything they cover.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; it has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.fragment is known here. Any other id returns false so the caller can tell the
        // variable was not set.
        if (BR.fragment == variableId) {
            setPhoneRegisterFragment((com.lanrafen.account.feature.register.PhoneRegisterFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneRegisterFragment(com.lanrafen.account.feature.register.PhoneRegisterFragment Fragment) {
        // Bit 0x200 is in every mask except the 0x400-only block. A new fragment therefore causes
        // every field to be re-read and re-registered and every click listener to be retargeted,
        // but the text watchers are not installed again.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the fragment property changed, separately from
        // scheduling the view update below.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and each id maps to dirty bit 1 <<
        // id. For example, case 4 is the protocol checkbox field, which sets 0x10. Unknown ids
        // return false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onFragmentPwdChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFragmentBindingChanged((com.lanrafen.account.databinding.AccountPhoneRegisterFragmentBinding) object, fieldId);
            case 2 :
                return onFragmentPhoneChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onFragmentCountingDownChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onProtocolViewCheckedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onFragmentPhoneModeChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onFragmentNickChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onFragmentCodeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onFragmentAccountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFragmentPwdChanged(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        // ObservableField.set notifies with BR._all, so this is the path a real value change
        // takes. Returning true makes the framework request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The fragment's binding is observed under id 1 so that the protocol checkbox can be reached
     * through it. Only a whole-object BR._all notification marks it dirty; a single-property
     * notification such as BR.fragment does not.
     */
    private boolean onFragmentBindingChanged(com.lanrafen.account.databinding.AccountPhoneRegisterFragmentBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentPhoneChanged(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentCountingDownChanged(androidx.databinding.ObservableField<java.lang.Boolean> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onProtocolViewCheckedChanged(androidx.databinding.ObservableField<java.lang.Boolean> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentPhoneModeChanged(androidx.databinding.ObservableField<java.lang.Boolean> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentNickChanged(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentCodeChanged(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentAccountChanged(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock. Bits set by another notification during this
        // pass stay in mDirtyFlags and cause a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so the whole pass works against one fragment even if setPhoneRegisterFragment
        // runs meanwhile.
        PhoneRegisterFragment fragment = mFragment;
        boolean phoneNotEmpty;
        String codeText;
        OnModeSwitchClickListenerImpl modeSwitchListener;
        OnRegisterClickListenerImpl registerListener;
        ObservableField<String> accountField;
        String nickText;
        boolean phoneMode;
        String phoneText;
        ObservableField<String> phoneField;
        String accountText;
        ObservableField<String> nickField;
        ObservableField<String> pwdField;
        String pwdText;
        OnTitleActionClickListenerImpl titleActionListener;
        OnGetCodeClickListenerImpl getCodeListener;
        OnToLoginClickListenerImpl toLoginListener;
        // 0x7ff covers all eleven input bits that mDirtyFlags can hold. The branch bits above
        // 0x400 are only added inside this method, so when none of the inputs are set, no view is
        // touched.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x601 means pwd, fragment or full rebind.
            if ((dirtyFlags & 0x601L) != 0) {
                if (fragment != null) {
                    pwdField = fragment.pwd;
                } else {
                    pwdField = null;
                }
                // Moves observer slot 0 onto the current pwd field object, or drops it when that
                // object is null, so a replaced field is not still watched.
                updateRegistration(0, pwdField);
                if (pwdField != null) {
                    pwdText = pwdField.get();
                } else {
                    pwdText = null;
                }
            } else {
                pwdField = null;
                pwdText = null;
            }
            // Listeners are built only with a fragment. Otherwise they are null and the
            // setOnClickListener calls below clear the click handlers.
            if ((dirtyFlags & 0x600L) != 0 && fragment != null) {
                OnGetCodeClickListenerImpl getCodeListenerImpl = mGetCodeClickListener;
                if (getCodeListenerImpl == null) {
                    getCodeListenerImpl = new OnGetCodeClickListenerImpl();
                    mGetCodeClickListener = getCodeListenerImpl;
                }
                getCodeListener = getCodeListenerImpl.setValue(fragment);
                OnRegisterClickListenerImpl registerListenerImpl = mRegisterClickListener;
                if (registerListenerImpl == null) {
                    registerListenerImpl = new OnRegisterClickListenerImpl();
                    mRegisterClickListener = registerListenerImpl;
                }
                registerListener = registerListenerImpl.setValue(fragment);
                OnToLoginClickListenerImpl toLoginListenerImpl = mToLoginClickListener;
                if (toLoginListenerImpl == null) {
                    toLoginListenerImpl = new OnToLoginClickListenerImpl();
                    mToLoginClickListener = toLoginListenerImpl;
                }
                toLoginListener = toLoginListenerImpl.setValue(fragment);
                OnModeSwitchClickListenerImpl modeSwitchListenerImpl = mModeSwitchClickListener;
                if (modeSwitchListenerImpl == null) {
                    modeSwitchListenerImpl = new OnModeSwitchClickListenerImpl();
                    mModeSwitchClickListener = modeSwitchListenerImpl;
                }
                modeSwitchListener = modeSwitchListenerImpl.setValue(fragment);
                OnTitleActionClickListenerImpl titleActionListenerImpl = mTitleActionClickListener;
                if (titleActionListenerImpl == null) {
                    titleActionListenerImpl = new OnTitleActionClickListenerImpl();
                    mTitleActionClickListener = titleActionListenerImpl;
                }
                titleActionListener = titleActionListenerImpl.setValue(fragment);
            } else {
                toLoginListener = null;
                registerListener = null;
                getCodeListener = null;
                modeSwitchListener = null;
                titleActionListener = null;
            }
            // 0x60c means phone, countingDown, fragment or full rebind. It is shared by the phone
            // text and the get-code button, which depends on both.
            long phoneDirtyFlags = dirtyFlags & 0x60cL;
            if (phoneDirtyFlags != 0) {
                if (fragment != null) {
                    phoneField = fragment.phone;
                } else {
                    phoneField = null;
                }
                updateRegistration(2, phoneField);
                if (phoneField != null) {
                    phoneText = phoneField.get();
                } else {
                    phoneText = null;
                }
                phoneNotEmpty = !TextUtils.isEmpty(phoneText);
                if (phoneDirtyFlags != 0) {
                    // Records a branch bit: 0x100000 when the phone is non-empty, which later
                    // triggers reading countingDown, and 0x80000 when it is empty. As a result,
                    // countingDown is observed only while the phone has text.
                    if (phoneNotEmpty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                phoneField = null;
                phoneText = null;
                phoneNotEmpty = false;
            }
            // 0x777 covers every input of the register-button state, which is every input except
            // countingDown (0x8) and code (0x80).
            long modeDirtyFlags = dirtyFlags & 0x777L;
            if (modeDirtyFlags != 0) {
                ObservableField<Boolean> phoneModeField;
                if (fragment != null) {
                    phoneModeField = fragment.phoneMode;
                } else {
                    phoneModeField = null;
                }
                updateRegistration(5, phoneModeField);
                // safeUnbox turns a null Boolean into false, so a missing field or value means
                // account mode.
                phoneMode = ViewDataBinding.safeUnbox(phoneModeField != null ? phoneModeField.get() : null);
                if (modeDirtyFlags != 0) {
                    // 0x4000 marks phone mode, where the phone text is the identity; 0x2000 marks
                    // account mode, where the account text is read instead.
                    if (phoneMode) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                phoneMode = false;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (fragment != null) {
                    nickField = fragment.nick;
                } else {
                    nickField = null;
                }
                updateRegistration(6, nickField);
                if (nickField != null) {
                    nickText = nickField.get();
                } else {
                    nickText = null;
                }
            } else {
                nickField = null;
                nickText = null;
            }
            // 0x680 means code, fragment or full rebind; the code text feeds only its own view.
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> codeField;
                if (fragment != null) {
                    codeField = fragment.code;
                } else {
                    codeField = null;
                }
                updateRegistration(7, codeField);
                if (codeField != null) {
                    codeText = codeField.get();
                } else {
                    codeText = null;
                }
            } else {
                codeText = null;
            }
            // 0x700 means account, fragment or full rebind.
            if ((dirtyFlags & 0x700L) != 0) {
                if (fragment != null) {
                    accountField = fragment.account;
                } else {
                    accountField = null;
                }
                updateRegistration(8, accountField);
                if (accountField != null) {
                    accountText = accountField.get();
                } else {
                    accountText = null;
                }
            } else {
                accountText = null;
                accountField = null;
            }
        } else {
            titleActionListener = null;
            codeText = null;
            phoneText = null;
            pwdField = null;
            phoneMode = false;
            nickField = null;
            nickText = null;
            accountField = null;
            toLoginListener = null;
            registerListener = null;
            getCodeListener = null;
            modeSwitchListener = null;
            accountText = null;
            pwdText = null;
            phoneField = null;
            phoneNotEmpty = false;
        }
        // In phone mode the phone may not have been read above, for example when only pwd (0x1)
        // changed and 0x60c is clear. This block re-reads it so the identity check sees the real
        // emptiness instead of the default false.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (fragment != null) {
                phoneField = fragment.phone;
            }
            updateRegistration(2, phoneField);
            if (phoneField != null) {
                phoneText = phoneField.get();
            }
            phoneNotEmpty = !TextUtils.isEmpty(phoneText);
            // The branch bit is refreshed only when phone inputs are dirty, because only then is
            // countingDown needed for the get-code button.
            if ((dirtyFlags & 0x60cL) != 0) {
                if (phoneNotEmpty) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        // phone mode needs the phone number, account mode needs the account
        boolean identityFilled;
        // In account mode the identity condition is a non-empty account. With no account branch
        // bit, it starts as false.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (fragment != null) {
                accountField = fragment.account;
            }
            updateRegistration(8, accountField);
            if (accountField != null) {
                accountText = accountField.get();
            }
            identityFilled = !TextUtils.isEmpty(accountText);
        } else {
            identityFilled = false;
        }
        long identityDirtyFlags = dirtyFlags & 0x777L;
        if (identityDirtyFlags != 0) {
            // Phone mode overrides the account result with the phone check. For example, if
            // phoneMode is true, the phone is empty and the account is "a", identityFilled is
            // false.
            if (phoneMode) {
                identityFilled = phoneNotEmpty;
            }
            if (identityDirtyFlags != 0) {
                if (identityFilled) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            identityFilled = false;
        }
        boolean notCountingDown;
        // countingDown is read and observed only when the phone is non-empty. Otherwise the
        // get-code state is false regardless, so the value is not needed.
        if ((dirtyFlags & 0x100000L) != 0) {
            ObservableField<Boolean> countingDownField;
            if (fragment != null) {
                countingDownField = fragment.countingDown;
            } else {
                countingDownField = null;
            }
            updateRegistration(3, countingDownField);
            notCountingDown = !ViewDataBinding.safeUnbox(countingDownField != null ? countingDownField.get() : null);
        } else {
            notCountingDown = false;
        }
        boolean nickFilled;
        // The nick is read only when the identity check passed. The AND chain identity, nick, pwd,
        // protocol is unrolled into branch bits, so each later field is observed only while the
        // earlier conditions hold.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (fragment != null) {
                nickField = fragment.nick;
            }
            updateRegistration(6, nickField);
            if (nickField != null) {
                nickText = nickField.get();
            }
            nickFilled = !TextUtils.isEmpty(nickText);
        } else {
            nickFilled = false;
        }
        long nickDirtyFlags = dirtyFlags & 0x777L;
        if (nickDirtyFlags != 0) {
            // A filled nick counts only after the identity passes; the result picks branch 0x40000
            // or 0x20000.
            if (!identityFilled) {
                nickFilled = false;
            }
            if (nickDirtyFlags != 0) {
                if (nickFilled) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            nickFilled = false;
        }
        boolean getCodeEnabled;
        if ((dirtyFlags & 0x60cL) != 0) {
            // Enabled only with a non-empty phone and no countdown running. For example, a phone
            // of "1" with countingDown true gives false, and a null countingDown unboxes to false,
            // which gives true.
            getCodeEnabled = !phoneNotEmpty ? false : notCountingDown;
        } else {
            getCodeEnabled = false;
        }
        boolean pwdFilled;
        // The pwd is read only when both identity and nick are filled.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (fragment != null) {
                pwdField = fragment.pwd;
            }
            updateRegistration(0, pwdField);
            if (pwdField != null) {
                pwdText = pwdField.get();
            }
            pwdFilled = !TextUtils.isEmpty(pwdText);
        } else {
            pwdFilled = false;
        }
        long pwdDirtyFlags = dirtyFlags & 0x777L;
        if (pwdDirtyFlags != 0) {
            // The password counts only after the nick check passes; the result picks branch 0x1000
            // or 0x800.
            if (!nickFilled) {
                pwdFilled = false;
            }
            if (pwdDirtyFlags != 0) {
                if (pwdFilled) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            pwdFilled = false;
        }
        // the protocol must be accepted as well
        boolean registerEnabled;
        // Reached only when every text condition holds. It finds the checkbox state through
        // fragment.getBinding().protocolView.checked and observes both the binding (id 1) and the
        // checked field (id 4); a null at any step leaves registering disabled.
        if ((dirtyFlags & 0x1000L) != 0) {
            AccountPhoneRegisterFragmentBinding binding;
            if (fragment != null) {
                binding = fragment.getBinding();
            } else {
                binding = null;
            }
            updateRegistration(1, binding);
            ProtocolView protocolView;
            if (binding != null) {
                protocolView = binding.protocolView;
            } else {
                protocolView = null;
            }
            ObservableField<Boolean> checkedField;
            if (protocolView != null) {
                checkedField = protocolView.checked;
            } else {
                checkedField = null;
            }
            updateRegistration(4, checkedField);
            registerEnabled = ViewDataBinding.safeUnbox(checkedField != null ? checkedField.get() : null);
        } else {
            registerEnabled = false;
        }
        long registerDirtyFlags = dirtyFlags & 0x777L;
        // Final rule: register is enabled only if the identity, nick and pwd are all non-empty and
        // the protocol is checked. For example, in phone mode with phone "x", nick "n" and an
        // empty pwd, pwdFilled is false, so the button is disabled.
        if (registerDirtyFlags == 0 || !pwdFilled) {
            registerEnabled = false;
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.etAccount, accountText);
        }
        // One-time setup that runs only on a full rebind. The installed watchers read mFragment
        // when the text changes, so they follow a later fragment without being installed again.
        if ((dirtyFlags & 0x400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNick, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNickandroidTextAttrChanged);
            this.etPhone.setHint(LoginHints.buildHint(1));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.etCode, codeText);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.etNick, nickText);
        }
        // 0x604 leaves out countingDown, so countdown changes do not rewrite the phone text.
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, phoneText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.etPwd, pwdText);
        }
        // The enabled state is written only when one of the register inputs changed; otherwise the
        // button keeps its previous state.
        if (registerDirtyFlags != 0) {
            this.mboundView9.setEnabled(registerEnabled);
        }
        // Click listeners change only with the fragment or on a full rebind. They are null when
        // there is no fragment.
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView9.setOnClickListener(registerListener);
            this.tvModeSwitch.setOnClickListener(modeSwitchListener);
            this.tvToLogin.setOnClickListener(toLoginListener);
            this.tvGetCode.setOnClickListener(getCodeListener);
            this.tvTitleAction.setOnClickListener(titleActionListener);
        }
        // Uses the same 0x60c mask that computed getCodeEnabled, so the value written is always
        // freshly computed.
        if ((dirtyFlags & 0x60cL) != 0) {
            this.tvGetCode.setEnabled(getCodeEnabled);
        }
    }
    // callback impls
    public static class OnGetCodeClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.register.PhoneRegisterFragment value;
        public OnGetCodeClickListenerImpl setValue(com.lanrafen.account.feature.register.PhoneRegisterFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGetCodeClick(arg0);
        }
    }
    /**
     * Forwards clicks from the register button in slot 9 to onRegisterClick.
     */
    public static class OnRegisterClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.register.PhoneRegisterFragment value;
        public OnRegisterClickListenerImpl setValue(com.lanrafen.account.feature.register.PhoneRegisterFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegisterClick(arg0);
        }
    }
    /**
     * Attached to tvToLogin.
     */
    public static class OnToLoginClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.register.PhoneRegisterFragment value;
        public OnToLoginClickListenerImpl setValue(com.lanrafen.account.feature.register.PhoneRegisterFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToLoginClick(arg0);
        }
    }
    /**
     * Attached to tvModeSwitch; the handler presumably flips phoneMode, which the 0x20 bit then
     * turns into a new register-state check.
     */
    public static class OnModeSwitchClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.register.PhoneRegisterFragment value;
        public OnModeSwitchClickListenerImpl setValue(com.lanrafen.account.feature.register.PhoneRegisterFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onModeSwitchClick(arg0);
        }
    }
    /**
     * Attached to tvTitleAction.
     */
    public static class OnTitleActionClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.register.PhoneRegisterFragment value;
        public OnTitleActionClickListenerImpl setValue(com.lanrafen.account.feature.register.PhoneRegisterFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTitleActionClick(arg0);
        }
    }
}
