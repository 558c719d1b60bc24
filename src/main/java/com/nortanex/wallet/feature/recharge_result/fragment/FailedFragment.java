/*
 * Failure page of the recharge result flow. It shows a title and reason from observable fields,
 * and its button closes the hosting activity.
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
import com.nortanex.wallet.databinding.WalletRechargeResultFragmentFailedBinding;

/**
 * 充值失败：标题、原因，点击重试关闭结果页
 */
public class FailedFragment extends TioFragment {

    /**
     * Read by the layout's bindings. Callers can set desc to show the reason.
     */
    public final ObservableField<Boolean> show = new ObservableField<>(true);
    public final ObservableField<String> title = new ObservableField<>("充值失败");
    public final ObservableField<String> desc = new ObservableField<>("");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        WalletRechargeResultFragmentFailedBinding binding = DataBindingUtil.inflate(inflater, R.layout.wallet_recharge_result_fragment_failed, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    public void onConfirmClick(View view) {
        // The fragment may be detached when the click arrives, so the activity is checked first.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
