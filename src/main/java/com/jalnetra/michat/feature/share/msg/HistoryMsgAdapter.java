/*
 * Shows MsgHistotyEntity rows in the order of the list it is given, without sorting, using one
 * inflated ItemHistoryMsgBinding per row for avatar, nick, time and text. The list is held by
 * reference and is never null: both the constructor and setData replace null with an empty list.
 */
package com.jalnetra.michat.feature.share.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.databinding.ItemHistoryMsgBinding;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.httpclient.model.MsgHistotyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a merged forward, oldest first: sender, time and text.
 */
public class HistoryMsgAdapter extends RecyclerView.Adapter<HistoryMsgAdapter.Holder> {
    private final Context context;
    private List<MsgHistotyEntity> data;

    public HistoryMsgAdapter(Context context, List<MsgHistotyEntity> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setData(List<MsgHistotyEntity> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // A whole new list arrives at once, so every row is redrawn rather than single changes
        // being reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemHistoryMsgBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MsgHistotyEntity msg = data.get(position);
        holder.binding.avatarView.loadUrl(msg.avatar);
        holder.binding.nameText.setText(msg.nick == null ? "" : msg.nick);
        // The timestamp goes through the same formatter the chat message rows use, so times read
        // alike in both places.
        holder.binding.timeText.setText(MsgBaseViewHolder.formatTime(msg.t));
        holder.binding.contentText.setText(msg.c == null ? "" : msg.c);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemHistoryMsgBinding binding;

        Holder(ItemHistoryMsgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
