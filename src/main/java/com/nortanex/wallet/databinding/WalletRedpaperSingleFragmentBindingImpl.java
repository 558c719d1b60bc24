/*
 * Keeps a red-paper form layout in sync with a SingleFragment. Seven ObservableField<String>
 * values on the fragment fill three EditTexts and a display TextView, and the fragment's
 * clickSubmit handles taps on the submit view. The fragment variable and each observed field own
 * one bit of mDirtyFlags. Setters and change callbacks set bits under the object lock and ask for
 * a rebind. executeBindings later takes and clears those bits and touches only the views whose
 * inputs changed. Three inverse listeners push typed text back into the money, amount and gift
 * fields, which closes a two-way loop. The submit view is enabled only while both money and amount
 * are non-empty.
 */
package com.nortanex.wallet.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortanex.wallet.BR;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.redpaper.feature.single.SingleFragment;

public class WalletRedpaperSingleFragmentBindingImpl extends WalletRedpaperSingleFragmentBinding  {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that no binding expression writes to onto slots 6 to 15 of the array
     * filled by mapBindings. Slot 0 is the root, and slots 1 to 5 are the views this binding
     * updates.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_money, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_yuan, 8);
        sViewsWithIds.put(R.id.rl_amount, 9);
        sViewsWithIds.put(R.id.tv_amount, 10);
        sViewsWithIds.put(R.id.tv_ge, 11);
        sViewsWithIds.put(R.id.rl_gift, 12);
        sViewsWithIds.put(R.id.tv_gift, 13);
        sViewsWithIds.put(R.id.tv_tip, 14);
        sViewsWithIds.put(R.id.tv_moneySymbol, 15);
    }
    // views
    private final ConstraintLayout mboundView0;
    // variables
    private SingleFragmentClickListener mSingleFragmentClickListener;
    // bits 0-6: observable fields of the fragment, bit 7: the fragment, bit 8: the whole binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WalletRedpaperSingleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the number of view slots, indices 0 to 15, matching the highest index put in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private WalletRedpaperSingleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed up is the count of observable local fields, one for each case 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        // Drops the layout tags that mapBindings used to locate these five views.
        amountEditText.setTag(null);
        giftEditText.setTag(null);
        moneyEditText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        displayTextView.setTag(null);
        submitTextView.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // Schedules the first full pass, which also attaches the three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bits instead of ORing them in. 0x100 alone is enough, because every
                // view update in executeBindings is gated on a mask that includes it.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than BR.singleFragment gets false, and nothing is stored.
        boolean variableSet = true;
        if (BR.singleFragment == variableId) {
            setSingleFragment((SingleFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSingleFragment(SingleFragment singleFragment) {
        // Bit 0x80 is in every mask that reads the fragment. A new fragment therefore refreshes
        // all fields, rewires the submit listener and re-registers the observers against the new
        // fragment's fields.
        this.singleFragment = singleFragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the singleFragment property changed.
        notifyPropertyChanged(BR.singleFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 money, 1
        // amountHint, 2 moneyHint, 3 amount, 4 gift, 5 displayText, 6 giftHint. A true result
        // marks the binding dirty and schedules a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onMoneyChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onAmountHintChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onMoneyHintChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onAmountChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onGiftChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onDisplayTextChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onGiftHintChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is also in the submit mask 0x189, so a money change re-evaluates the submit state as
     * well as the money text.
     */
    private boolean onMoneyChanged(ObservableField<String> money, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks the bit. A
        // notification for any other property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAmountHintChanged(ObservableField<String> amountHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMoneyHintChanged(ObservableField<String> moneyHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies in the submit mask 0x189 as well as in 0x188, so editing the amount also
     * re-checks whether submit is enabled.
     */
    private boolean onAmountChanged(ObservableField<String> amount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onGiftChanged(ObservableField<String> gift, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDisplayTextChanged(ObservableField<String> displayText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onGiftHintChanged(ObservableField<String> giftHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets its bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fragment is read once, so the whole pass works from one fragment even if
        // setSingleFragment runs meanwhile.
        SingleFragment singleFragment = this.singleFragment;
        String moneyText;
        boolean moneyEmpty;
        SingleFragmentClickListener singleFragmentClickListener;
        String amountHintText;
        String moneyHintText;
        ObservableField<String> amount;
        String giftText;
        String displayText;
        String giftHintText;
        String amountText;

        // 0x1ff covers bits 0 to 8. If none is set, every local keeps its null or false default,
        // and no view is touched, because each write below is gated on one of these bits.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x189 groups money, amount, the fragment and full rebind, which are exactly the
            // inputs of the submit state.
            if ((dirtyFlags & 0x189L) != 0) {
                ObservableField<String> money;
                if (singleFragment != null) {
                    money = singleFragment.money;
                } else {
                    money = null;
                }
                // Points observer slot 0 at the current money field, or clears it when that is
                // null, so later money changes reach onFieldChange case 0.
                updateRegistration(0, money);
                if (money != null) {
                    moneyText = money.get();
                } else {
                    moneyText = null;
                }
                // isEmpty treats null and zero length alike, so a missing fragment or field counts
                // as empty money.
                moneyEmpty = TextUtils.isEmpty(moneyText);
                // These derived bits live only in the local copy: 0x200 (money present) gates the
                // amount check below, and 0x400 marks empty money.
                if (moneyEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            } else {
                moneyEmpty = false;
                moneyText = null;
            }
            // The listener is rebuilt only when the fragment changed or on a full rebind. With no
            // fragment it stays null, and that null removes the click handler at the end.
            if ((dirtyFlags & 0x180L) != 0 && singleFragment != null) {
                if (mSingleFragmentClickListener == null) {
                    mSingleFragmentClickListener = new SingleFragmentClickListener();
                }
                singleFragmentClickListener = mSingleFragmentClickListener.setFragment(singleFragment);
            } else {
                singleFragmentClickListener = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> amountHint;
                if (singleFragment != null) {
                    amountHint = singleFragment.amountHint;
                } else {
                    amountHint = null;
                }
                updateRegistration(1, amountHint);
                if (amountHint != null) {
                    amountHintText = amountHint.get();
                } else {
                    amountHintText = null;
                }
            } else {
                amountHintText = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> moneyHint;
                if (singleFragment != null) {
                    moneyHint = singleFragment.moneyHint;
                } else {
                    moneyHint = null;
                }
                updateRegistration(2, moneyHint);
                if (moneyHint != null) {
                    moneyHintText = moneyHint.get();
                } else {
                    moneyHintText = null;
                }
            } else {
                moneyHintText = null;
            }
            // amount is declared outside this block so the amount check below can reuse it when it
            // was already read here.
            if ((dirtyFlags & 0x188L) != 0) {
                if (singleFragment != null) {
                    amount = singleFragment.amount;
                } else {
                    amount = null;
                }
                updateRegistration(3, amount);
                if (amount != null) {
                    amountText = amount.get();
                } else {
                    amountText = null;
                }
            } else {
                amount = null;
                amountText = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> gift;
                if (singleFragment != null) {
                    gift = singleFragment.gift;
                } else {
                    gift = null;
                }
                updateRegistration(4, gift);
                if (gift != null) {
                    giftText = gift.get();
                } else {
                    giftText = null;
                }
            } else {
                giftText = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> display;
                if (singleFragment != null) {
                    display = singleFragment.displayText;
                } else {
                    display = null;
                }
                updateRegistration(5, display);
                if (display != null) {
                    displayText = display.get();
                } else {
                    displayText = null;
                }
            } else {
                displayText = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> giftHint;
                if (singleFragment != null) {
                    giftHint = singleFragment.giftHint;
                } else {
                    giftHint = null;
                }
                updateRegistration(6, giftHint);
                if (giftHint != null) {
                    giftHintText = giftHint.get();
                } else {
                    giftHintText = null;
                }
            } else {
                giftHintText = null;
            }
        } else {
            giftHintText = null;
            singleFragmentClickListener = null;
            moneyText = null;
            giftText = null;
            displayText = null;
            amountHintText = null;
            moneyHintText = null;
            amount = null;
            amountText = null;
            moneyEmpty = false;
        }
        // the amount is only checked when the money is not empty
        boolean amountEmpty;
        // When only the money bit is dirty, the 0x188 block above was skipped and amount is still
        // null, so the field is fetched and registered again here. Example: money goes from empty
        // to "5" while amount holds "2". Only bit 0x1 is dirty, 0x200 gets set, amount is read as
        // "2", and amountEmpty becomes false.
        if ((dirtyFlags & 0x200L) != 0) {
            if (singleFragment != null) {
                amount = singleFragment.amount;
            }
            updateRegistration(3, amount);
            if (amount != null) {
                amountText = amount.get();
            }
            amountEmpty = TextUtils.isEmpty(amountText);
        } else {
            // Without 0x200, either money was empty or it was not re-read. The empty case is
            // forced to disabled just below.
            amountEmpty = false;
        }
        float alpha;
        boolean enabled;
        if ((dirtyFlags & 0x189L) != 0) {
            // Empty money forces the disabled state whatever the amount holds. Example: money ""
            // with amount "3" gives amountEmpty true, alpha 0.3 and enabled false, while money "5"
            // with amount "3" gives alpha 1.0 and enabled true.
            if (moneyEmpty) {
                amountEmpty = true;
            }
            dirtyFlags |= amountEmpty ? 0x1000L : 0x800L;
            alpha = amountEmpty ? 0.3f : 1.0f;
            enabled = !amountEmpty;
        } else {
            // These fallbacks never reach the view, because the submit view is only updated under
            // the same 0x189 mask.
            enabled = false;
            alpha = 0.0f;
        }
        if ((dirtyFlags & 0x182L) != 0) {
            amountEditText.setHint(amountHintText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(amountEditText, amountText);
        }
        // The watchers are attached only on a full rebind (bit 0x100), which comes from the
        // constructor or invalidateAll, not on every field change.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(amountEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstInputListener);
            TextViewBindingAdapter.setTextWatcher(giftEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondInputListener);
            TextViewBindingAdapter.setTextWatcher(moneyEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, thirdInputListener);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            giftEditText.setHint(giftHintText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(giftEditText, giftText);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            moneyEditText.setHint(moneyHintText);
        }
        // The mask is 0x181 rather than 0x189, so the money text is rewritten when money, the
        // fragment or a full rebind changes, but not when only the amount does.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(moneyEditText, moneyText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(displayTextView, displayText);
        }
        if ((dirtyFlags & 0x189L) != 0) {
            // setAlpha exists from API level 11, so older platforms skip the dimming but still get
            // setEnabled.
            if (getBuildSdkInt() >= 11) {
                submitTextView.setAlpha(alpha);
            }
            submitTextView.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Passing null removes any previous handler, so a binding with no fragment leaves the
            // submit view without a click action.
            this.submitTextView.setOnClickListener(singleFragmentClickListener);
        }
    }
    /**
     * The text watcher calls this when the amount EditText's text changes. Setting the field
     * notifies slot 3, which schedules a rebind that writes the text back and re-checks submit.
     */
    private InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of singleFragment.amount.get()
            String firstInputText = TextViewBindingAdapter.getTextString(amountEditText);
            // The typed text is dropped when no fragment or field is bound.
            SingleFragment singleFragment = WalletRedpaperSingleFragmentBindingImpl.this.singleFragment;
            if (singleFragment != null) {
                ObservableField<String> amount = singleFragment.amount;
                if (amount != null) {
                    amount.set(firstInputText);
                }
            }
        }
    };
    /**
     * Same two-way path for the gift EditText, reaching observer slot 4.
     */
    private InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of singleFragment.gift.get()
            String secondInputText = TextViewBindingAdapter.getTextString(giftEditText);
            SingleFragment singleFragment = WalletRedpaperSingleFragmentBindingImpl.this.singleFragment;
            if (singleFragment != null) {
                ObservableField<String> gift = singleFragment.gift;
                if (gift != null) {
                    gift.set(secondInputText);
                }
            }
        }
    };
    /**
     * Same path for money through slot 0. Because money is in mask 0x189, typing a money value
     * also re-evaluates the submit state.
     */
    private InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of singleFragment.money.get()
            String thirdInputText = TextViewBindingAdapter.getTextString(moneyEditText);
            SingleFragment singleFragment = WalletRedpaperSingleFragmentBindingImpl.this.singleFragment;
            if (singleFragment != null) {
                ObservableField<String> money = singleFragment.money;
                if (money != null) {
                    money.set(thirdInputText);
                }
            }
        }
    };

    // Listener Stub Implementations
    public static class SingleFragmentClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is replaced on each rebind where bit 0x80
         * or 0x100 is set.
         */
        private SingleFragment value;
        /**
         * Returns null for a null fragment so that no handler is installed, and otherwise returns
         * this same instance.
         */
        public SingleFragmentClickListener setFragment(SingleFragment value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to whatever fragment setFragment last stored.
            this.value.clickSubmit(arg0);
        }
    }
}
