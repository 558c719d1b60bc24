/*
 * Normal red-packet form where the user enters an amount per packet and a count, and the total is
 * derived from the two. One property-change callback is attached to both money and amount, so
 * editing either recomputes displayText through MoneyUtils.multiplyAmount. On submit the same
 * product, not the typed per-packet value, goes to RedPaperActivity.sendRedPaper as the total,
 * with MODE_SINGLE.
 */
package com.nortanex.wallet.feature.redpaper.feature.single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRedpaperSingleFragmentBinding;
import com.nortanex.wallet.feature.redpaper.RedPaperActivity;

import app.net.MoneyUtils;

/**
 * 普通红包：单个金额、个数、祝福语；总额 = 单个金额 × 个数
 */
public class SingleFragment extends TioFragment {

    public final ObservableField<String> money = new ObservableField<>("");
    public final ObservableField<String> moneyHint = new ObservableField<>("0.00");
    public final ObservableField<String> amount = new ObservableField<>("");
    public final ObservableField<String> amountHint = new ObservableField<>("填写个数");
    public final ObservableField<String> gift = new ObservableField<>("");
    public final ObservableField<String> giftHint = new ObservableField<>("恭喜发财，大吉大利");
    /**
     * Running total shown to the user; it reads ¥0.00 until the first edit.
     */
    public final ObservableField<String> displayText = new ObservableField<>("¥0.00");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WalletRedpaperSingleFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.wallet_redpaper_single_fragment, container, false);
        binding.setSingleFragment(this);
        // One callback shared by both fields. Either change recomputes from the current values of
        // both, so the order of edits does not matter.
        Observable.OnPropertyChangedCallback total = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String sum = MoneyUtils.multiplyAmount(money.get(), amount.get());
                // A null product from multiplyAmount is shown as ¥0.00 instead of the text "null".
                displayText.set("¥" + (sum == null ? "0.00" : sum));
            }
        };
        // Registered on both fields. Nothing recomputes until one of them changes.
        money.addOnPropertyChangedCallback(total);
        amount.addOnPropertyChangedCallback(total);
        return binding.getRoot();
    }

    public void clickSubmit(View view) {
        String remark = gift.get();
        if (remark == null || remark.isEmpty()) {
            remark = giftHint.get();
        }
        ((RedPaperActivity) getHostActivity()).sendRedPaper(MoneyUtils.multiplyAmount(money.get(), amount.get()), amount.get(), remark, RedPaperActivity.MODE_SINGLE);
    }
}
