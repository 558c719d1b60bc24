/*
 * Shows the recharge-success page by inflating a data-bound layout and giving the binding this
 * fragment, so the layout can read money and call onClick, which closes the host activity.
 */
package com.nortanex.wallet.feature.recharge_result.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRechargeResultFragmentSuccessBinding;

/**
 * 充值成功：到账金额（元）
 */
public class SuccessFragment extends TioFragment {

    /**
     * Amount shown by the layout; it starts empty, and nothing in this class writes it afterwards.
     */
    public final ObservableField<String> money = new ObservableField<>("");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WalletRechargeResultFragmentSuccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.wallet_recharge_result_fragment_success, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Click handler called from the layout; getActivity() returns null once the fragment is
     * detached, so the check keeps a late click from crashing.
     */
    public void onClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
