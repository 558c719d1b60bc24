/*
 * Binds a withdraw form layout to a WithdrawActivity. The amount and note edit texts stay in
 * two-way sync with the activity's two observable fields. Three clickable views forward to the
 * activity's clickWithdrawAll, clickClear and clickWithdraw methods. The withdraw button is
 * enabled and fully opaque only when the amount is non-empty. Setters and field callbacks only OR
 * bits into mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * and updates just the views whose inputs changed, while the inverse listeners write user edits
 * back into the fields, which marks the matching bit dirty again.
 */
package com.nortanex.wallet.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.withdraw.WithdrawActivity;

/**
 * Dirty bits used here: 0x1 note field changed, 0x2 amount field changed, 0x4 activity variable
 * replaced, 0x8 full invalidation; 0x10 and 0x20 are set inside a pass depending on whether the
 * amount was non-empty or empty.
 */
public class WalletWithdrawActivityBindingImpl extends WalletWithdrawActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression, mapped to their slot in the bindings
        // array; slot 0 is the root and slots 1 to 5 are the views with bound values, so these
        // take slots 6 to 12, giving the 13 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 6);
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.v_bg_gray, 8);
        sViewsWithIds.put(R.id.v_bg_white, 9);
        sViewsWithIds.put(R.id.tv_tip_withdraw, 10);
        sViewsWithIds.put(R.id.tv_tip_rmb, 11);
        sViewsWithIds.put(R.id.v_line_gray, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private WithdrawAllClickListener withdrawAllListener;
    /**
     * The three click stubs are created lazily on the first pass with a non-null activity and then
     * reused, with only their target activity swapped on later passes.
     */
    private ClearClickListener clearListener;
    private WithdrawClickListener withdrawListener;
    /**
     * Runs when the user edits amountEdit: it reads the current text and pushes it into
     * activity.amount, doing nothing if the activity or its field is null. Setting the field fires
     * its change callback, which sets bit 0x2 and schedules a rebind that writes the same text
     * back into the view.
     */
    private InverseBindingListener amountEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.amount.get()
            //         is activity.amount.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(amountEdit);
            // localize variables for thread safety
            // activity.amount
            ObservableField<String> activityAmount = null;
            // activity
            WithdrawActivity activity = null;

            activity = WalletWithdrawActivityBindingImpl.this.activity;
            if (activity != null) {
                activityAmount = activity.amount;
                if (activityAmount != null) {
                    activityAmount.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for noteEdit into activity.note; the resulting field callback sets bit 0x1.
     */
    private InverseBindingListener noteEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.note.get()
            //         is activity.note.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(noteEdit);
            // localize variables for thread safety
            // activity.note
            ObservableField<String> activityNote = null;
            // activity
            WithdrawActivity activity = null;

            activity = WalletWithdrawActivityBindingImpl.this.activity;
            if (activity != null) {
                activityNote = activity.note;
                if (activityNote != null) {
                    activityNote.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 13-slot array from the layout tags and the
     * sViewsWithIds table, then the private constructor takes the views from that array.
     */
    public WalletWithdrawActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WalletWithdrawActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding watches: slot 0 for activity.note
        // and slot 1 for activity.amount, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (AppCompatEditText) bindings[1]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[6]
            , (WtTitleBar) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[12]
            );
        // Drops the layout tags that mapBindings used to locate these bound views.
        this.amountEdit.setTag(null);
        this.clearView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noteEdit.setTag(null);
        this.withdrawButton.setTag(null);
        this.withdrawAllView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts with a full-invalidation pass so the first executeBindings attaches the text
        // watchers and reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x8 alone passes every mask
                // tested in executeBindings (0xf, 0xd, 0xc, 0xe and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted and its value is cast to WithdrawActivity, so another type
        // under that id throws ClassCastException; any other id returns false.
        if (BR.data == variableId) {
            setActivity((WithdrawActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable WithdrawActivity Activity) {
        // The activity is stored before the dirty bit is set and is reread on the next pass; with
        // a null activity that pass clears both texts, removes the click listeners and disables
        // the button at alpha 0.3.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the note field and 1 the
        // amount field; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityNote((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeActivityAmount((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityNote(ObservableField<String> ActivityNote, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks the note
        // dirty; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityAmount(ObservableField<String> ActivityAmount, int fieldId) {
        // Same rule for the amount field, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving while the views are
            // updated set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        WithdrawActivity activity = this.activity;
        // (activity)::clickWithdraw
        WithdrawClickListener callFunc = null;
        // (activity)::clickClear
        ClearClickListener callFunc1 = null;
        // (activity)::clickWithdrawAll
        WithdrawAllClickListener callFunc2 = null;
        // !android.text.TextUtils.isEmpty(activity.amount.get())
        boolean activityAmountAndroidTextTextUtilsGetEmpty = false;
        String activityNoteGet = null;
        String activityAmountGet = null;
        float withdrawButtonAndroidAlphaActivityAmountEmptyFloat03fFloat1 = 0.0f;

            // 0xf covers all four input bits; each nested block reads only what its own mask
            // needs.
            if ((dirtyFlags & 0xfL) != 0) {
                // The note is reread when the note changed (0x1), the activity changed (0x4) or on
                // full invalidation (0x8).
                if ((dirtyFlags & 0xdL) != 0) {
                    // read activity.note
                    ObservableField<String> activityNote = null;
                    if (activity != null) {
                        activityNote = activity.note;
                    }
                    // Re-registers slot 0 on the current note field; passing null drops the
                    // previous registration, so a replaced activity's field stops triggering
                    // rebinds.
                    updateRegistration(0, activityNote);
                    if (activityNote != null) {
                        // read activity.note.get()
                        activityNoteGet = activityNote.get();
                    }
                }
                // The listeners depend only on the activity, so they are refreshed on bit 0x4 or
                // 0x8; with a null activity all three stay null and the click handlers are removed
                // further down.
                if ((dirtyFlags & 0xcL) != 0 && activity != null) {
                    // read (activity)::clickWithdrawAll
                    callFunc2 = ((withdrawAllListener == null) ? (withdrawAllListener = new WithdrawAllClickListener()) : withdrawAllListener).setValue(activity);
                    // read (activity)::clickClear
                    callFunc1 = ((clearListener == null) ? (clearListener = new ClearClickListener()) : clearListener).setValue(activity);
                    // read (activity)::clickWithdraw
                    callFunc = ((withdrawListener == null) ? (withdrawListener = new WithdrawClickListener()) : withdrawListener).setValue(activity);
                }
                // The amount is reread on bit 0x2, 0x4 or 0x8.
                if ((dirtyFlags & 0xeL) != 0) {
                    // read activity.amount
                    ObservableField<String> activityAmount = null;
                    if (activity != null) {
                        activityAmount = activity.amount;
                    }
                    // Slot 1 follows the current amount field the same way slot 0 follows the
                    // note.
                    updateRegistration(1, activityAmount);
                    if (activityAmount != null) {
                        // read activity.amount.get()
                        activityAmountGet = activityAmount.get();
                    }
                    // read android.text.TextUtils.isEmpty(activity.amount.get())
                    boolean androidTextTextUtilsIsEmptyActivityAmountGet = TextUtils.isEmpty(activityAmountGet);
                    activityAmountAndroidTextTextUtilsGetEmpty = !androidTextTextUtilsIsEmptyActivityAmountGet;
                    withdrawButtonAndroidAlphaActivityAmountEmptyFloat03fFloat1 = androidTextTextUtilsIsEmptyActivityAmountGet ? 0.3f : 1.0f;
                    if (androidTextTextUtilsIsEmptyActivityAmountGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        // Uses the same 0xe mask as the read, so the amount text and the button state are written
        // only when activityAmountGet was actually read in this pass.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.amountEdit, activityAmountGet);
            this.withdrawButton.setEnabled(activityAmountAndroidTextTextUtilsGetEmpty);
            // View.setAlpha exists only from API level 11, so older platforms keep the button's
            // default alpha.
            if(getBuildSdkInt() >= 11) {
                this.withdrawButton.setAlpha(withdrawButtonAndroidAlphaActivityAmountEmptyFloat03fFloat1);
            }
        }
        // Text watchers are attached only on full invalidation, because the two inverse listeners
        // are fixed fields and never need replacing.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.amountEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, amountEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.noteEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, noteEditandroidTextAttrChanged);
        }
        // A null callFunc here removes any click handler installed by an earlier pass.
        if ((dirtyFlags & 0xcL) != 0) {
            this.clearView.setOnClickListener(callFunc1);
            this.withdrawButton.setOnClickListener(callFunc);
            this.withdrawAllView.setOnClickListener(callFunc2);
        }
        // The note text is written last; its read and its write share mask 0xd.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.noteEdit, activityNoteGet);
        }
    }
    // Listener Stub Implementations
    public static class WithdrawAllClickListener implements View.OnClickListener{
        private WithdrawActivity value;
        /**
         * Returns null for a null activity so that setOnClickListener(null) clears the handler
         * instead of installing a stub whose onClick would dereference null.
         */
        public WithdrawAllClickListener setValue(WithdrawActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this stub is installed, since executeBindings calls
            // setValue only with a non-null activity.
            this.value.clickWithdrawAll(arg0); 
        }
    }
    /**
     * Same pattern as WithdrawAllClickListener, forwarding clicks to clickWithdraw.
     */
    public static class WithdrawClickListener implements View.OnClickListener{
        private WithdrawActivity value;
        public WithdrawClickListener setValue(WithdrawActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickWithdraw(arg0); 
        }
    }
    /**
     * Same pattern again, forwarding clicks to clickClear.
     */
    public static class ClearClickListener implements View.OnClickListener{
        private WithdrawActivity value;
        public ClearClickListener setValue(WithdrawActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickClear(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
