/*
 * Connects the withdraw record screen's layout to its views. A static table gives each view id an
 * index in the bindings array that mapBindings fills, and the constructor passes those views to
 * the parent. mDirtyFlags records whether a rebind is pending. No view takes a bound value, so
 * executeBindings only clears the flags.
 */
package com.nortanex.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.withdraw_record.WithdrawRecordActivity;

public class WalletWithdrawRecordActivityBindingImpl extends WalletWithdrawRecordActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array; index 0 is the root
        // ConstraintLayout, so listed views start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.v_bg_gray, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    // dirtyFlags
    private long mDirtyFlags = -1L;

    public WalletWithdrawRecordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WalletWithdrawRecordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched; views go in the parent constructor's
        // parameter order, not in index order.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[5]
                , (FrameLayout) bindings[1]
                , (SwipeRefreshLayout) bindings[4]
                , (WtTitleBar) bindings[2]
                , (View) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs and hasPendingBindings reports true until
        // then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.page is accepted, and the value is cast to WithdrawRecordActivity; any other id
        // returns false.
        if (BR.page == variableId) {
            setActivity((WithdrawRecordActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable WithdrawRecordActivity Activity) {
        // Stores the activity without setting a dirty bit or requesting a rebind, since
        // executeBindings never reads it.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
