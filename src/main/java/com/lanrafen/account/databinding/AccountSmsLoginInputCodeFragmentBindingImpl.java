/*
 * Binds the SMS code-entry layout to an InputCodeFragment. The confirm button is enabled only
 * while the fragment's observable code is non-empty, and its clicks go to the fragment's
 * onConfirmClick. setFragment and changes to the observed code field set bits in a shared dirty
 * mask and request a rebind. executeBindings later takes and clears that mask under a lock and
 * updates only the views whose inputs changed. The constructor looks up twelve views, keeps the
 * root and the confirm button itself, passes the rest to the parent binding, and forces a full
 * first bind.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanrafen.account.BR;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.login_sms.InputCodeFragment;
import com.lanrafen.account.widget.PhoneCodeView;
import com.lanrafen.account.widget.ThirdPartyLoginView;
import com.nortanex.androidutils.widget.TioShadowLayout;

public class AccountSmsLoginInputCodeFragmentBindingImpl extends AccountSmsLoginInputCodeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array built by mapBindings. Slots 0 and 1 (the root and
        // the confirm button) are not listed; they are found through their binding tags instead.
        sViewsWithIds.put(R.id.statusBar, 2);
        sViewsWithIds.put(R.id.iv_top_bg, 3);
        sViewsWithIds.put(R.id.tv_logo, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.ll_code, 7);
        sViewsWithIds.put(R.id.phone_code, 8);
        sViewsWithIds.put(R.id.ll_ok, 9);
        sViewsWithIds.put(R.id.thirdPartyLoginView, 10);
        sViewsWithIds.put(R.id.btn_close, 11);
    }

    private final ConstraintLayout rootLayout;
    private InputCodeFragment mFragment;
    private final QMUIRoundButton confirmButton;
    /**
     * One listener instance is reused. executeBindings only repoints it at the current fragment
     * instead of allocating a new one on every rebind.
     */
    private OkClickListenerImpl mOkClickListener;

    // bit 0: fragment code changed, bit 1: fragment changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public AccountSmsLoginInputCodeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count: the ten views with ids at slots 2 to 11, plus the root at 0 and
        // the confirm button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AccountSmsLoginInputCodeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 holds the fragment's code field,
        // registered in executeBindings.
        super(bindingComponent, root, 1
                , (QMUIAlphaImageButton) bindings[11]
                , (ImageView) bindings[3]
                , (TioShadowLayout) bindings[7]
                , (TioShadowLayout) bindings[9]
                , (TextView) bindings[6]
                , (PhoneCodeView) bindings[8]
                , (FrameLayout) bindings[2]
                , (ThirdPartyLoginView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag was only needed so mapBindings could find this view, so it is reset to null.
        this.rootLayout.setTag(null);
        this.confirmButton = (QMUIRoundButton) bindings[1];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings applies every binding even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Bit 2 alone passes both the 0x7 and 0x6 checks in
            // executeBindings, so every branch runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1 until the constructor's invalidateAll sets 0x4. Any nonzero
            // mask means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the fragment variable is known here. Any other id returns false, so the caller can
        // tell the value was not taken.
        if (BR.fragment == variableId) {
            setFragment((InputCodeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(InputCodeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 1 makes executeBindings rebuild the click listener and register the new
            // fragment's code field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the code field registered by updateRegistration(0, ...).
                return onChangeFragmentCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentCode(ObservableField<String> FragmentCode, int fieldId) {
        // Only a whole-value change marks bit 0. ObservableField.set reports BR._all. Any other
        // property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and zeroed under the lock. A change flagged while the views
            // update sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fragmentCodeGetValue = null;
        ObservableField<String> fragmentCode = null;
        InputCodeFragment fragment = mFragment;
        OkClickListenerImpl okClickListener = null;
        Boolean codeNotEmpty = false;

        // Any dirty bit re-reads the code. For example, a code change alone (0x1) skips the
        // listener refresh but still recomputes the button's enabled state.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {


                    if (fragment != null) {
                        // With a null fragment, the listener stays null, so the later
                        // setOnClickListener removes the click handler.
                        okClickListener = (((mOkClickListener == null) ? (mOkClickListener = new OkClickListenerImpl()) : mOkClickListener).setValue(fragment));
                    }
            }
            if (fragment != null) {
                fragmentCode = fragment.code;
            }
            // Registering on each pass moves the observation to the current fragment's code field,
            // or drops it when that field is null.
            updateRegistration(0, fragmentCode);


            if (fragmentCode != null) {
                fragmentCodeGetValue = fragmentCode.get();
            }

                // the confirm button is enabled only once a code has been entered
                codeNotEmpty = ViewDataBinding.safeUnbox(!TextUtils.isEmpty(fragmentCodeGetValue));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a code of "" or null gives false, and "1234" gives true.
            this.confirmButton.setEnabled(codeNotEmpty);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.confirmButton.setOnClickListener(okClickListener);
        }
    }

    /**
     * Holds the fragment and forwards clicks to it. setValue returns null for a null fragment, so
     * the button gets no listener instead of one with no target.
     */
    public static class OkClickListenerImpl implements View.OnClickListener{
        private InputCodeFragment value;
        public OkClickListenerImpl setValue(InputCodeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onConfirmClick(view);
        }
    }
}
