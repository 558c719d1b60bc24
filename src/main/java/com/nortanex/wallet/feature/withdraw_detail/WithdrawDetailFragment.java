/*
 * Renders one withdraw record as label and value pairs through data binding. newInstance stores
 * the record in the fragment's arguments, which survive recreation. onCreateView reads it back and
 * fills the odd-numbered fields with labels and the even-numbered fields with the record's values.
 * A missing argument bundle or record leaves every field empty.
 */
package com.nortanex.wallet.feature.withdraw_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletWithdrawDetailFragmentBinding;
import com.nortanex.wallet.feature.withdraw_record.adapter.WithdrawRecordInfo;

/**
 * 提现详情：金额、状态、到账账户、申请时间
 */
public class WithdrawDetailFragment extends TioFragment {

    /**
     * Use this instead of the bare constructor, so the record stays in the arguments across
     * recreation.
     */
    public static WithdrawDetailFragment newInstance(WithdrawRecordInfo info) {
        WithdrawDetailFragment fragment = new WithdrawDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Numbered text slots read by the layout. text1 to text8 form four label/value pairs: amount,
     * status, receiving account and request time.
     */
    public final ObservableField<String> text1 = new ObservableField<>("");
    public final ObservableField<String> text2 = new ObservableField<>("");
    public final ObservableField<String> text3 = new ObservableField<>("");
    public final ObservableField<String> text4 = new ObservableField<>("");
    public final ObservableField<String> text5 = new ObservableField<>("");
    public final ObservableField<String> text6 = new ObservableField<>("");
    public final ObservableField<String> text7 = new ObservableField<>("");
    public final ObservableField<String> text8 = new ObservableField<>("");
    public final ObservableField<String> text9 = new ObservableField<>("");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WalletWithdrawDetailFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.wallet_withdraw_detail_fragment, container, false);
        binding.setFragment(this);
        // Reads from the arguments rather than a field, so a recreated fragment gets the same
        // record back. getArguments() is null when the fragment was not built through newInstance.
        WithdrawRecordInfo info = getArguments() == null ? null : (WithdrawRecordInfo) getArguments().getSerializable("info");
        if (info != null) {
            // Labels and values are set together, and only when a record exists. For example, an
            // info whose amount is "100.00" gives text1 the amount label and text2 "100.00".
            text1.set("提现金额");
            text2.set(info.getAmount());
            text3.set("状态");
            text4.set(info.getStatus());
            text5.set("到账账户");
            text6.set(info.getTitle());
            text7.set("申请时间");
            text8.set(info.getTime());
        }
        return binding.getRoot();
    }
}
