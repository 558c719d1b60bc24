/*
 * Lists recent chats for sharing, with an avatar and a name on each row under a fixed header. The
 * constructor wires the adapter to the given RecyclerView, so callers only create it and supply
 * data.
 */
package com.jalnetra.michat.feature.share.msg.feature.recent;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.StringUtils;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.ChatListResp;

import java.util.LinkedList;

class RecentChatAdapter extends BaseQuickAdapter {
    private LinkedList<String> recentIds;

    public RecentChatAdapter(RecyclerView recyclerView) {
        super(R.layout.item_share_msg_recent);
        recentIds = new LinkedList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Binding happens before the header is added so the header attaches to this list. The
        // library's item click positions leave out the header, so they index straight into
        // getData().
        bindToRecyclerView(recyclerView);
        addHeaderView(new RecentListHeader(recyclerView.getContext()));
        recentIds.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // The adapter is raw-typed, so each item is cast here; the data must hold only
        // ChatListResp.List entries.
        bindItem(helper, ((ChatListResp.List) o));
    }

    protected void bindItem(BaseViewHolder helper, ChatListResp.List item) {
        TioImageView tiv_avatar = (TioImageView) helper.getView(R.id.tiv_avatar);
        tiv_avatar.loadImage(item.avatar);

        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        tv_name.setText(StringUtils.toStringOrEmpty((CharSequence) item.name));
    }

}
