/*
 * Progress page of the recharge result flow. newInstance stores the order id in the arguments.
 * onCreateView reads it back, shows it, and posts a status request tagged with this fragment. The
 * request's reply or error text replaces the progress line. Three step flags drive the layout's
 * progress markers, and only the first starts enabled. The button closes the hosting activity.
 */
package com.nortanex.wallet.feature.recharge_result.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.httpclient.model.request.WalletRechargeOrderStatusReq;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRechargeResultFragmentProcessBinding;

import app.net.DataCallback;

/**
 * 充值处理中：三步进度（提交、处理中、到账），第一步已完成；向服务端查询该订单的状态并显示
 */
public class ProcessFragment extends TioFragment {

    /**
     * Arguments survive recreation, so the id is read from them rather than held in a field.
     */
    public static ProcessFragment newInstance(String orderId) {
        ProcessFragment fragment = new ProcessFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Step flags for the layout's three markers. Only step one starts enabled.
     */
    public final ObservableField<Boolean> stepOneEnabled = new ObservableField<>(true);
    public final ObservableField<Boolean> stepTwoEnabled = new ObservableField<>(false);
    public final ObservableField<Boolean> stepThreeEnabled = new ObservableField<>(false);
    public final ObservableField<Boolean> amountVisible = new ObservableField<>(false);
    public final ObservableField<String> money = new ObservableField<>("");
    public final ObservableField<String> progressInfo = new ObservableField<>("充值已提交，等待到账");
    public final ObservableField<String> resultInfo = new ObservableField<>("");

    private WalletRechargeResultFragmentProcessBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wallet_recharge_result_fragment_process, container, false);
        binding.setFragment(this);
        // A missing bundle or key gives a null id.
        String orderId = getArguments() == null ? null : getArguments().getString("orderId");
        // A null id leaves the order line blank rather than showing the label with "null".
        resultInfo.set(orderId == null ? "" : "订单号：" + orderId);
        // The fragment is used as the cancel tag, so the request can be cancelled along with this
        // fragment.
        new WalletRechargeOrderStatusReq(0, null, orderId).setCancelTag(this).post(new DataCallback<Object>() {
            @Override
            public void onDataSuccess(Object data) {
                // Shows whatever the server returned as text. A null reply shows as "null".
                progressInfo.set(String.valueOf(data));
            }

            @Override
            public void onDataError(String msg) {
                // On failure the error message replaces the waiting text.
                progressInfo.set(msg);
            }
        });
        return binding.getRoot();
    }

    public void onClick(View view) {
        // The fragment may be detached when the click arrives, so the activity is checked first.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
