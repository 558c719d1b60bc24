/*
 * Group lucky-draw red-packet form whose total amount, packet count and greeting live in
 * observable fields bound to the layout. onClick passes them to the host RedPaperActivity as a
 * MODE_PIN packet. The count is passed exactly as typed; the amount is checked in sendRedPaper.
 */
package com.nortanex.wallet.feature.redpaper.feature.pin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRedpaperPinFragmentBinding;
import com.nortanex.wallet.feature.redpaper.RedPaperActivity;

/**
 * 拼手气红包：总金额、个数、祝福语
 */
public class PinFragment extends TioFragment {

    public final ObservableField<String> money = new ObservableField<>("");
    public final ObservableField<String> moneyHint = new ObservableField<>("0.00");
    public final ObservableField<String> amount = new ObservableField<>("");
    public final ObservableField<String> amountHint = new ObservableField<>("填写个数");
    public final ObservableField<String> gift = new ObservableField<>("");
    public final ObservableField<String> giftHint = new ObservableField<>("恭喜发财，大吉大利");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WalletRedpaperPinFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.wallet_redpaper_pin_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Falls back to giftHint when the greeting is null or empty. money is the total for all
     * packets, sent as totalYuan.
     */
    public void onClick(View view) {
        String remark = gift.get();
        if (remark == null || remark.isEmpty()) {
            remark = giftHint.get();
        }
        ((RedPaperActivity) getHostActivity()).sendRedPaper(money.get(), amount.get(), remark, RedPaperActivity.MODE_PIN);
    }
}
