/*
 * Adapter for user search hits that wires itself to its RecyclerView in the constructor: a
 * vertical layout manager, binding, a row-click listener and a child-click listener. Clicks are
 * turned into calls to onUserClick and onAddClick with the row's bean. setSearchData stores the
 * keyword before replacing the data, so the rebind that follows highlights the new term in both
 * the nick and the login name.
 */
package com.jalnetra.michat.feature.search.user.fragment.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.HighlightUtil;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.UserSearchResp;

import java.util.List;

/**
 * Users found by the add-friend search: avatar, nick and login name with the keyword
 * highlighted, and an add button. The hooks do nothing here; the presenter overrides them.
 */
public class SearchUserListAdapter extends BaseQuickAdapter<UserSearchResp.ListBean, BaseViewHolder> {
    private String keyword;

    public SearchUserListAdapter(RecyclerView recyclerView) {
        // Starts with no data; rows arrive only through setSearchData.
        super(R.layout.tio_search_user_item, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        bindToRecyclerView(recyclerView);
        // The click position indexes the current data list.
        setOnItemClickListener((adapter, view, position) -> onUserClick(getData().get(position)));
        setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks are filtered by id, so only tv_add reaches onAddClick.
            if (view.getId() == R.id.tv_add) onAddClick(getData().get(position), view);
        });
    }

    public void setSearchData(List<UserSearchResp.ListBean> list, String keyword) {
        // The keyword is set first because setNewData triggers the rebind that reads it in
        // convert.
        this.keyword = keyword;
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSearchResp.ListBean item) {
        TioImageView avatar = helper.getView(R.id.hiv_avatar);
        avatar.loadUrl(item.avatar);
        helper.setText(R.id.tv_name, HighlightUtil.highlight(Color.parseColor("#FF3D8B84"), item.nick, keyword));
        helper.setText(R.id.tv_subtitle, HighlightUtil.highlight(Color.parseColor("#FF3D8B84"), item.loginname, keyword));
        // Registers tv_add for child clicks; without this, the child listener set in the
        // constructor never fires for that view.
        helper.addOnClickListener(R.id.tv_add);
    }

    protected void onAddClick(UserSearchResp.ListBean listBean, View view) {
    }

    protected void onUserClick(UserSearchResp.ListBean listBean) {
    }
}
