/*
 * Binds the paper-detail screen's layout to a PaperDetailActivity, showing its name and amount
 * ObservableField strings in tvName and tvAmount. The constructor finds the views once through
 * mapBindings. After that, setActivity and the field-change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits under the object's lock, then
 * re-reads, re-registers and writes only the texts whose bits are set. mDirtyFlags is the one
 * piece of shared state, and every access to it in the methods is inside synchronized(this).
 */
package com.nortanex.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;

public class WalletPaperdetailActivityBindingImpl extends WalletPaperdetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views found by id to their slots in the bindings array: slots 3 to 10. Slot 0 is the
     * root, and slots 1 and 2 go to the tagged name and amount text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusBar, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.bg_red2, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.tv_money, 8);
        sViewsWithIds.put(R.id.tv_yuan, 9);
        sViewsWithIds.put(R.id.tv_tipInfo, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletPaperdetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover index 0 for the root, 1 and 2 for the tagged views, and 3 to 10 from
        // sViewsWithIds. mapBindings fills the array before the private constructor casts each
        // entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WalletPaperdetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves observation slot 0 for the name field and slot 1 for the amount
        // field, matching the ids used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[5]
                , (com.nortanex.androidutils.widget.imageview.TioImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.FrameLayout) bindings[3]
                , (com.nortanex.androidutils.widget.WtTitleBar) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvAmount.setTag(null);
        setRootTag(root);
        // Leaves only the 0x8 full-refresh bit set, so the first executeBindings writes both
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit meanings: 0x1 name field changed, 0x2 amount field changed, 0x4 activity
            // replaced, 0x8 full refresh. 0x8 alone satisfies both the 0xd and 0xe masks in
            // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.activity is accepted; any other id leaves the state alone and returns false. A
        // value of the wrong type fails the cast with a ClassCastException.
        if (BR.activity == variableId) {
            setActivity((com.nortanex.wallet.feature.paperdetail.PaperDetailActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nortanex.wallet.feature.paperdetail.PaperDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // 0x4 forces both fields to be re-read and re-registered, because the new activity may
            // hold different ObservableField instances or be null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActivityName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeActivityAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivityName(androidx.databinding.ObservableField<java.lang.String> ActivityName, int fieldId) {
        // Only the whole-object notification BR._all marks the name dirty; any other id returns
        // false and leaves the flags as they were.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivityAmount(androidx.databinding.ObservableField<java.lang.String> ActivityAmount, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive while the
            // views are being written land in a fresh set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nortanex.wallet.feature.paperdetail.PaperDetailActivity activity = mActivity;
        java.lang.String activityAmountGet = null;
        java.lang.String activityNameGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a name-only change gives 0x1. 0x1 & 0xd is non-zero, so the name is
            // re-read, while 0x1 & 0xe is 0 and tvAmount is left untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> activityName = null;

                    if (activity != null) {
                        // read activity.name
                        activityName = activity.name;
                    }
                    // Points observation slot 0 at the current name field. With a null activity
                    // the field is null, the text written below becomes null, and the same happens
                    // for amount in slot 1.
                    updateRegistration(0, activityName);

                    if (activityName != null) {
                        activityNameGet = activityName.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> activityAmount = null;

                    if (activity != null) {
                        // read activity.amount
                        activityAmount = activity.amount;
                    }
                    updateRegistration(1, activityAmount);

                    if (activityAmount != null) {
                        activityAmountGet = activityAmount.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, activityNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, activityAmountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
