/*
 * Binds the failed recharge-result layout to a FailedFragment. Its title and desc ObservableField
 * strings fill tvTitle and tvDesc, its show flag makes tvTitle and tvHint visible or gone, and
 * tvRetry forwards clicks to the fragment's onConfirmClick. setFragment, the three field callbacks
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears those bits under the lock, updates only the views whose masks match, and reuses one
 * RetryClickListener across fragments.
 */
package com.nortanex.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;

public class WalletRechargeResultFragmentFailedBindingImpl extends WalletRechargeResultFragmentFailedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only tv_failed is found by id, at slot 5. The tagged views fill slots 1 to 4: tvHint 1,
        // tvTitle 2, tvDesc 3, tvRetry 4.
        sViewsWithIds.put(R.id.tv_failed, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private WalletRechargeResultFragmentFailedBindingImpl.RetryClickListener mFragmentOnConfirmClickAndroidViewViewOnClickListener;

    public WalletRechargeResultFragmentFailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, tagged views 1 to 4, and tv_failed 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WalletRechargeResultFragmentFailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves observation slot 0 for show, slot 1 for title and slot 2 for desc.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvRetry.setTag(null);
        this.tvDesc.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit meanings: 0x1 show changed, 0x2 title changed, 0x4 desc changed, 0x8 fragment
            // replaced, 0x10 full refresh. The masks 0x19, 0x1a and 0x1c each combine one field
            // bit with 0x8 and 0x10.
            mDirtyFlags = 0x10L;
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
        // The fragment is registered under BR.host, so setVariable with any other id, including
        // BR.activity, returns false.
        if (BR.host == variableId) {
            setFragment((com.nortanex.wallet.feature.recharge_result.fragment.FailedFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nortanex.wallet.feature.recharge_result.fragment.FailedFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x8 re-reads all three fields and rebinds the retry listener, since a new fragment
            // may hold different field instances or be null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.host);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragmentShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeFragmentTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeFragmentDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentShow(androidx.databinding.ObservableField<java.lang.Boolean> fragmentShow, int fieldId) {
        // Only BR._all marks show dirty; any other notification id returns false with the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentTitle(androidx.databinding.ObservableField<java.lang.String> fragmentTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentDesc(androidx.databinding.ObservableField<java.lang.String> fragmentDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a field change that arrives during this pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        com.nortanex.wallet.feature.recharge_result.fragment.FailedFragment fragment = mFragment;
        java.lang.String fragmentTitleGet = null;
        boolean fragmentShowGet = false;
        int fragmentShowVisibility = 0;
        java.lang.String fragmentDescGet = null;
        WalletRechargeResultFragmentFailedBindingImpl.RetryClickListener fragmentOnConfirmClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: setting show to true gives 0x1, and 0x1 & 0x19 is non-zero. safeUnbox
            // yields true, so tvTitle and tvHint become VISIBLE. A null field or a null value
            // unboxes to false and hides both with GONE.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> fragmentShow = null;

                if (fragment != null) {
                    // read fragment.show
                    fragmentShow = fragment.show;
                }
                // Points observation slot 0 at the current show field, or at null when there is no
                // fragment.
                updateRegistration(0, fragmentShow);

                // read fragment.show.get(), null counts as false
                fragmentShowGet = ViewDataBinding.safeUnbox(fragmentShow != null ? fragmentShow.get() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (fragmentShowGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read fragment.show ? View.VISIBLE : View.GONE
                fragmentShowVisibility = ((fragmentShowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // A title-only change gives 0x2, which matches 0x1a but not 0x19 or 0x1c, so only
            // tvTitle's text is rewritten.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> fragmentTitle = null;

                if (fragment != null) {
                    // read fragment.title
                    fragmentTitle = fragment.title;
                }
                updateRegistration(1, fragmentTitle);

                if (fragmentTitle != null) {
                    fragmentTitleGet = fragmentTitle.get();
                }

            }
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> fragmentDesc = null;

                if (fragment != null) {
                    // read fragment.desc
                    fragmentDesc = fragment.desc;
                }
                updateRegistration(2, fragmentDesc);

                if (fragmentDesc != null) {
                    fragmentDescGet = fragmentDesc.get();
                }

            }
            // 0x18 matches only a fragment change or a full refresh. A null fragment yields a null
            // listener, which removes the retry click.
            if ((dirtyFlags & 0x18L) != 0) {

                // read fragment != null ? fragment::onConfirmClick : null
                fragmentOnConfirmClickAndroidViewViewOnClickListener = ((fragment) == (null)) ? (null) : ((mFragmentOnConfirmClickAndroidViewViewOnClickListener == null) ? (mFragmentOnConfirmClickAndroidViewViewOnClickListener = new RetryClickListener().bindFragment(fragment)) : mFragmentOnConfirmClickAndroidViewViewOnClickListener.bindFragment(fragment));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, fragmentTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // tvTitle's visibility and its text use separate masks, so toggling show does not
            // rewrite the title text.
            this.tvTitle.setVisibility(fragmentShowVisibility);
            this.tvHint.setVisibility(fragmentShowVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.tvRetry.setOnClickListener(fragmentOnConfirmClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, fragmentDescGet);
        }
    }
    // Listener Stub Implementations
    public static class RetryClickListener implements android.view.View.OnClickListener {
        /**
         * The fragment that retry clicks go to. onClick calls it directly, and executeBindings
         * only binds this stub to a non-null fragment.
         */
        private com.nortanex.wallet.feature.recharge_result.fragment.FailedFragment value;

        @Override
        public void onClick(android.view.View arg0) {
            value.onConfirmClick(arg0);
        }

        /**
         * Returns null for a null fragment so the result can detach the click; otherwise returns
         * this same instance.
         */
        public RetryClickListener bindFragment(com.nortanex.wallet.feature.recharge_result.fragment.FailedFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
