/*
 * Shows a submitted withdraw order: the order id from the fragment arguments, then the status,
 * amount and bank name fetched from the server by that id. newInstance stores the id under the
 * withholdId key that onCreateView reads back. The layout reads the public observable fields
 * through data binding, and onClick closes the host activity.
 */
package com.nortanex.wallet.feature.withdraw_result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.httpclient.model.request.PayWithholdStatusReq;
import com.nortanex.httpclient.model.response.PayWithholdListResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletWithdrawResultFragmentBinding;
import com.nortanex.wallet.feature.withdraw_record.adapter.WithdrawRecordInfo;

import app.net.DataCallback;
import app.net.MoneyUtils;

/**
 * 提现已提交：提现单号，向服务端查询该单的状态、金额与到账方显示，点击完成关闭
 */
public class WithdrawFragment extends TioFragment {

    public static WithdrawFragment newInstance(String withholdId) {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle args = new Bundle();
        args.putString("withholdId", withholdId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The fields are named loosely against their use: account holds the order id line, bankCode
     * the amount, bankName the bank name, and confirmText the status or the error message.
     */
    public final ObservableField<String> headerText = new ObservableField<>("提现申请已提交");
    public final ObservableField<String> account = new ObservableField<>("");
    public final ObservableField<String> bankCode = new ObservableField<>("");
    public final ObservableField<String> bankName = new ObservableField<>("");
    public final ObservableField<String> confirmText = new ObservableField<>("");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WalletWithdrawResultFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.wallet_withdraw_result_fragment, container, false);
        binding.setFragment(this);
        // A missing arguments bundle or id leaves the id null, so the order line is empty and the
        // request is still sent with null.
        String withholdId = getArguments() == null ? null : getArguments().getString("withholdId");
        account.set(withholdId == null ? "" : "提现单号：" + withholdId);
        new PayWithholdStatusReq(withholdId).setCancelTag(this).get(new DataCallback<PayWithholdListResp.ListBean>() {
            @Override
            public void onDataSuccess(PayWithholdListResp.ListBean data) {
                WithdrawRecordInfo info = new WithdrawRecordInfo();
                // Reuses WithdrawRecordInfo.setStatus, so the status code becomes the same word as
                // in the record list, or its digits when out of range.
                info.setStatus(data.getStatus());
                confirmText.set(info.getStatus());
                // The amount is passed as text to MoneyUtils.formatFenToYuan and prefixed with the
                // yuan sign.
                bankCode.set("¥" + MoneyUtils.formatFenToYuan(String.valueOf(data.getAmount())));
                bankName.set(data.getBankName());
            }

            @Override
            public void onDataError(String msg) {
                confirmText.set(msg);
            }
        });
        return binding.getRoot();
    }

    public void onClick(View view) {
        // getActivity is null once the fragment is detached, so a late click does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
