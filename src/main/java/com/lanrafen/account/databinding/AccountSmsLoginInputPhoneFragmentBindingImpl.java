/*
 * Binds the SMS phone-entry layout to an InputPhoneFragment in both directions. The fragment's
 * observable phone number is shown in the edit text, and user edits are written back through an
 * inverse listener. The OK button is enabled only while the number is non-empty. OK and close
 * clicks go to the fragment's onOkClick and onCloseClick. setFragment and field changes OR bits
 * into a shared dirty mask and request a rebind; executeBindings takes and clears that mask under
 * a lock and refreshes only the affected views.
 */
package com.lanrafen.account.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanrafen.account.BR;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.login_sms.InputPhoneFragment;
import com.lanrafen.account.widget.ThirdPartyLoginView;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.edittext.TioEditText;

public class AccountSmsLoginInputPhoneFragmentBindingImpl extends AccountSmsLoginInputPhoneFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root (slot 0), the edit text (1), the OK button (2) and the close text (3) are not
        // in this map. They are found by binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.statusBar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_t2, 6);
        sViewsWithIds.put(R.id.ll_phone, 7);
        sViewsWithIds.put(R.id.ll_ok, 8);
        sViewsWithIds.put(R.id.thirdPartyLoginView, 9);
        sViewsWithIds.put(R.id.btn_close, 10);
    }

    private final QMUIRoundButton okButton;
    private final TextView closeView;
    private CloseClickListenerImpl mCloseClickListener;
    private OkClickListenerImpl mOkClickListener;
    // writes the edited phone text back into the fragment's phone number field
    private InverseBindingListener edtPhoneTextListener = new InverseBindingListener() {
        // Runs on each edit, through the text watcher attached in executeBindings.
        @Override
        public void onChange() {
            // Reads the text at change time. If the fragment or its phoneNumber field is null, the
            // edit is dropped without effect.
            String text = TextViewBindingAdapter.getTextString(edtPhone);
            InputPhoneFragment Fragment = mFragment;
            if (Fragment != null) {
                ObservableField<String> FragmentPhoneNumber = Fragment.phoneNumber;
                if (FragmentPhoneNumber != null) {
                    // Setting the field notifies this binding through local field 0, which marks
                    // bit 0 and rebinds. TextViewBindingAdapter.setText leaves the view alone when
                    // the text is unchanged, so the loop stops there.
                    FragmentPhoneNumber.set(text);
                }
            }
        }
    };

    // bit 0: phone number changed, bit 1: fragment changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public AccountSmsLoginInputPhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: root 0, edit text 1, OK button 2, close text 3, and the views with ids at 4 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AccountSmsLoginInputPhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the phone number at slot 0. The root is passed up as rootView
        // rather than kept here.
        super(bindingComponent, root, 1
                , (QMUIAlphaImageButton) bindings[10]
                , (TioEditText) bindings[1]
                , (TioShadowLayout) bindings[8]
                , (TioShadowLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[4]
                , (ThirdPartyLoginView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.edtPhone.setTag(null);
        this.okButton = (QMUIRoundButton) bindings[2];
        this.okButton.setTag(null);
        this.closeView = (TextView) bindings[3];
        this.closeView.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass set the text, the enabled state, the text
        // watcher and both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes every check in executeBindings, including the step that only runs
            // on 0x4.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((InputPhoneFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(InputPhoneFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 1 refreshes both click listeners and registers the new fragment's phone number
            // field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragmentPhoneNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentPhoneNumber(ObservableField<String> FragmentPhoneNumber, int fieldId) {
        // Only BR._all, as sent by ObservableField.set, marks bit 0. Other ids schedule nothing.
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
            // Taking a snapshot and clearing it under the lock keeps bits set during view updates
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fragmentPhoneNumberGetValue = null;
        ObservableField<String> fragmentPhoneNumber = null;
        InputPhoneFragment fragment = mFragment;
        CloseClickListenerImpl closeClickListener = null;
        OkClickListenerImpl okClickListener = null;
        Boolean phoneNumberNotEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {


                    if (fragment != null) {
                        // With a null fragment, both listeners stay null, and the later calls
                        // remove the OK and close click handlers.
                        okClickListener = (((mOkClickListener == null) ? (mOkClickListener = new OkClickListenerImpl()) : mOkClickListener).setValue(fragment));
                    }
                    if (fragment != null) {
                        closeClickListener = (((mCloseClickListener == null) ? (mCloseClickListener = new CloseClickListenerImpl()) : mCloseClickListener).setValue(fragment));
                    }
            }
            if (fragment != null) {
                fragmentPhoneNumber = fragment.phoneNumber;
            }
            // Moves the observation to the current fragment's phone field, or drops it when there
            // is none.
            updateRegistration(0, fragmentPhoneNumber);


            if (fragmentPhoneNumber != null) {
                fragmentPhoneNumberGetValue = fragmentPhoneNumber.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // the ok button is enabled only once a phone number has been entered
            phoneNumberNotEmpty = ViewDataBinding.safeUnbox(!TextUtils.isEmpty(fragmentPhoneNumberGetValue));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // On a full rebind or a fragment change, the edit text is reset from the field. A null
            // value shows as empty.
            TextViewBindingAdapter.setText(this.edtPhone, fragmentPhoneNumberGetValue);
            this.okButton.setEnabled(phoneNumberNotEmpty);
        }
        // The watcher is attached only on a full rebind. It reads mFragment at change time, so a
        // new fragment needs no new watcher.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.edtPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtPhoneTextListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.okButton.setOnClickListener(okClickListener);
            this.closeView.setOnClickListener(closeClickListener);
        }
    }

    /**
     * setValue returns null for a null fragment, so the close view gets no listener instead of one
     * with no target. OkClickListenerImpl below works the same way.
     */
    public static class CloseClickListenerImpl implements View.OnClickListener{
        private InputPhoneFragment value;
        public CloseClickListenerImpl setValue(InputPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onCloseClick(view);
        }
    }
    public static class OkClickListenerImpl implements View.OnClickListener{
        private InputPhoneFragment value;
        public OkClickListenerImpl setValue(InputPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onOkClick(view);
        }
    }
}
