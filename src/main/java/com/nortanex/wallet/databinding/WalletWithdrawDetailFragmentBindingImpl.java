/*
 * Binds nine text views of a detail layout to the nine ObservableField<String> members text1 to
 * text9 of a WithdrawDetailFragment, with each textViewN showing fragment.textN. setFragment and
 * the per-field callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits, re-registers and reads only the fields whose own bit, the fragment bit or the
 * full-invalidation bit is set, then writes just those texts. The remaining views are exposed by
 * id without bound values.
 */
package com.nortanex.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.wallet.R;
import com.nortanex.wallet.BR;
import com.nortanex.wallet.feature.withdraw_detail.WithdrawDetailFragment;

/**
 * Dirty bits: 0x1 text4, 0x2 text3, 0x4 text7, 0x8 text2, 0x10 text9, 0x20 text5, 0x40 text8, 0x80
 * text6, 0x100 text1 (one per observable slot 0 to 8), 0x200 fragment replaced, 0x400 full
 * invalidation.
 */
public class WalletWithdrawDetailFragmentBindingImpl extends WalletWithdrawDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven id-only views take slots 10 to 20; slot 0 is the root and slots 1 to 9 are the
        // nine bound text views, giving the 21 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_point1, 10);
        sViewsWithIds.put(R.id.iv_point2, 11);
        sViewsWithIds.put(R.id.iv_point3, 12);
        sViewsWithIds.put(R.id.v_line1, 13);
        sViewsWithIds.put(R.id.v_line2, 14);
        sViewsWithIds.put(R.id.tv_text1, 15);
        sViewsWithIds.put(R.id.tv_text2, 16);
        sViewsWithIds.put(R.id.tv_text3, 17);
        sViewsWithIds.put(R.id.v_divider, 18);
        sViewsWithIds.put(R.id.ll_infoContainer, 19);
        sViewsWithIds.put(R.id.tiv_bankIcon, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Six of the bound text views are held here; the other three, from slots 1, 2 and 6, are
     * handed to the superclass and used through its fields.
     */
    @NonNull
    private final TextView textView3;
    @NonNull
    private final TextView textView4;
    @NonNull
    private final TextView textView5;
    @NonNull
    private final TextView textView7;
    @NonNull
    private final TextView textView8;
    @NonNull
    private final TextView textView9;

    public WalletWithdrawDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private WalletWithdrawDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observable slots, one per text field; slots 1, 2 and 6 hold bound text views given to
        // the superclass along with the id-only views.
        super(bindingComponent, root, 9
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[19]
            , (TioImageView) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (View) bindings[18]
            , (View) bindings[13]
            , (View) bindings[14]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView3 = (TextView) bindings[3];
        this.textView3.setTag(null);
        this.textView4 = (TextView) bindings[4];
        this.textView4.setTag(null);
        this.textView5 = (TextView) bindings[5];
        this.textView5.setTag(null);
        this.textView7 = (TextView) bindings[7];
        this.textView7.setTag(null);
        this.textView8 = (TextView) bindings[8];
        this.textView8.setTag(null);
        this.textView9 = (TextView) bindings[9];
        this.textView9.setTag(null);
        // These three superclass fields are bound text views as well, so their layout tags are
        // cleared along with the local ones.
        this.textView6.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone passes every per-field mask (0x601 to 0x700), so one full pass reads
                // and writes all nine texts.
                mDirtyFlags = 0x400L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted, with its value cast to WithdrawDetailFragment; any other id
        // returns false.
        if (BR.data == variableId) {
            setFragment((WithdrawDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable WithdrawDetailFragment Fragment) {
        // Bit 0x200 is part of every per-field mask, so the next pass rereads all nine fields; a
        // null fragment unregisters all nine slots and sets every text to null.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration; the slot order (text4,
        // text3, text7, text2, text9, text5, text8, text6, text1) must stay consistent with the
        // bits and masks in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentText4((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFragmentText3((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFragmentText7((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFragmentText2((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeFragmentText9((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeFragmentText5((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeFragmentText8((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeFragmentText6((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeFragmentText1((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentText4(ObservableField<String> FragmentText4, int fieldId) {
        // Only whole-object changes (BR._all, as sent by ObservableField.set) mark the field
        // dirty; the eight handlers below follow the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentText3(ObservableField<String> FragmentText3, int fieldId) {
        // text3 sits in slot 1 and owns bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentText7(ObservableField<String> FragmentText7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentText2(ObservableField<String> FragmentText2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentText9(ObservableField<String> FragmentText9, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentText5(ObservableField<String> FragmentText5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentText8(ObservableField<String> FragmentText8, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentText6(ObservableField<String> FragmentText6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentText1(ObservableField<String> FragmentText1, int fieldId) {
        // text1 sits in slot 8 and owns bit 0x100, the highest per-field bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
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
            // Flags are copied and cleared under the lock, so a field change arriving during the
            // pass sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        WithdrawDetailFragment fragment = this.fragment;
        String fragmentText1Get = null;
        String fragmentText2Get = null;
        String fragmentText3Get = null;
        String fragmentText4Get = null;
        String fragmentText5Get = null;
        String fragmentText6Get = null;
        String fragmentText7Get = null;
        String fragmentText8Get = null;
        String fragmentText9Get = null;

            // 0x7ff is the union of all eleven bits.
            if ((dirtyFlags & 0x7ffL) != 0) {
                // Mask 0x601 is full invalidation 0x400, fragment 0x200 and the text4 bit 0x1;
                // each later block uses 0x600 plus its own field's bit. Example: if only text9
                // changed, dirtyFlags is 0x10, so only the 0x610 block reads and only textView9 is
                // rewritten.
                if ((dirtyFlags & 0x601L) != 0) {
                    // read fragment.text4
                    ObservableField<String> fragmentText4 = null;
                    if (fragment != null) {
                        fragmentText4 = fragment.text4;
                    }
                    // Re-registers slot 0 on the current text4 field; with a null fragment or
                    // field, the previous registration is dropped and the text stays null.
                    updateRegistration(0, fragmentText4);
                    if (fragmentText4 != null) {
                        fragmentText4Get = fragmentText4.get();
                    }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                    // read fragment.text3
                    ObservableField<String> fragmentText3 = null;
                    if (fragment != null) {
                        fragmentText3 = fragment.text3;
                    }
                    updateRegistration(1, fragmentText3);
                    if (fragmentText3 != null) {
                        fragmentText3Get = fragmentText3.get();
                    }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    // read fragment.text7
                    ObservableField<String> fragmentText7 = null;
                    if (fragment != null) {
                        fragmentText7 = fragment.text7;
                    }
                    // text7 uses slot 2 and bit 0x4.
                    updateRegistration(2, fragmentText7);
                    if (fragmentText7 != null) {
                        fragmentText7Get = fragmentText7.get();
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    // read fragment.text2
                    ObservableField<String> fragmentText2 = null;
                    if (fragment != null) {
                        fragmentText2 = fragment.text2;
                    }
                    updateRegistration(3, fragmentText2);
                    if (fragmentText2 != null) {
                        fragmentText2Get = fragmentText2.get();
                    }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                    // read fragment.text9
                    ObservableField<String> fragmentText9 = null;
                    if (fragment != null) {
                        fragmentText9 = fragment.text9;
                    }
                    // text9 uses slot 4 and bit 0x10.
                    updateRegistration(4, fragmentText9);
                    if (fragmentText9 != null) {
                        fragmentText9Get = fragmentText9.get();
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    // read fragment.text5
                    ObservableField<String> fragmentText5 = null;
                    if (fragment != null) {
                        fragmentText5 = fragment.text5;
                    }
                    updateRegistration(5, fragmentText5);
                    if (fragmentText5 != null) {
                        fragmentText5Get = fragmentText5.get();
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    // read fragment.text8
                    ObservableField<String> fragmentText8 = null;
                    if (fragment != null) {
                        fragmentText8 = fragment.text8;
                    }
                    updateRegistration(6, fragmentText8);
                    if (fragmentText8 != null) {
                        fragmentText8Get = fragmentText8.get();
                    }
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    // read fragment.text6
                    ObservableField<String> fragmentText6 = null;
                    if (fragment != null) {
                        fragmentText6 = fragment.text6;
                    }
                    updateRegistration(7, fragmentText6);
                    if (fragmentText6 != null) {
                        fragmentText6Get = fragmentText6.get();
                    }
                }
                // 0x700 is 0x400, 0x200 and the text1 bit 0x100.
                if ((dirtyFlags & 0x700L) != 0) {
                    // read fragment.text1
                    ObservableField<String> fragmentText1 = null;
                    if (fragment != null) {
                        fragmentText1 = fragment.text1;
                    }
                    updateRegistration(8, fragmentText1);
                    if (fragmentText1 != null) {
                        fragmentText1Get = fragmentText1.get();
                    }
                }
            }
        // Each write repeats the mask of its read, so a view is set only when its value was just
        // read; a null value is passed straight to setText.
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, fragmentText3Get);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.textView4, fragmentText4Get);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.textView5, fragmentText5Get);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.textView7, fragmentText7Get);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.textView8, fragmentText8Get);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.textView9, fragmentText9Get);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.textView6, fragmentText6Get);
        }
        // textView1 is a superclass field, written under the same 0x700 mask used to read text1.
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, fragmentText1Get);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, fragmentText2Get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
