/*
 * One-to-one red-packet form. The layout is bound to this fragment and reads its observable
 * fields. onClick sends the amount, a fixed count of "1" and the greeting to the host
 * RedPaperActivity as a MODE_P2P packet.
 */
package com.nortanex.wallet.feature.redpaper.feature.p2p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRedpaperP2pFragmentBinding;
import com.nortanex.wallet.feature.redpaper.RedPaperActivity;

/**
 * 单聊红包：金额与祝福语
 */
public class P2PFragment extends TioFragment {

    /**
     * Text and hint fields for the layout. Hints are only placeholders, except firstHint, which
     * becomes the greeting when nothing is typed.
     */
    public final ObservableField<String> title = new ObservableField<>("发红包");
    public final ObservableField<String> money = new ObservableField<>("");
    public final ObservableField<String> moneyHint = new ObservableField<>("0.00");
    public final ObservableField<String> firstText = new ObservableField<>("");
    public final ObservableField<String> firstHint = new ObservableField<>("恭喜发财，大吉大利");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WalletRedpaperP2pFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.wallet_redpaper_p2p_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * A null or empty greeting falls back to the hint, so every packet carries text. The cast
     * requires the host activity to be RedPaperActivity.
     */
    public void onClick(View view) {
        String remark = firstText.get();
        if (remark == null || remark.isEmpty()) {
            remark = firstHint.get();
        }
        ((RedPaperActivity) getHostActivity()).sendRedPaper(money.get(), "1", remark, RedPaperActivity.MODE_P2P);
    }
}
