/*
 * Binds the phone-binding screen's layout to a TBindPhoneFragment. It mirrors the fragment's phone
 * and code ObservableFields into two TioEditText views in both directions, wires the bind button
 * and the send-code text to the fragment's click handlers, and enables both from the field values.
 * Setters and field-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates just the views whose
 * inputs changed. Text typed into the edit texts flows back through the two inverse listeners,
 * which set the fields, which mark them dirty again for the next pass.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanrafen.account.BR;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.t_bind_phone.TBindPhoneFragment;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.edittext.TioEditText;

public class AccountTBindPhoneFragmentBindingImpl extends AccountTBindPhoneFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Maps the layout ids of views that have no expressions to their slots in the array
     * mapBindings fills. Slots 0 to 4 hold the bound views and 5 to 12 these, giving the 13 slots
     * requested below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 5);
        sViewsWithIds.put(R.id.iv_top_bg, 6);
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.tv_logo, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.ll_phone, 10);
        sViewsWithIds.put(R.id.ll_code, 11);
        sViewsWithIds.put(R.id.ll_ok, 12);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TioEditText etPhone, etCode;
    private final TextView codeTextView;
    private final QMUIRoundButton mboundView4;
    // listeners
    private OnClickListenerImpl mFragmentOnBindClickAndroi;
    private OnClickListenerImpl1 mFragmentOnSendCodeClickAndro;
    // Inverse Binding Event Handlers
    // writes the text of etCode back into fragment.code
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etCode);
            TBindPhoneFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> fragmentCode = fragment.code;
                if (fragmentCode != null) {
                    fragmentCode.set(textString);
                }
            }
        }
    };
    // writes the text of etPhone back into fragment.phone
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etPhone);
            TBindPhoneFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> fragmentPhone = fragment.phone;
                if (fragmentPhone != null) {
                    fragmentPhone.set(textString);
                }
            }
        }
    };

    public AccountTBindPhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects all 13 views before the private constructor runs, so the casts
        // there can index the array directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludedLayouts, sViewsWithIds));
    }
    private AccountTBindPhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding tracks: code, phone and enabled,
        // which are local ids 0, 1 and 2 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (TioEditText) bindings[2]
            , (TioEditText) bindings[1]
            , (ImageView) bindings[6]
            , (TioShadowLayout) bindings[11]
            , (TioShadowLayout) bindings[12]
            , (TioShadowLayout) bindings[10]
            , (FrameLayout) bindings[5]
            , (WtTitleBar) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            );
        // Copies three view references held by the superclass into the private names that
        // executeBindings and the inverse listeners use.
        this.etPhone = accountEditText;
        this.etCode = codeEditText;
        this.codeTextView = tvCode;
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (QMUIRoundButton) bindings[4];
        this.mboundView4.setTag(null);
        this.codeTextView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which is also the pass that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because flag 0x10 alone stands for a full rebind: every
                // mask tested on the incoming flags in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is waiting for executeBindings, including the all-ones start
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the BR.data id is accepted. Any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (BR.data == variableId) {
            setFragment((com.lanrafen.account.feature.t_bind_phone.TBindPhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.lanrafen.account.feature.t_bind_phone.TBindPhoneFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x8 is in every mask of executeBindings but 0x10, so a new fragment refreshes
            // the click listeners, both texts and both enable states while the text watchers stay
            // as attached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 for code, 1 for
        // phone, 2 for enabled. An unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onInputOneChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onInputTwoChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onInputOneChanged(androidx.databinding.ObservableField<java.lang.String> FragmentInputOne, int fieldId) {
        // Only whole-object notifications mark the field dirty. ObservableField.set notifies with
        // BR._all, so a new code value lands here as flag 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputTwoChanged(androidx.databinding.ObservableField<java.lang.String> FragmentInputTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> FragmentEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TBindPhoneFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnBindClick;
        OnClickListenerImpl1 fragmentOnSendCodeClick;
        ObservableField<String> fragmentCode;
        String fragmentCodeGet;
        String fragmentPhoneGet;
        boolean phoneNotEmpty;

        // 0x1f covers flags 0 to 4: code, phone, enabled, fragment and full rebind. If none is
        // set, the else branch leaves every value null or false.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Listeners are rebuilt only for a new fragment or a full rebind. Each holder is
            // created once and then reused, and a null fragment leaves both listeners null so the
            // clicks get cleared.
            if ((dirtyFlags & 0x18L) != 0 && fragment != null) {
                mFragmentOnBindClickAndroi = (mFragmentOnBindClickAndroi == null) ? new OnClickListenerImpl() : mFragmentOnBindClickAndroi;
                fragmentOnBindClick = mFragmentOnBindClickAndroi.setValue(fragment);
                mFragmentOnSendCodeClickAndro = (mFragmentOnSendCodeClickAndro == null) ? new OnClickListenerImpl1() : mFragmentOnSendCodeClickAndro;
                fragmentOnSendCodeClick = mFragmentOnSendCodeClickAndro.setValue(fragment);
            }
            else {
                fragmentOnBindClick = null;
                fragmentOnSendCodeClick = null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // read fragment.code
                fragmentCode = ((fragment != null) ? fragment.code : null);
                // Points the observer for local id 0 at the current code field, or drops it when
                // the field is null, so onFieldChange hears from the right object.
                updateRegistration(0, fragmentCode);
                // read fragment.code.get()
                fragmentCodeGet = ((fragmentCode != null) ? fragmentCode.get() : null);
            }
            else {
                fragmentCode = null;
                fragmentCodeGet = null;
            }
            // read fragment.phone
            ObservableField<String> fragmentPhone = ((fragment != null) ? fragment.phone : null);
            updateRegistration(1, fragmentPhone);
            // read fragment.phone.get()
            fragmentPhoneGet = ((fragmentPhone != null) ? fragmentPhone.get() : null);
            phoneNotEmpty = !TextUtils.isEmpty(fragmentPhoneGet);

            // Flags 0x40 and 0x20 record the phone test for the send-code view, whose inputs are
            // phone, enabled, fragment and the full-rebind flag.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (phoneNotEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Flags 0x100 and 0x80 record the same test for the bind button, whose inputs are
            // code, phone, fragment and the full-rebind flag.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (phoneNotEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        else {
            fragmentOnBindClick = null;
            fragmentPhoneGet = null;
            fragmentCode = null;
            fragmentCodeGet = null;
            fragmentOnSendCodeClick = null;
            phoneNotEmpty = false;
        }

        boolean bindEnabled = false;
        boolean codeNotEmpty = false;
        // the code is only read once the phone is not empty
        if ((dirtyFlags & 0x100L) != 0) {
            if (fragment != null) {
                fragmentCode = fragment.code;
            }
            updateRegistration(0, fragmentCode);
            if (fragmentCode != null) {
                fragmentCodeGet = fragmentCode.get();
            }
            codeNotEmpty = !TextUtils.isEmpty(fragmentCodeGet);
        }

        boolean sendCodeEnabled = false;
        // fragment.enabled is only read once the phone is not empty
        if ((dirtyFlags & 0x40L) != 0) {
            // read fragment.enabled
            ObservableField<Boolean> fragmentEnabled = ((fragment != null) ? fragment.enabled : null);
            updateRegistration(2, fragmentEnabled);
            sendCodeEnabled = !ViewDataBinding.safeUnbox(fragmentEnabled != null ? fragmentEnabled.get() : null);
        }
        long sendCodeDirty = dirtyFlags & 0x1eL;
        // Example: an empty phone gives phoneNotEmpty false, so the view is disabled whatever
        // enabled holds, while phone "138" with enabled false gives true. When the inputs are
        // clean, the false is never applied, because setEnabled below also needs sendCodeDirty.
        if (sendCodeDirty == 0 || !phoneNotEmpty) {
            sendCodeEnabled = false;
        }
        long bindDirty = dirtyFlags & 0x1bL;
        // The bind button is enabled only when phone and code are both non-empty. Phone "138" with
        // code "1234" gives true, and phone "138" with code "" gives false.
        if (bindDirty != 0 && phoneNotEmpty) {
            bindEnabled = codeNotEmpty;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter's setText leaves the view alone when the text already matches, which
            // keeps the inverse listener's write-back from looping.
            TextViewBindingAdapter.setText(this.etCode, fragmentCodeGet);
        }
        // Watchers are attached only on a full rebind (flag 0x10), the first being the one the
        // constructor schedules. Later passes keep them.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        // 0x1a is phone, fragment or full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, fragmentPhoneGet);
        }
        if (bindDirty != 0) {
            this.mboundView4.setEnabled(bindEnabled);
        }
        // Same mask as the listener build, so a null fragment here clears both click handlers.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView4.setOnClickListener(fragmentOnBindClick);
            this.codeTextView.setOnClickListener(fragmentOnSendCodeClick);
        }
        if (sendCodeDirty != 0) {
            this.codeTextView.setEnabled(sendCodeEnabled);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.t_bind_phone.TBindPhoneFragment value;
        /**
         * Returns null for a null fragment so the result can go straight to setOnClickListener and
         * clear the click.
         */
        public OnClickListenerImpl setValue(com.lanrafen.account.feature.t_bind_phone.TBindPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the fragment's onBindClick. The value must have been set through
            // setValue first.
            this.value.onBindClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lanrafen.account.feature.t_bind_phone.TBindPhoneFragment value;
        /**
         * Same pattern as OnClickListenerImpl, forwarding clicks on the send-code text to
         * onSendCodeClick.
         */
        public OnClickListenerImpl1 setValue(com.lanrafen.account.feature.t_bind_phone.TBindPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendCodeClick(arg0);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.code
        flag 1 (0x2L): fragment.phone
        flag 2 (0x4L): fragment.enabled
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): fragment.phone.get() is empty (send code view)
        flag 6 (0x40L): fragment.phone.get() is not empty (send code view)
        flag 7 (0x80L): fragment.phone.get() is empty (bind button)
        flag 8 (0x100L): fragment.phone.get() is not empty (bind button)
    flag mapping end*/
}
