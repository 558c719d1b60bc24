/*
 * Binds the login screen's views to a LoginActivity. Two-way text binding keeps the phone and
 * password EditTexts in step with the activity's ObservableField<String> account and password. Six
 * click listeners forward taps to the activity's onClick_* methods, and the login button is
 * enabled only when both fields are non-empty. setActivity and field changes set bits in
 * mDirtyFlags and request a rebind; executeBindings then takes and clears those bits under the
 * object lock and updates only the views whose bits are set. The text watchers installed on the
 * first pass write typed text back into the fields, which marks the binding dirty again.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.view.View;

import com.lanrafen.account.BR;
import com.lanrafen.account.R;

import app.net.LoginHints;

public class AccountLoginActivityBindingImpl extends AccountLoginActivityBinding {

    /**
     * There are no included layouts, so mapBindings has no include slots to fill.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 9 to 18 of the array that
     * mapBindings builds; the lower slots come from the views that carry expressions, which are
     * found by their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.ll_account, 11);
        sViewsWithIds.put(R.id.ll_pwd, 12);
        sViewsWithIds.put(R.id.ll_ok, 13);
        sViewsWithIds.put(R.id.tv_title2, 14);
        sViewsWithIds.put(R.id.thirdPartyLoginView, 15);
        sViewsWithIds.put(R.id.ll_wx, 16);
        sViewsWithIds.put(R.id.ll_protocal, 17);
        sViewsWithIds.put(R.id.tv_app_version, 18);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 3: its click goes to onClick_ok, and executeBindings sets its enabled state from the
     * account and password check.
     */
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton loginButton;
    /**
     * Slot 5: this view receives the agreement click listener.
     */
    private final android.widget.TextView footerText;

    /**
     * Each listener stub is created on the first pass that binds a non-null activity and is then
     * reused; a later rebind only points it at the current activity.
     */
    private OkClickListener okListener;
    private CodeLoginClickListener codeLoginListener;
    private AgreementClickListener agreementListener;
    private TopRightClickListener topRightListener;
    private PolicyClickListener policyListener;
    private ForgetPwdClickListener forgetPwdListener;
    /**
     * Run by the text watchers on etPhone and etPassword to copy the edited text back into the
     * activity's fields.
     */
    private androidx.databinding.InverseBindingListener accountInputListener;
    private androidx.databinding.InverseBindingListener pwdInputListener;
    // 0x1 password field, 0x2 account field, 0x4 activity, 0x8 initial bind;
    // 0x10 / 0x20 are set locally for an empty / non-empty account
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 19 slots, which the private
     * constructor casts into the view fields.
     */
    public AccountLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private AccountLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding registers: slot 0 for activity.password
        // and slot 1 for activity.account, the same ids used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[6]
                , (android.widget.Button) bindings[7]
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[1]
                , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[2]
                , (android.widget.Button) bindings[8]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[11]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[17]
                , (com.nortanex.androidutils.widget.TioShadowLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[9]
                , (com.lanrafen.account.widget.ThirdPartyLoginView) bindings[15]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]);
        // Reads etPhone's current text and stores it in activity.account. If the activity or its
        // account field is null, the edit is dropped and nothing is stored.
        this.accountInputListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
                // localize variables for thread safety
                // activity != null
                boolean activity_JavaLangObjectNull = false;
                // activity
                com.lanrafen.account.feature.login.LoginActivity activity_ = activity;
                // activity.account != null
                boolean activity_accountJavaLangObjectNull = false;
                // activity.account
                androidx.databinding.ObservableField<java.lang.String> activity_account = null;

                activity_JavaLangObjectNull = (activity_) != (null);
                if (activity_JavaLangObjectNull) {


                    activity_account = activity_.account;

                    activity_accountJavaLangObjectNull = (activity_account) != (null);
                    if (activity_accountJavaLangObjectNull) {


                        // Setting the field notifies its observers, which leads back through
                        // onFieldChange to a rebind. That rebind writes the same text into etPhone
                        // again, and the text adapter leaves the view alone when the content has
                        // not changed.
                        activity_account.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // Same path as the account listener, but it copies etPassword's text into
        // activity.password.
        this.pwdInputListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
                // localize variables for thread safety
                // activity.password
                androidx.databinding.ObservableField<java.lang.String> activity_password = null;
                // activity
                com.lanrafen.account.feature.login.LoginActivity activity_ = activity;
                // activity != null
                boolean activity_JavaLangObjectNull = false;
                // activity.password != null
                boolean activity_passwordJavaLangObjectNull = false;

                activity_JavaLangObjectNull = (activity_) != (null);
                if (activity_JavaLangObjectNull) {


                    activity_password = activity_.password;

                    activity_passwordJavaLangObjectNull = (activity_password) != (null);
                    if (activity_passwordJavaLangObjectNull) {


                        activity_password.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };

        // Clears the binding tags that mapBindings read to locate these views.
        this.tvTitle.setTag(null);
        this.btnLogin.setTag(null);
        this.etPhone.setTag(null);
        this.etPassword.setTag(null);
        this.btnRegister.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginButton = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3];
        this.loginButton.setTag(null);
        this.footerText = (android.widget.TextView) bindings[5];
        this.footerText.setTag(null);
        this.tvAgreement.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then queues the first full
        // pass with bit 0x8.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 instead of ORing it in. 0x8 falls inside every mask in
     * executeBindings, so the next pass binds everything, including the hint and text watchers
     * that are set only on that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings; for example, after setActivity the
     * 0x4 bit alone makes this return true.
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
     * Only BR.activity is accepted; any other id returns false, telling the caller this layout has
     * no such variable. A value that is not a LoginActivity makes the cast throw
     * ClassCastException.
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
     * Stores the activity and sets bit 0x4, which falls inside the 0xc, 0xd and 0xe masks, so the
     * next pass rebinds the listeners and both text fields. Then it notifies observers of
     * BR.activity and schedules the rebind.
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
     * localFieldId is the slot that was given to updateRegistration, so 0 is activity.password and
     * 1 is activity.account. Returning true makes the base class request a rebind.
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
     * Runs for slot 0, which executeBindings registers to activity.password, and sets bit 0x1.
     * Only a whole-object change (BR._all, which ObservableField.set reports) marks the binding
     * dirty.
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
     * Runs for slot 1, which executeBindings registers to activity.account, and sets bit 0x2. The
     * next pass then rewrites etPhone (mask 0xe) and checks the login button again.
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
     * Copies and clears the dirty bits under the lock. A change that arrives during the pass then
     * sets fresh bits for the next pass instead of being lost.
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
        // Any of the four real bits (password, account, activity, initial pass) means the
        // activity's values must be read again.
        long activityDirty = dirtyFlags & 0xfL;
        OkClickListener activityOnClickOk;
        CodeLoginClickListener activityOnClickCodeLogin;
        AgreementClickListener activityOnClickAgreement;
        TopRightClickListener activityOnClickTopRight;
        PolicyClickListener activityOnClickPolicy;
        ForgetPwdClickListener activityOnClickForgetPwd;
        // activity.password
        androidx.databinding.ObservableField<java.lang.String> activityPassword;
        // activity.password.get()
        java.lang.String pwd;
        // activity.account.get()
        java.lang.String activityAccountGet;
        // !TextUtils.isEmpty(activity.account.get())
        boolean hasAccount;

        if (activityDirty != 0) {
            // Listeners change only when the activity changes or on the first pass (mask 0xc).
            // With a null activity all six stay null, and passing null later removes the click
            // listeners from the views.
            if ((dirtyFlags & 0xcL) != 0 && activity != null) {
                OkClickListener okListener = this.okListener;
                if (okListener == null) {
                    okListener = new OkClickListener();
                    this.okListener = okListener;
                }
                // For a non-null activity, bind returns the stub itself, so the same object is
                // installed again on each rebind.
                activityOnClickOk = okListener.bind(activity);
                CodeLoginClickListener codeLoginListener = this.codeLoginListener;
                if (codeLoginListener == null) {
                    codeLoginListener = new CodeLoginClickListener();
                    this.codeLoginListener = codeLoginListener;
                }
                activityOnClickCodeLogin = codeLoginListener.bind(activity);
                AgreementClickListener agreementListener = this.agreementListener;
                if (agreementListener == null) {
                    agreementListener = new AgreementClickListener();
                    this.agreementListener = agreementListener;
                }
                activityOnClickAgreement = agreementListener.bind(activity);
                TopRightClickListener topRightListener = this.topRightListener;
                if (topRightListener == null) {
                    topRightListener = new TopRightClickListener();
                    this.topRightListener = topRightListener;
                }
                activityOnClickTopRight = topRightListener.bind(activity);
                PolicyClickListener policyListener = this.policyListener;
                if (policyListener == null) {
                    policyListener = new PolicyClickListener();
                    this.policyListener = policyListener;
                }
                activityOnClickPolicy = policyListener.bind(activity);
                ForgetPwdClickListener forgetPwdListener = this.forgetPwdListener;
                if (forgetPwdListener == null) {
                    forgetPwdListener = new ForgetPwdClickListener();
                    this.forgetPwdListener = forgetPwdListener;
                }
                activityOnClickForgetPwd = forgetPwdListener.bind(activity);
            } else {
                activityOnClickOk = null;
                activityOnClickCodeLogin = null;
                activityOnClickAgreement = null;
                activityOnClickTopRight = null;
                activityOnClickPolicy = null;
                activityOnClickForgetPwd = null;
            }
            // Mask 0xd covers a password change, a new activity or the first pass. A change to the
            // account alone (0x2) leaves pwd null here and skips the etPassword update further
            // down.
            if ((dirtyFlags & 0xdL) != 0) {
                if (activity != null) {
                    // read activity.password
                    activityPassword = activity.password;
                } else {
                    activityPassword = null;
                }
                // Registering slot 0 replaces the field observed before, so after the activity is
                // swapped, changes to the old password field no longer reach this binding.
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
            // The account is read on every dirty pass, because the button check needs it whatever
            // changed.
            updateRegistration(1, activityAccount);
            if (activityAccount != null) {
                activityAccountGet = activityAccount.get();
            } else {
                activityAccountGet = null;
            }
            // TextUtils.isEmpty treats null and "" alike, so a null activity or an unset field
            // counts as no account.
            hasAccount = !TextUtils.isEmpty(activityAccountGet);
            if (activityDirty != 0) {
                if (hasAccount) {
                    // The 0x20 and 0x10 bits exist only in the local copy and never reach
                    // mDirtyFlags; 0x20 turns on the password check below.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            activityAccountGet = null;
            hasAccount = false;
            activityOnClickOk = null;
            activityPassword = null;
            pwd = null;
            activityOnClickCodeLogin = null;
            activityOnClickAgreement = null;
            activityOnClickTopRight = null;
            activityOnClickPolicy = null;
            activityOnClickForgetPwd = null;
        }
        // the password is only checked once an account has been entered
        boolean hasPwd;
        // The password is read here only when an account is present. After a change to the account
        // alone, this is the pass's only read of activity.password, and its slot 0 registration is
        // renewed.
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
        // This reads as (enabledDirty != 0 && hasAccount) ? hasPwd : false. For example, account
        // "ann" with password "" sets 0x20 and gives hasPwd false, so the button is off. "ann"
        // with "pw" turns it on, and account "" sets 0x10, giving false without looking at the
        // password.
        boolean loginEnabled = enabledDirty != 0 && hasAccount ? hasPwd : false;
        // In this layout, taps map as follows: tvTitle to policy, btnLogin to topRight,
        // btnRegister to forgetPwd, loginButton to ok, footerText to agreement and tvAgreement to
        // codeLogin.
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvTitle.setOnClickListener(activityOnClickPolicy);
            this.btnLogin.setOnClickListener(activityOnClickTopRight);
            this.btnRegister.setOnClickListener(activityOnClickForgetPwd);
            this.loginButton.setOnClickListener(activityOnClickOk);
            this.footerText.setOnClickListener(activityOnClickAgreement);
            this.tvAgreement.setOnClickListener(activityOnClickCodeLogin);
        }
        // The hint and the text watchers are set only on the first pass. The watchers stay
        // attached afterwards and run the inverse listeners on each edit.
        if ((dirtyFlags & 0x8L) != 0) {
            this.etPhone.setHint(LoginHints.buildHint(2));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.accountInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.pwdInputListener);
        }
        // Mask 0xe covers an account change, a new activity or the first pass.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, activityAccountGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, pwd);
        }
        // Runs on every pass that had a real bit set, so the button state is checked again even
        // when only the password changed.
        if (enabledDirty != 0) {
            this.loginButton.setEnabled(loginEnabled);
        }
    }

    // Listener Stub Implementations
    public static class OkClickListener implements android.view.View.OnClickListener {
        /**
         * The activity that taps are forwarded to; each bind replaces it.
         */
        private com.lanrafen.account.feature.login.LoginActivity activity;

        /**
         * Returns null for a null activity, so setOnClickListener removes the view's listener
         * instead of installing one whose onClick would dereference null.
         */
        public OkClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_ok(arg0);
        }
    }

    /**
     * Forwards taps to onClick_codeLogin; this binding installs it on tvAgreement.
     */
    public static class CodeLoginClickListener implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.login.LoginActivity activity;

        public CodeLoginClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_codeLogin(arg0);
        }
    }

    /**
     * Forwards taps to onClick_agreement; this binding installs it on footerText.
     */
    public static class AgreementClickListener implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.login.LoginActivity activity;

        public AgreementClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_agreement(arg0);
        }
    }

    /**
     * Forwards taps to onClick_topRight; this binding installs it on btnLogin.
     */
    public static class TopRightClickListener implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.login.LoginActivity activity;

        public TopRightClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_topRight(arg0);
        }
    }

    /**
     * Forwards taps to onClick_policy; this binding installs it on tvTitle.
     */
    public static class PolicyClickListener implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.login.LoginActivity activity;

        public PolicyClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_policy(arg0);
        }
    }

    /**
     * Forwards taps to onClick_forgetPwd; this binding installs it on btnRegister.
     */
    public static class ForgetPwdClickListener implements android.view.View.OnClickListener {
        private com.lanrafen.account.feature.login.LoginActivity activity;

        public ForgetPwdClickListener bind(com.lanrafen.account.feature.login.LoginActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick_forgetPwd(arg0);
        }
    }
}
