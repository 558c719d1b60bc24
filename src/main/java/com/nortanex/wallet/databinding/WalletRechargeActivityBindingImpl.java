/*
 * Two-way binding between the recharge screen's layout and a RechargeActivity. activity.amount
 * drives the EditText text, and edits flow back into it through an inverse text listener. The same
 * amount decides whether the recharge button is enabled and how opaque it is. The clear and
 * recharge views forward clicks to the activity through reusable listener stubs. setActivity,
 * field notifications and invalidateAll only set mDirtyFlags bits; executeBindings snapshots and
 * clears them and applies just the groups whose bits are set.
 */
package com.nortanex.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;

public class WalletRechargeActivityBindingImpl extends WalletRechargeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 9 are found by id. Slots 1 to 3 are the tagged editText, ivClear and btnRecharge,
     * and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusBar, 4);
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.v_bg_gray, 6);
        sViewsWithIds.put(R.id.v_bg_white, 7);
        sViewsWithIds.put(R.id.tv_tip_recharge, 8);
        sViewsWithIds.put(R.id.tv_tip_rmb, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private WalletRechargeActivityBindingImpl.RechargeClickListener mActivityRechargeClickAndroidViewViewOnClickListener;
    /**
     * Each listener stub is created once and then re-pointed at the current activity by
     * bindActivity, so later rebinds reuse the same instance.
     */
    private WalletRechargeActivityBindingImpl.ClearClickListener mActivityClearClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText text changes and copies the text into activity.amount. That field
        // then notifies, sets 0x1 and sends the text, enabled state and alpha back through
        // executeBindings. If there is no activity or no amount field, the typed text is not
        // stored anywhere.
        @Override
        public void onChange() {
            // Inverse of activity.amount.get()
            //         is activity.amount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // activity.amount
            androidx.databinding.ObservableField<java.lang.String> activityAmount = null;
            // activity
            com.nortanex.wallet.feature.recharge.RechargeActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {

                activityAmount = activity.amount;
                if (activityAmount != null) {
                    activityAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public WalletRechargeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 for the root, 1 to 3 for the tagged views, and 4 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WalletRechargeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves observation slot 0 for activity.amount.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.nortanex.androidutils.widget.WtTitleBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnRecharge.setTag(null);
        setRootTag(root);
        // The first pass carries the 0x4 bit, which is also what installs the text watcher on
        // editText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 amount field changed, 0x2 activity replaced, 0x4 full refresh.
                // Only 0x4 reattaches the inverse text listener.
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
        // The activity is registered under BR.activity; any other id is rejected and false is
        // returned.
        if (BR.activity == variableId) {
            setActivity((com.nortanex.wallet.feature.recharge.RechargeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nortanex.wallet.feature.recharge.RechargeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 refreshes the text, button state and both click listeners, but does not
            // reinstall the text watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityAmount(androidx.databinding.ObservableField<java.lang.String> ActivityAmount, int fieldId) {
        // Only the BR._all notification marks the amount dirty; any other id returns false and
        // sets nothing.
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
            // Snapshot and clear under the lock, so an edit that arrives during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> activityAmount = null;
        boolean activityAmountEmpty = false;
        com.nortanex.wallet.feature.recharge.RechargeActivity activity = mActivity;
        float btnRechargeAlpha = 0f;
        WalletRechargeActivityBindingImpl.ClearClickListener activityClearClickAndroidViewViewOnClickListener = null;
        WalletRechargeActivityBindingImpl.RechargeClickListener activityRechargeClickAndroidViewViewOnClickListener = null;
        boolean activityAmountNotEmpty = false;


        if ((dirtyFlags & 0x7L) != 0) {


                // Listeners are rebound only when the activity changed or on a full refresh, and
                // only for a non-null activity. Otherwise the locals stay null, and the 0x6 block
                // below clears both click listeners.
                if ((dirtyFlags & 0x6L) != 0 && activity != null) {
                    // read activity::clickClear
                    activityClearClickAndroidViewViewOnClickListener = (mActivityClearClickAndroidViewViewOnClickListener == null) ? (mActivityClearClickAndroidViewViewOnClickListener = new ClearClickListener().bindActivity(activity)) : mActivityClearClickAndroidViewViewOnClickListener.bindActivity(activity);
                    // read activity::clickRecharge
                    activityRechargeClickAndroidViewViewOnClickListener = (mActivityRechargeClickAndroidViewViewOnClickListener == null) ? (mActivityRechargeClickAndroidViewViewOnClickListener = new RechargeClickListener().bindActivity(activity)) : mActivityRechargeClickAndroidViewViewOnClickListener.bindActivity(activity);
                }

                    if (activity != null) {
                        // read activity.amount
                        activityAmount = activity.amount;
                    }
                    // Points observation slot 0 at the current amount field, or at null when there
                    // is no activity, so later set calls on it trigger onChangeActivityAmount.
                    updateRegistration(0, activityAmount);


                    if (activityAmount != null) {
                        // read activity.amount.get()
                        activityAmountGet = activityAmount.get();
                    }


                    // read TextUtils.isEmpty(activity.amount.get())
                    activityAmountEmpty = android.text.TextUtils.isEmpty(activityAmountGet);
                if((dirtyFlags & 0x7L) != 0) {
                    if(activityAmountEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read TextUtils.isEmpty(activity.amount.get()) ? 0.3f : 1.0f
                btnRechargeAlpha = activityAmountEmpty ? 0.3f : 1.0f;



                // read !TextUtils.isEmpty(activity.amount.get())
                activityAmountNotEmpty = !activityAmountEmpty;
            }


        // Example: an amount of null or "" makes TextUtils.isEmpty true, so the button is disabled
        // at alpha 0.3f. "50" gives an enabled button at alpha 1.0f.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, activityAmountGet);
            this.btnRecharge.setEnabled(activityAmountNotEmpty);
            // View.setAlpha exists only from API 11, so the alpha write is guarded by the build
            // SDK level.
            if(getBuildSdkInt() >= 11) {

                this.btnRecharge.setAlpha(btnRechargeAlpha);
            }
        }
        // Installed only on a full refresh. The inverse listener reads mActivity each time it
        // fires, so a later setActivity needs no reinstall.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        // 0x6 matches an activity change or a full refresh but not a plain text change, so typing
        // does not reassign the click listeners.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivClear.setOnClickListener(activityClearClickAndroidViewViewOnClickListener);
            this.btnRecharge.setOnClickListener(activityRechargeClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClearClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. onClick calls it directly, and
         * executeBindings only attaches a stub after binding it to a non-null activity.
         */
        private com.nortanex.wallet.feature.recharge.RechargeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.clickClear(arg0);
        }

        /**
         * Returns null for a null activity, so the result can go straight to setOnClickListener
         * and detach the click.
         */
        public ClearClickListener bindActivity(com.nortanex.wallet.feature.recharge.RechargeActivity value){
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class RechargeClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.recharge.RechargeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.clickRecharge(arg0);
        }

        /**
         * Same contract as ClearClickListener.bindActivity: it stores the activity and returns
         * null instead of itself when the activity is null.
         */
        public RechargeClickListener bindActivity(com.nortanex.wallet.feature.recharge.RechargeActivity value){
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
