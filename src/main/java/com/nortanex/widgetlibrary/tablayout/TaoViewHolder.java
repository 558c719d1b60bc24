/*
 * A plain RecyclerView holder for the tabs of TaoTabAdapter, which subclasses bind through
 * itemView in convert.
 */
package com.nortanex.widgetlibrary.tablayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one tab of {@link TaoTabAdapter}.
 */
public class TaoViewHolder extends RecyclerView.ViewHolder {

    public TaoViewHolder(View itemView) {
        super(itemView);
    }
}
