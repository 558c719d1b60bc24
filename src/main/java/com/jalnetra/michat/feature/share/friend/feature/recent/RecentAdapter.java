/*
 * Adapter for the recent chats list: each row shows a chat's avatar and name, below a
 * RecentListHeader.
 */
package com.jalnetra.michat.feature.share.friend.feature.recent;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.StringUtils;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.ChatListResp;

class RecentAdapter extends BaseQuickAdapter<ChatListResp.List, BaseViewHolder> {

    public RecentAdapter(RecyclerView rv) {
        super(R.layout.item_share_session_recent);
        // The constructor wires itself into the given RecyclerView with a vertical linear layout,
        // so the caller only has to create it.
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        bindToRecyclerView(rv);
        addHeaderView(new RecentListHeader(rv.getContext()));
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListResp.List item) {
        TioImageView avatarImg = helper.getView(R.id.tiv_avatar);
        avatarImg.loadAvatar(item.avatar);

        TextView nameTv = helper.getView(R.id.tv_name);
        nameTv.setText(StringUtils.toStringOrEmpty(item.name));
    }
}
