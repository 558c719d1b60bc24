/*
 * Binds an OpenWalletActivity to the open-wallet form. Three EditTexts show the activity's name,
 * id and phone ObservableFields and, through inverse listeners, write edits back to them, while
 * four views forward clicks to activity handlers. nextStep is enabled only when all three texts
 * are non-empty and agreed is true. setActivity, or setVariable with BR.host, stores the activity,
 * and field changes arrive through onFieldChange with their own bits. executeBindings takes and
 * clears the flags under the lock, works out the button state through chained empty checks
 * recorded as extra flag bits, then updates only the views whose masks match.
 */
package com.nortanex.wallet.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.open.OpenWalletActivity;

@SuppressWarnings("unchecked")
public class WalletOpenWalletActivityBindingImpl extends WalletOpenWalletActivityBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
      sViewsWithIds = new android.util.SparseIntArray();
      // Id-only views occupy slots 8 to 18, slots 1 to 7 hold the bound views and slot 0 the root,
      // nineteen in all.
      sViewsWithIds.put(R.id.statusBar, 8);
      sViewsWithIds.put(R.id.titleBar, 9);
      sViewsWithIds.put(R.id.tv_explain_title, 10);
      sViewsWithIds.put(R.id.tv_explain_content, 11);
      sViewsWithIds.put(R.id.ll_userName, 12);
      sViewsWithIds.put(R.id.tv_userName, 13);
      sViewsWithIds.put(R.id.ll_userId, 14);
      sViewsWithIds.put(R.id.tv_userId, 15);
      sViewsWithIds.put(R.id.ll_userPhone, 16);
      sViewsWithIds.put(R.id.tv_userPhone, 17);
      sViewsWithIds.put(R.id.ll_1, 18);
    }


    /**
     * Listener instances are created on first need and kept, so each rebind only repoints them at
     * the current activity.
     */
    private ServiceProtocolClickListener mServiceProtocolClickListener;
    private PrivateProtocolClickListener mPrivateProtocolClickListener;
    private AgreeClickListener mAgreeClickListener;
    private CheckBoxClickListener mCheckBoxClickListener;
    /**
     * Bits 0x1 agreed, 0x2 phoneText, 0x4 idText, 0x8 nameText, 0x10 activity replaced, 0x20
     * invalidate all; executeBindings adds local-only bits above 0x20 to record which empty-check
     * branch it took.
     */
    private long mDirtyFlags = -1;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletOpenWalletActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private WalletOpenWalletActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed-field slots: 0 agreed, 1 phoneText, 2 idText and 3 nameText, matching the
        // switch in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[8]
            , (com.nortanex.androidutils.widget.WtTitleBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to locate each bound view.
        this.userName.setTag(null);
        this.userId.setTag(null);
        this.userPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextStep.setTag(null);
        this.serviceProtocolPrefix.setTag(null);
        this.serviceProtocolSuffix.setTag(null);
        this.tvAgree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask below, so this refreshes every view. It is also the only
                // bit that installs the text watchers, which the constructor's call does on the
                // first bind.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // BR.host is the only accepted id; the cast means a value of another type throws
        // ClassCastException.
        if (BR.host == variableId) {
            setActivity((com.nortanex.wallet.feature.open.OpenWalletActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.nortanex.wallet.feature.open.OpenWalletActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x10 matches every mask except the watcher check (0x20), so a new activity refreshes
            // the texts, the button state and the click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.host);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityAgreed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityPhoneText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActivityIdText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeActivityNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityAgreed(androidx.databinding.ObservableField<java.lang.Boolean> activityAgreed, int fieldId) {
        // Only BR._all, which ObservableField.set sends, counts as a change; the three handlers
        // below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPhoneText(androidx.databinding.ObservableField<java.lang.String> activityPhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIdText(androidx.databinding.ObservableField<java.lang.String> activityIdText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityNameText(androidx.databinding.ObservableField<java.lang.String> activityNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means changes flagged while this runs
            // are kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OpenWalletActivity activity = this.activity;
        ObservableField<String> activityPhoneText;
        ServiceProtocolClickListener serviceProtocolClickListener;
        PrivateProtocolClickListener privateProtocolClickListener;
        AgreeClickListener agreeClickListener;
        CheckBoxClickListener checkBoxClickListener;
        String idText;
        boolean idTextEmpty;
        ObservableField<String> activityNameText;
        String nameText;
        String phoneText;

        // Any bit in 0x3f means something changed. Masks 0x32, 0x38 and 0x34 add 0x10 and 0x20 to
        // a field's own bit, so that field is reread when it changed, when the activity was
        // replaced or when everything was invalidated.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                if (activity != null) {
                    activityPhoneText = activity.phoneText;
                } else {
                    activityPhoneText = null;
                }
                // Points slot 1 at the current activity's phone field, or unregisters it when
                // null, so later edits reach onChangeActivityPhoneText.
                updateRegistration(1, activityPhoneText);
                if (activityPhoneText != null) {
                    phoneText = activityPhoneText.get();
                } else {
                    phoneText = null;
                }
            } else {
                activityPhoneText = null;
                phoneText = null;
            }
            // With a null activity all four listeners stay null and the views lose their click
            // handlers below.
            if ((dirtyFlags & 0x30L) != 0 && activity != null) {
                if (mServiceProtocolClickListener == null) {
                    mServiceProtocolClickListener = new ServiceProtocolClickListener();
                }
                serviceProtocolClickListener = mServiceProtocolClickListener.setActivity(activity);
                if (mPrivateProtocolClickListener == null) {
                    mPrivateProtocolClickListener = new PrivateProtocolClickListener();
                }
                privateProtocolClickListener = mPrivateProtocolClickListener.setActivity(activity);
                if (mAgreeClickListener == null) {
                    mAgreeClickListener = new AgreeClickListener();
                }
                agreeClickListener = mAgreeClickListener.setActivity(activity);
                if (mCheckBoxClickListener == null) {
                    mCheckBoxClickListener = new CheckBoxClickListener();
                }
                checkBoxClickListener = mCheckBoxClickListener.setActivity(activity);
            } else {
                checkBoxClickListener = null;
                agreeClickListener = null;
                serviceProtocolClickListener = null;
                privateProtocolClickListener = null;
            }
            // Unlike the other fields, idText is reread on any change, because whether it is empty
            // starts the enable check.
            ObservableField<String> activityIdText;
            if (activity != null) {
                activityIdText = activity.idText;
            } else {
                activityIdText = null;
            }
            updateRegistration(2, activityIdText);
            if (activityIdText != null) {
                idText = activityIdText.get();
            } else {
                idText = null;
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing activity or field counts as
            // an empty id.
            idTextEmpty = TextUtils.isEmpty(idText);
            // Local bits record the branch: 0x80 for an empty id and 0x40 for a filled one; only
            // 0x40 leads to the name check below.
            if (idTextEmpty) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (activity != null) {
                    activityNameText = activity.nameText;
                } else {
                    activityNameText = null;
                }
                updateRegistration(3, activityNameText);
                if (activityNameText != null) {
                    nameText = activityNameText.get();
                } else {
                    nameText = null;
                }
            } else {
                activityNameText = null;
                nameText = null;
            }
        } else {
            // Nothing changed: these are placeholders only, since every view update below sits
            // under a mask that is now clear.
            idText = null;
            checkBoxClickListener = null;
            agreeClickListener = null;
            activityNameText = null;
            nameText = null;
            idTextEmpty = false;
            serviceProtocolClickListener = null;
            privateProtocolClickListener = null;
            activityPhoneText = null;
            phoneText = null;
        }

        // the name is only checked when the id is filled in
        boolean idOrNameEmpty;
        // activityNameText may still be null from the skipped name block when only another field
        // changed, so it is fetched again from the activity before the name is read.
        if ((dirtyFlags & 0x40L) != 0) {
            if (activity != null) {
                activityNameText = activity.nameText;
            }
            updateRegistration(3, activityNameText);
            if (activityNameText != null) {
                nameText = activityNameText.get();
            }
            idOrNameEmpty = TextUtils.isEmpty(nameText);
        } else {
            idOrNameEmpty = false;
        }
        // An empty id forces idOrNameEmpty whatever the name holds; 0x1000 then allows the phone
        // check and 0x2000 skips it.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (idTextEmpty) {
                idOrNameEmpty = true;
            }
            if (idOrNameEmpty) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        } else {
            idOrNameEmpty = false;
        }

        // the phone is only checked when id and name are filled in
        boolean anyTextEmpty;
        // Same refetch as for the name: when only agreed or id changed, phoneText was not read
        // above.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (activity != null) {
                activityPhoneText = activity.phoneText;
            }
            updateRegistration(1, activityPhoneText);
            if (activityPhoneText != null) {
                phoneText = activityPhoneText.get();
            }
            // Reaching this point means id and name are both filled, so the phone alone decides
            // anyTextEmpty.
            anyTextEmpty = TextUtils.isEmpty(phoneText);
        } else {
            anyTextEmpty = false;
        }
        // As with the id, an earlier empty field forces anyTextEmpty; 0x100 means all three texts
        // are present, so agreed is read next.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (idOrNameEmpty) {
                anyTextEmpty = true;
            }
            if (anyTextEmpty) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        } else {
            anyTextEmpty = false;
        }

        boolean disabled;
        boolean notAgreed;
        if ((dirtyFlags & 0x100L) != 0) {
            ObservableField<Boolean> activityAgreed;
            if (activity != null) {
                activityAgreed = activity.agreed;
            } else {
                activityAgreed = null;
            }
            updateRegistration(0, activityAgreed);
            // safeUnbox turns a null Boolean into false, so a missing or unset agreed field counts
            // as not agreed.
            boolean agreed = ViewDataBinding.safeUnbox(activityAgreed != null ? activityAgreed.get() : null);
            disabled = true;
            // disabled starts true and is replaced below only when every text is present.
            notAgreed = !agreed;
        } else {
            disabled = true;
            notAgreed = false;
        }
        boolean enabled;
        float alpha;
        // Worked case with id "7", name "", phone "x" and agreed true: 0x40 is set, the empty name
        // sets 0x2000 so the phone is never read, anyTextEmpty is forced true and 0x100 stays
        // clear. disabled therefore stays true, giving enabled false and alpha 0.3. With all three
        // filled and agreed true, notAgreed is false, so enabled is true and alpha 1.0.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (!anyTextEmpty) {
                disabled = notAgreed;
            }
            dirtyFlags |= disabled ? 0x800L : 0x400L;
            enabled = !disabled;
            alpha = disabled ? 0.3F : 1.0F;
        } else {
            // These values are never applied, because the views are only touched under the same
            // 0x3f mask.
            enabled = false;
            alpha = 0.0F;
        }

        // TextViewBindingAdapter.setText leaves the view alone when its content already matches,
        // so writing back a value the user just typed does not reset the text or cursor.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.userName, nameText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Each watcher calls the matching inverse listener below after every text change,
            // which copies the text into the activity's field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.userId, idText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.userPhone, phoneText);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // View.setAlpha exists only from API 11, so older builds get the enabled state alone.
            if (getBuildSdkInt() >= 11) {
                this.nextStep.setAlpha(alpha);
            }
            // The enabled state is applied on every change, so clearing any field or agreed
            // disables nextStep at once.
            this.nextStep.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Handler pairing: nextStep calls clickAgreeBtn, serviceProtocolPrefix calls
            // clickCheckBox, serviceProtocolSuffix calls clickPrivateProtocol and tvAgree calls
            // clickServiceProtocol.
            this.nextStep.setOnClickListener(agreeClickListener);
            this.serviceProtocolPrefix.setOnClickListener(checkBoxClickListener);
            this.serviceProtocolSuffix.setOnClickListener(privateProtocolClickListener);
            this.tvAgree.setOnClickListener(serviceProtocolClickListener);
        }
    }
    /**
     * Each listener class keeps one activity reference; setActivity returns null for a null
     * activity, so the caller clears the view's handler instead.
     */
    public static class ServiceProtocolClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.open.OpenWalletActivity value;
        public ServiceProtocolClickListener setActivity(com.nortanex.wallet.feature.open.OpenWalletActivity value) {
            this.value = value;
            return (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // When this listener is installed, value is non-null, because setActivity hands back
            // null otherwise.
            this.value.clickServiceProtocol(arg0);
        }
    }
    public static class PrivateProtocolClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.open.OpenWalletActivity value;
        public PrivateProtocolClickListener setActivity(com.nortanex.wallet.feature.open.OpenWalletActivity value) {
            this.value = value;
            return (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickPrivateProtocol(arg0);
        }
    }
    public static class CheckBoxClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.open.OpenWalletActivity value;
        public CheckBoxClickListener setActivity(com.nortanex.wallet.feature.open.OpenWalletActivity value) {
            this.value = value;
            return (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickCheckBox(arg0);
        }
    }
    public static class AgreeClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.feature.open.OpenWalletActivity value;
        public AgreeClickListener setActivity(com.nortanex.wallet.feature.open.OpenWalletActivity value) {
            this.value = value;
            return (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickAgreeBtn(arg0);
        }
    }
    /**
     * Reads the name EditText as a string and stores it in activity.nameText. That set flags 0x8
     * through the slot 3 registration and schedules a rebind, closing the two-way loop.
     */
    private androidx.databinding.InverseBindingListener userNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The write is skipped when there is no activity or its nameText field is null.
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            boolean activityJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> activityNameText = null;
            boolean activityNameTextJavaLangObjectNull = false;

            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                activityNameText = activity.nameText;
                activityNameTextJavaLangObjectNull = (activityNameText) != (null);
                if (activityNameTextJavaLangObjectNull) {
                    activityNameText.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same as the name listener, for the id EditText and activity.idText, whose change sets 0x4.
     */
    private androidx.databinding.InverseBindingListener userIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userId);
            boolean activityJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> activityIdText = null;
            boolean activityIdTextJavaLangObjectNull = false;

            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                activityIdText = activity.idText;
                activityIdTextJavaLangObjectNull = (activityIdText) != (null);
                if (activityIdTextJavaLangObjectNull) {
                    activityIdText.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same pattern for the phone EditText and activity.phoneText, flagged by 0x2.
     */
    private androidx.databinding.InverseBindingListener userPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userPhone);
            boolean activityJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> activityPhoneText = null;
            boolean activityPhoneTextJavaLangObjectNull = false;

            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                activityPhoneText = activity.phoneText;
                activityPhoneTextJavaLangObjectNull = (activityPhoneText) != (null);
                if (activityPhoneTextJavaLangObjectNull) {
                    activityPhoneText.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

}
