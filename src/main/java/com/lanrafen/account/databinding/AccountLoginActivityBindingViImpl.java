/*
 * Binds a login layout with sixteen view slots to a LoginActivity. Two inverse listeners copy the
 * phone and password EditText contents into the activity's account and password fields, and four
 * click listeners forward taps to onClick_ok, onClick_codeLogin, onClick_topRight and
 * onClick_forgetPwd. setActivity and changes to the registered fields set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits, rereads the fields and enables the
 * login button only when both fields are non-empty.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.view.View;

import com.lanrafen.account.BR;
import com.lanrafen.account.R;

import app.net.LoginHints;

/**
 * The base-class view fields are filled from the 16-slot array in the private constructor.
 */
public class AccountLoginActivityBindingViImpl extends AccountLoginActivityBinding {

    /**
     * There are no included layouts, so mapBindings fills no include slots.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to slots 7 to 15; slots 0 to 6 come from
     * views located by their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.ll_account, 9);
        sViewsWithIds.put(R.id.ll_pwd, 10);
        sViewsWithIds.put(R.id.ll_ok, 11);
        sViewsWithIds.put(R.id.tv_title2, 12);
        sViewsWithIds.put(R.id.thirdPartyLoginView, 13);
        sViewsWithIds.put(R.id.ll_wx, 14);
        sViewsWithIds.put(R.id.ll_protocal, 15);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 3: it receives the ok listener, and its enabled state follows the account and password
     * check.
     */
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton loginButton;

    /**
     * The stubs are created on the first pass with a non-null activity and reused afterwards; only
     * their activity reference changes.
     */
    private ViOkClickListener okListener;
    private ViCodeLoginClickListener codeLoginListener;
    private ViTopRightClickListener topRightListener;
    private ViForgetPwdClickListener forgetPwdListener;
    /**
     * Attached as text watchers on the first pass; they write edits back into the activity's
     * fields.
     */
    private androidx.databinding.InverseBindingListener accountInputListener;
    private androidx.databinding.InverseBindingListener pwdInputListener;
    // 0x1 password field, 0x2 account field, 0x4 activity, 0x8 initial bind;
    // 0x10 / 0x20 are set locally for an empty / non-empty account
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 16 slots from the root view's tree for the private constructor.
     */
    public AccountLoginActivityBindingViImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private AccountLoginActivityBindingViImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two view arguments are passed as null, so the matching base-class fields are null for
        // this layout. Nothing in this class touches tvTitle.
        super(bindingComponent, root, 2
                , (android.widget.TextView) null
                , (android.widget.Button) bindings[5]
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[1]
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[2]
                , (android.widget.Button) bindings[6]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[9]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[15]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[7]
                , (com.lanrafen.account.widget.ThirdPartyLoginView) bindings[13]
                , (android.widget.TextView) null
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]);
        // Copies etPhone's text into activity.account. The edit is dropped when the activity or
        // its account field is null.
        this.accountInputListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
                // localize variables for thread safety
                // (activity) != null
                boolean activityJavaLangObjectNull = false;
                // activity.account
                androidx.databinding.ObservableField<java.lang.String> activityAccount = null;
                // activity
                com.lanrafen.account.feature.login.LoginActivity activity = AccountLoginActivityBindingViImpl.this.activity;
                // activity.account != null
                boolean activityAccountJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activityAccount = activity.account;

                    activityAccountJavaLangObjectNull = (activityAccount) != (null);
                    if (activityAccountJavaLangObjectNull) {


                        // Setting the field notifies this binding through slot 1, so the next pass
                        // checks the login button again.
                        activityAccount.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // Copies etPassword's text into activity.password under the same null checks.
        this.pwdInputListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
                // localize variables for thread safety
                // (activity) != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.lanrafen.account.feature.login.LoginActivity activity = AccountLoginActivityBindingViImpl.this.activity;
                // activity.password != null
                boolean activityPasswordJavaLangObjectNull = false;
                // activity.password
                androidx.databinding.ObservableField<java.lang.String> activityPassword = null;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activityPassword = activity.password;

                    activityPasswordJavaLangObjectNull = (activityPassword) != (null);
                    if (activityPasswordJavaLangObjectNull) {


                        activityPassword.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };

        // Clears the tags that mapBindings used to find these views.
        this.btnLogin.setTag(null);
        this.etPhone.setTag(null);
        this.etPassword.setTag(null);
        this.btnRegister.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginButton = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3];
        this.loginButton.setTag(null);
        this.tvAgreement.setTag(null);
        // invalidateAll queues the first full pass with bit 0x8.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x8, which falls inside every mask in executeBindings. The first
     * pass therefore binds listeners and text and installs the hint and watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Any leftover dirty bit means a pass is still due.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.activity is recognised; other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.lanrafen.account.feature.login.LoginActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 makes the next pass rebind the listeners, reread both fields and rewrite both
     * EditTexts. The property change is announced before the rebind is scheduled.
     */
    @Override
    public void setActivity(com.lanrafen.account.feature.login.LoginActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Slot 0 is registered to activity.password and slot 1 to activity.account by
     * updateRegistration. Returning true asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markAccountDirty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return markPwdDirty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Handles slot 0, the password field, by setting bit 0x1, but only for a whole-object change
     * (BR._all).
     */
    private boolean markAccountDirty(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the account field, by setting bit 0x2, which later leads to etPhone being
     * rewritten.
     */
    private boolean markPwdDirty(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are read and zeroed in one locked step, so a change made during the pass is kept
     * for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // activity
        com.lanrafen.account.feature.login.LoginActivity activity = this.activity;
        // Any real bit means the activity's values must be read again.
        long activityDirty = dirtyFlags & 0xfL;
        // The button stays disabled unless both the account and the password are non-empty.
        boolean loginEnabled = false;
        ViOkClickListener activityOnClickOk;
        ViCodeLoginClickListener activityOnClickCodeLogin;
        ViTopRightClickListener activityOnClickTopRight;
        ViForgetPwdClickListener activityOnClickForgetPwd;
        // activity.password
        androidx.databinding.ObservableField<java.lang.String> activityPassword;
        // activity.account.get()
        java.lang.String activityAccountGet;
        // !TextUtils.isEmpty(activity.account.get())
        boolean hasAccount;
        // activity.password.get()
        java.lang.String pwd;

        if (activityDirty != 0) {
            // Listeners are rebuilt only for a new activity or the first pass (mask 0xc). A null
            // activity leaves them null, which removes the click listeners from the views.
            if ((dirtyFlags & 0xcL) != 0 && activity != null) {
                ViOkClickListener okListener = this.okListener;
                if (okListener == null) {
                    okListener = new ViOkClickListener();
                    this.okListener = okListener;
                }
                activityOnClickOk = okListener.bind(activity);
                ViCodeLoginClickListener codeLoginListener = this.codeLoginListener;
                if (codeLoginListener == null) {
                    codeLoginListener = new ViCodeLoginClickListener();
                    this.codeLoginListener = codeLoginListener;
                }
                activityOnClickCodeLogin = codeLoginListener.bind(activity);
                ViTopRightClickListener topRightListener = this.topRightListener;
                if (topRightListener == null) {
                    topRightListener = new ViTopRightClickListener();
                    this.topRightListener = topRightListener;
                }
                activityOnClickTopRight = topRightListener.bind(activity);
                ViForgetPwdClickListener forgetPwdListener = this.forgetPwdListener;
                if (forgetPwdListener == null) {
                    forgetPwdListener = new ViForgetPwdClickListener();
                    this.forgetPwdListener = forgetPwdListener;
                }
                activityOnClickForgetPwd = forgetPwdListener.bind(activity);
            } else {
                activityOnClickOk = null;
                activityOnClickCodeLogin = null;
                activityOnClickTopRight = null;
                activityOnClickForgetPwd = null;
            }
            // The password is read here only for a password change, a new activity or the first
            // pass. A change to the account alone leaves pwd null and does not rewrite etPassword.
            if ((dirtyFlags & 0xdL) != 0) {
                if (activity != null) {
                    // read activity.password
                    activityPassword = activity.password;
                } else {
                    activityPassword = null;
                }
                // Registering slot 0 replaces the previously observed field; null unregisters it.
                updateRegistration(0, activityPassword);
                if (activityPassword != null) {
                    pwd = activityPassword.get();
                } else {
                    pwd = null;
                }
            } else {
                activityPassword = null;
                pwd = null;
            }
            // activity.account
            androidx.databinding.ObservableField<java.lang.String> activityAccount;
            if (activity != null) {
                activityAccount = activity.account;
            } else {
                activityAccount = null;
            }
            // The account is always reread on a dirty pass because the button check depends on it.
            updateRegistration(1, activityAccount);
            if (activityAccount != null) {
                activityAccountGet = activityAccount.get();
            } else {
                activityAccountGet = null;
            }
            // A null activity, a null value or "" all count as no account.
            hasAccount = !TextUtils.isEmpty(activityAccountGet);
            if (activityDirty != 0) {
                if (hasAccount) {
                    // 0x20 and 0x10 live only in the local copy and decide whether the password is
                    // checked.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            hasAccount = false;
            activityOnClickOk = null;
            activityAccountGet = null;
            activityOnClickCodeLogin = null;
            activityOnClickTopRight = null;
            activityOnClickForgetPwd = null;
            activityPassword = null;
            pwd = null;
        }
        // the password is only checked once an account has been entered
        boolean hasPwd;
        // The password is read here only when an account is present, so for a change to the
        // account alone this is where the password gets its value for the check.
        if ((dirtyFlags & 0x20L) != 0) {
            if (activity != null) {
                activityPassword = activity.password;
            }
            updateRegistration(0, activityPassword);
            if (activityPassword != null) {
                pwd = activityPassword.get();
            }
            hasPwd = !TextUtils.isEmpty(pwd);
        } else {
            hasPwd = false;
        }
        long enabledDirty = 0xfL & dirtyFlags;
        // For example, account "ann" with password "x" enables the button, while "ann" with "" or
        // an empty account leaves it false.
        if (enabledDirty != 0 && hasAccount) {
            loginEnabled = hasPwd;
        }
        // Taps map to views as follows: btnLogin to topRight, btnRegister to forgetPwd,
        // loginButton to ok and tvAgreement to codeLogin.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnLogin.setOnClickListener(activityOnClickTopRight);
            this.btnRegister.setOnClickListener(activityOnClickForgetPwd);
            this.loginButton.setOnClickListener(activityOnClickOk);
            this.tvAgreement.setOnClickListener(activityOnClickCodeLogin);
        }
        // The hint and watchers are set only on the first pass; the watchers remain attached
        // afterwards.
        if ((dirtyFlags & 0x8L) != 0) {
            this.etPhone.setHint(LoginHints.buildHint(2));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.accountInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.pwdInputListener);
        }
        // Mask 0xe: an account change, a new activity or the first pass.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, activityAccountGet);
        }
        // Mask 0xd: a password change, a new activity or the first pass.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, pwd);
        }
        // Updates the button on any pass that had a real bit set.
        if (enabledDirty != 0) {
            this.loginButton.setEnabled(loginEnabled);
        }
    }

    // Listener Stub Implementations
    public static class ViOkClickListener implements android.view.View.OnClickListener {
        /**
         * The activity that receives taps; each bind replaces it.
         */
        private com.lanrafen.account.feature.login.LoginActivity activity;

        /**
         * Returns null for a null activity, so the view's click listener is removed instead of
         * pointing at no activity.
         */
        public ViOkClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_ok(arg0);
        }
    }

    /**
     * Forwards taps to onClick_codeLogin; it is installed on tvAgreement.
     */
    public static class ViCodeLoginClickListener implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.login.LoginActivity activity;

        public ViCodeLoginClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_codeLogin(arg0);
        }
    }

    /**
     * Forwards taps to onClick_topRight; it is installed on btnLogin.
     */
    public static class ViTopRightClickListener implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.login.LoginActivity activity;

        public ViTopRightClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_topRight(arg0);
        }
    }

    /**
     * Forwards taps to onClick_forgetPwd; it is installed on btnRegister.
     */
    public static class ViForgetPwdClickListener implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.login.LoginActivity activity;

        public ViForgetPwdClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_forgetPwd(arg0);
        }
    }
}
