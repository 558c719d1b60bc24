/*
 * Renders each tab of the bill tab strip. It takes the title and the selected state from the data
 * and selected position held by the TaoTabAdapter base class.
 */
package com.nortanex.wallet.feature.bill.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.wallet.R;
import com.nortanex.widgetlibrary.tablayout.TaoTabAdapter;
import com.nortanex.widgetlibrary.tablayout.TaoViewHolder;

public class BillTabAdapter extends TaoTabAdapter {
    public BillTabAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.wallet_bill_tab_item;
    }

    @Override
    protected void convert(TaoViewHolder holder, int position) {
        // Every data entry is cast to String, so a non-String entry throws ClassCastException
        // here.
        String titleStr = (String) getData().get(position);
        boolean isSelect = position == getSelectedPosition();

        TextView tvTxt = holder.itemView.findViewById(R.id.tv_txt);
        View vLine = holder.itemView.findViewById(R.id.v_line);

        tvTxt.setText(String.valueOf(titleStr));
        tvTxt.setTextColor(Color.parseColor(isSelect ? "#000000" : "#666666"));
        tvTxt.setTypeface(isSelect ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        // INVISIBLE rather than GONE keeps the underline's space, so tabs keep the same height
        // when the selection moves.
        vLine.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
    }
}
