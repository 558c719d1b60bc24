/*
 * Wires the wallet screen's clickable rows and text views to methods of a WalletActivity.
 * setActivity marks bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings then points eight reusable listener objects at the current activity and installs
 * them on five rows and three text views. Each listener holds only the activity and forwards
 * onClick to one click method on it. No observable fields are tracked, so only these two bits
 * drive a pass.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.wallet.WalletActivity;

public class WalletWalletActivityBindingImpl extends WalletWalletActivityBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 18 hold views found by id. Slots 1 to 8 are the views that receive click
        // listeners, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.statusBar, 9);
        sViewsWithIds.put(R.id.titleBar, 10);
        sViewsWithIds.put(R.id.img_circle, 11);
        sViewsWithIds.put(R.id.tv_money, 12);
        sViewsWithIds.put(R.id.iv_walletDetail, 13);
        sViewsWithIds.put(R.id.iv_redPaperRecord, 14);
        sViewsWithIds.put(R.id.iv_bank, 15);
        sViewsWithIds.put(R.id.iv_safe, 16);
        sViewsWithIds.put(R.id.iv_help, 17);
        sViewsWithIds.put(R.id.tv_bottomInfo, 18);
    }
    /**
     * Root view, kept only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    /**
     * One cached listener per click target. Each is created on the first rebind that has an
     * activity and reused afterwards, with only its activity reference replaced.
     */
    private WalletDetailClickListener mActivityWalletDetailClickListener;
    private RedPaperRecordClickListener mActivityRedPaperRecordClickListener;
    private SafeClickListener mActivitySafeClickListener;
    private HelpClickListener mActivityHelpClickListener;
    private RechargeClickListener mActivityRechargeClickListener;
    private EyeClickListener mActivityEyeClickListener;
    private BankClickListener mActivityBankClickListener;
    private WithdrawClickListener mActivityWithdrawClickListener;

    /**
     * All ones until the constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WalletWalletActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots, indices 0 to 18, where 18 is the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private WalletWalletActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed, which is why onFieldChange returns
        // false. The casts follow the parent constructor's parameter order, not slot order; slot
        // 11, for example, goes first as circleImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (com.nortanex.androidutils.widget.WtTitleBar) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Drops the layout tags only on the root and the eight views that get click listeners.
        this.bankRl.setTag(null);
        this.helpRl.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.redPaperRecordRl.setTag(null);
        this.safeRl.setTag(null);
        this.walletDetailRl.setTag(null);
        this.btnEyeTextView.setTag(null);
        this.rechargeTextView.setTag(null);
        this.withdrawTextView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 drives every view write, because executeBindings tests only mask 0x3.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the activity unchanged.
        if (BR.activity == variableId) {
            setActivity((WalletActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(WalletActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x3, so the next pass re-points all eight listeners at the new
            // activity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setActivity that arrives mid-pass
        // sets its bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The activity is read once, so all eight listeners in this pass refer to the same
        // activity.
        WalletActivity activity = this.activity;
        // The locals start null and stay null when the activity is null.
        RechargeClickListener activityRechargeClickListener = null;
        BankClickListener activityBankClickListener = null;
        WalletDetailClickListener activityWalletDetailClickListener = null;
        SafeClickListener activitySafeClickListener = null;
        EyeClickListener activityEyeClickListener = null;
        RedPaperRecordClickListener activityRedPaperRecordClickListener = null;
        HelpClickListener activityHelpClickListener = null;
        WithdrawClickListener activityWithdrawClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // Each ternary creates the listener on first use and otherwise reuses the cached one.
            // setActivity returns it non-null here, because the activity was checked first.
            if(activity != null) {
                activityRechargeClickListener = (mActivityRechargeClickListener == null ? (mActivityRechargeClickListener = new RechargeClickListener()) : mActivityRechargeClickListener).setActivity(activity);
            }
            if(activity != null) {
                activityBankClickListener = (mActivityBankClickListener == null ? (mActivityBankClickListener = new BankClickListener()) : mActivityBankClickListener).setActivity(activity);
            }
            if(activity != null) {
                activityWalletDetailClickListener = (mActivityWalletDetailClickListener == null ? (mActivityWalletDetailClickListener = new WalletDetailClickListener()) : mActivityWalletDetailClickListener).setActivity(activity);
            }
            if(activity != null) {
                activitySafeClickListener = (mActivitySafeClickListener == null ? (mActivitySafeClickListener = new SafeClickListener()) : mActivitySafeClickListener).setActivity(activity);
            }
            if(activity != null) {
                activityEyeClickListener = (mActivityEyeClickListener == null ? (mActivityEyeClickListener = new EyeClickListener()) : mActivityEyeClickListener).setActivity(activity);
            }
            if(activity != null) {
                activityRedPaperRecordClickListener = (mActivityRedPaperRecordClickListener == null ? (mActivityRedPaperRecordClickListener = new RedPaperRecordClickListener()) : mActivityRedPaperRecordClickListener).setActivity(activity);
            }
            if(activity != null) {
                activityHelpClickListener = (mActivityHelpClickListener == null ? (mActivityHelpClickListener = new HelpClickListener()) : mActivityHelpClickListener).setActivity(activity);
            }
            if(activity != null) {
                activityWithdrawClickListener = (mActivityWithdrawClickListener == null ? (mActivityWithdrawClickListener = new WithdrawClickListener()) : mActivityWithdrawClickListener).setActivity(activity);
            }
        }
        // Same mask as above. With a null activity every call passes null, which removes the
        // handlers from all eight views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bankRl.setOnClickListener(activityBankClickListener);
            this.helpRl.setOnClickListener(activityHelpClickListener);
            this.redPaperRecordRl.setOnClickListener(activityRedPaperRecordClickListener);
            this.safeRl.setOnClickListener(activitySafeClickListener);
            this.walletDetailRl.setOnClickListener(activityWalletDetailClickListener);
            this.btnEyeTextView.setOnClickListener(activityEyeClickListener);
            this.rechargeTextView.setOnClickListener(activityRechargeClickListener);
            this.withdrawTextView.setOnClickListener(activityWithdrawClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RechargeClickListener implements android.view.View.OnClickListener{
        /**
         * The activity this listener calls. It stays referenced for as long as the listener is
         * installed on a view.
         */
        private com.nortanex.wallet.feature.wallet.WalletActivity value;
        /**
         * Returns null when given null so that no handler is installed; otherwise it returns
         * itself for reuse.
         */
        public RechargeClickListener setActivity(com.nortanex.wallet.feature.wallet.WalletActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed on rechargeTextView; passes the tapped view to clickRecharge on the stored
            // activity.
            this.value.clickRecharge(arg0);
        }
    }
    /**
     * Installed on withdrawTextView and forwards to clickWithdraw, following the same
     * null-returning setActivity rule.
     */
    public static class WithdrawClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.wallet.WalletActivity value;
        public WithdrawClickListener setActivity(com.nortanex.wallet.feature.wallet.WalletActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickWithdraw(arg0);
        }
    }
    /**
     * Installed on the bankRl row and forwards to clickBank.
     */
    public static class BankClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.wallet.WalletActivity value;
        public BankClickListener setActivity(com.nortanex.wallet.feature.wallet.WalletActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickBank(arg0);
        }
    }
    /**
     * Installed on the walletDetailRl row and forwards to clickWalletDetail.
     */
    public static class WalletDetailClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.wallet.WalletActivity value;
        public WalletDetailClickListener setActivity(com.nortanex.wallet.feature.wallet.WalletActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickWalletDetail(arg0);
        }
    }
    /**
     * Installed on the safeRl row and forwards to clickSafe.
     */
    public static class SafeClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.wallet.WalletActivity value;
        public SafeClickListener setActivity(com.nortanex.wallet.feature.wallet.WalletActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSafe(arg0);
        }
    }
    /**
     * Installed on btnEyeTextView and forwards to clickEye.
     */
    public static class EyeClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.wallet.WalletActivity value;
        public EyeClickListener setActivity(com.nortanex.wallet.feature.wallet.WalletActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickEye(arg0);
        }
    }
    /**
     * Installed on the redPaperRecordRl row and forwards to clickRedPaperRecord.
     */
    public static class RedPaperRecordClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.wallet.WalletActivity value;
        public RedPaperRecordClickListener setActivity(com.nortanex.wallet.feature.wallet.WalletActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickRedPaperRecord(arg0);
        }
    }
    /**
     * Installed on the helpRl row and forwards to clickHelp.
     */
    public static class HelpClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.wallet.WalletActivity value;
        public HelpClickListener setActivity(com.nortanex.wallet.feature.wallet.WalletActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses whatever activity the last rebind stored through setActivity.
            this.value.clickHelp(arg0);
        }
    }
}
