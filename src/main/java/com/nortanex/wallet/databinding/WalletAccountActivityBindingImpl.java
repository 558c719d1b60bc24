/*
 * Locates the page's views once, then copies AccountActivity's observable fields into them
 * whenever they change. A change to one field sets one dirty bit, and requestRebind schedules
 * executeBindings. That method swaps the bits out under the lock and updates only the views whose
 * own bit, the activity bit or the full-invalidate bit is set.
 */
package com.nortanex.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.account.AccountActivity;

/**
 * Binds the account page to AccountActivity: walletName, walletId and balance into their texts,
 * balanceVisible into the balance's visibility. Local fields 0 to 3 watch those four fields.
 */
public class WalletAccountActivityBindingImpl extends WalletAccountActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reachable only by id get slots 4 to 7 of the bindings array. Slot 0 is the root,
        // and slots 1 to 3 are the three bound text views, which mapBindings finds by their layout
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 4);
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.tv_authStatus, 6);
        sViewsWithIds.put(R.id.tv_phoneStatus, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits 0x1 to 0x8: walletName, walletId, balance, balanceVisible changed; 0x10 activity
     * replaced; 0x20 full invalidate.
     */
    private long mDirtyFlags = -1;

    public WalletAccountActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of that array, one slot per view from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WalletAccountActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields, ids 0 to 3, that onFieldChange and updateRegistration
        // use for walletName, walletId, balance and balanceVisible.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[4]
            , (com.nortanex.androidutils.widget.WtTitleBar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags are cleared once the views are found.
        this.mboundView0.setTag(null);
        this.walletNameText.setTag(null);
        this.walletIdText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.activity == variableId) {
            setActivity((AccountActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable AccountActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: walletId.set(...) arrives as localFieldId 1 with fieldId _all and sets bit 0x2.
        // On the next pass only the walletIdText branch runs, because 0x2 & 0x32 is nonzero and
        // the other masks miss it.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountActivity activity = mActivity;
        ObservableField<String> name = activity == null ? null : activity.walletName;
        ObservableField<String> id = activity == null ? null : activity.walletId;
        ObservableField<String> balance = activity == null ? null : activity.balance;
        ObservableField<Boolean> balanceVisible = activity == null ? null : activity.balanceVisible;
        if ((dirtyFlags & 0x31L) != 0) {
            // updateRegistration moves the listener for local field 0 onto the current activity's
            // field, or drops it when the activity is null. A replaced activity therefore stops
            // driving these views.
            updateRegistration(0, name);
            TextViewBindingAdapter.setText(this.walletNameText, name == null ? null : name.get());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateRegistration(1, id);
            TextViewBindingAdapter.setText(this.walletIdText, id == null ? null : id.get());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateRegistration(2, balance);
            TextViewBindingAdapter.setText(this.balanceText, balance == null ? null : balance.get());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            updateRegistration(3, balanceVisible);
            Boolean visible = balanceVisible == null ? null : balanceVisible.get();
            // Null and false both hide the balance; INVISIBLE keeps its space so the layout does
            // not shift.
            this.balanceText.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
