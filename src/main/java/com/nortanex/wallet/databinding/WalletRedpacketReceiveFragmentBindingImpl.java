/*
 * Concrete binding for the received records layout. The constructor collects the root and eleven
 * id-tagged views into one array, hands them to the abstract parent and marks all bindings dirty.
 * A single flag word carries the state: setFragment sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings clears every bit without writing to any view. All flag reads and writes happen
 * under the instance lock.
 */
package com.nortanex.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;

/**
 * Received red packet records: the receiver, the total received, counts and the record list.
 */
public class WalletRedpacketReceiveFragmentBindingImpl extends WalletRedpacketReceiveFragmentBinding {

    /**
     * Null because no included layouts take part in view mapping.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // ids start at 1. The highest slot, 11, makes the array length 12 that is passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_wish, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.tv_count, 9);
        sViewsWithIds.put(R.id.tv_hint, 10);
        sViewsWithIds.put(R.id.tv_balance, 11);
    }

    /**
     * The root is kept here because the parent class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2 before any
     * rebind runs.
     */
    private long mDirtyFlags = -1;

    public WalletRedpacketReceiveFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an Object[12] at the indexes given by
        // sViewsWithIds. The private constructor then receives that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private WalletRedpacketReceiveFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared at that id in the layout, or construction
        // fails with ClassCastException. Index k goes to the parameter in the same position as the
        // id mapped to k.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.nortanex.androidutils.widget.imageview.TioImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then records this binding on root so it
        // can be retrieved from the view later. invalidateAll comes last so the first rebind is
        // requested only after every field is set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced. executeBindings reads no bit,
            // so the outcome is the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings, and again after any
            // setFragment or invalidateAll. For example, flags of 0x1 give true.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.fragment is accepted. Any other id returns false, telling the caller this layout
        // has no such variable. A value of the wrong type throws ClassCastException at the cast.
        if (BR.fragment == variableId) {
            setFragment((com.nortanex.wallet.feature.redpacket.feature.receive.ReceiveFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable com.nortanex.wallet.feature.redpacket.feature.receive.ReceiveFragment fragment) {
        // The field is written before the lock is taken. Listeners are then told about
        // BR.fragment, and requestRebind schedules executeBindings.
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // marks bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags. No view is touched, so setting the fragment changes nothing
            // on screen through this method.
            mDirtyFlags = 0;
        }
    }
}
