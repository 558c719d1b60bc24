/*
 * Binds an OpenRedPaperDialog to the red-paper dialog views: its message and title
 * ObservableFields fill tvMessage and tvTitle, and a click on ivTop calls the dialog's clickOpen.
 * setPaperDialog, or setVariable with BR.host, stores the dialog and marks it dirty, while changes
 * to the two observed fields arrive through onFieldChange and set bits of their own.
 * executeBindings reads and clears the flags under the lock, then refreshes only the views whose
 * bits are set.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.widget.OpenRedPaperDialog;

@SuppressWarnings("unchecked")
public class WalletOpenRedpaperDialogBindingImpl extends WalletOpenRedpaperDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
      sViewsWithIds = new android.util.SparseIntArray();
      // Id-only views get slots 4 to 6, slots 1 to 3 hold the bound views and slot 0 the root,
      // seven slots in all.
      sViewsWithIds.put(R.id.iv_paperBg, 4);
      sViewsWithIds.put(R.id.iv_avatar, 5);
      sViewsWithIds.put(R.id.tv_showDetail, 6);
    }


    /**
     * Kept across rebinds so the same listener instance is repointed at whichever dialog is
     * current.
     */
    private PaperDialogClickListener mPaperDialogClickListener;
    /**
     * Bits: 0x1 message field changed, 0x2 title field changed, 0x4 dialog replaced, 0x8
     * invalidate all; -1 starts with everything set.
     */
    private long mDirtyFlags = -1;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletOpenRedpaperDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WalletOpenRedpaperDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots: 0 for the dialog's message and 1 for its title, matching
        // updateRegistration and onFieldChange below.
        super(bindingComponent, root, 2
            , (com.nortanex.androidutils.widget.imageview.TioImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.ivTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setPaperDialog((com.nortanex.wallet.widget.OpenRedPaperDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaperDialog(com.nortanex.wallet.widget.OpenRedPaperDialog PaperDialog) {
        this.paperDialog = PaperDialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's property listeners, then requestRebind schedules executeBindings
        // with bit 0x4 set.
        notifyPropertyChanged(BR.host);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaperDialogMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePaperDialogTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaperDialogMessage(androidx.databinding.ObservableField<java.lang.String> paperDialogMessage, int fieldId) {
        // Only a whole-value change (BR._all), which ObservableField.set sends, marks the message
        // dirty; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaperDialogTitle(androidx.databinding.ObservableField<java.lang.String> paperDialogTitle, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OpenRedPaperDialog paperDialog = this.paperDialog;
        PaperDialogClickListener paperDialogClickListener = null;
        String message = null;
        String title = null;

        // Each mask is a field's own bit plus 0x4 and 0x8. For example, a title change leaves
        // dirtyFlags at 0x2, so 0xe matches and the title is reread, while 0xd and 0xc do not,
        // leaving the message and listener untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> paperDialogMessage = null;
                if (paperDialog != null) {
                    paperDialogMessage = paperDialog.message;
                }
                // Points slot 0 at the current dialog's message field, or drops the observation
                // when it is null, so later set calls reach onChangePaperDialogMessage.
                updateRegistration(0, paperDialogMessage);
                if (paperDialogMessage != null) {
                    message = paperDialogMessage.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> paperDialogTitle = null;
                if (paperDialog != null) {
                    paperDialogTitle = paperDialog.title;
                }
                updateRegistration(1, paperDialogTitle);
                if (paperDialogTitle != null) {
                    title = paperDialogTitle.get();
                }
            }
            // With no dialog the listener stays null and ivTop loses its click handler below.
            if ((dirtyFlags & 0xcL) != 0 && paperDialog != null) {
                // reuse the cached listener, bound to the current dialog
                if (mPaperDialogClickListener == null) {
                    mPaperDialogClickListener = new PaperDialogClickListener();
                }
                paperDialogClickListener = mPaperDialogClickListener.setDialog(paperDialog);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivTop.setOnClickListener(paperDialogClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvMessage, message);
        }
    }
    public static class PaperDialogClickListener implements android.view.View.OnClickListener{
        private com.nortanex.wallet.widget.OpenRedPaperDialog value;
        public PaperDialogClickListener setDialog(com.nortanex.wallet.widget.OpenRedPaperDialog value) {
            this.value = value;
            // Returning null for a null dialog lets the caller clear the view's listener instead
            // of installing one that would call into null.
            return (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickOpen(arg0);
        }
    }

}
