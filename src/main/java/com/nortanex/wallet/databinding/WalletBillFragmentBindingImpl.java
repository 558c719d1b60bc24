/*
 * Binds the bill fragment layout, a SwipeRefreshLayout root holding a RecyclerView, which has no
 * variables or observed fields. The public constructor has mapBindings fill a two-slot view array,
 * and the private one passes slots 1 and 0 to the base class before invalidateAll marks the
 * binding dirty. executeBindings has nothing to set, so all it does is clear that mark.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

import com.nortanex.wallet.R;

@SuppressWarnings("unchecked")
public class WalletBillFragmentBindingImpl extends WalletBillFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
      sViewsWithIds = new android.util.SparseIntArray();
      // Slot 1 of the two-slot array that mapBindings fills; slot 0 is read as the root in the
      // constructor.
      sViewsWithIds.put(R.id.recyclerView, 1);
    }


    /**
     * All bits set, so hasPendingBindings reports true until the first executeBindings clears
     * them.
     */
    private long mDirtyFlags = -1;

    public WalletBillFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WalletBillFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
