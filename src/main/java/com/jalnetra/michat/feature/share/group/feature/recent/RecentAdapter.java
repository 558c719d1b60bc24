/*
 * Adapter for the recent-chat list: the constructor gives the RecyclerView a vertical
 * LinearLayoutManager, binds itself to it and puts a RecentListHeader above the rows, and each row
 * shows a chat's avatar and name.
 */
package com.jalnetra.michat.feature.share.group.feature.recent;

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

    @Override
    protected void convert(BaseViewHolder helper, ChatListResp.List item) {
        bindItem(helper, item);
    }

    public RecentAdapter(RecyclerView recyclerView) {
        super(R.layout.item_share_group_recent);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Binding here means callers need only the constructor; RecentFragment then just supplies
        // data.
        bindToRecyclerView(recyclerView);

        //添加heard
        addHeaderView(new RecentListHeader(recyclerView.getContext()));
    }

    protected void bindItem(BaseViewHolder helper, ChatListResp.List bean) {
        TioImageView tiv_avatar = helper.getView(R.id.tiv_avatar);
        tiv_avatar.loadUrl(bean.avatar);

        TextView tv_name = helper.getView(R.id.tv_name);
        // The name goes through toStringOrEmpty instead of being set directly, so a missing name
        // is still rendered as text.
        tv_name.setText(StringUtils.toStringOrEmpty((CharSequence) bean.name));
    }
}
