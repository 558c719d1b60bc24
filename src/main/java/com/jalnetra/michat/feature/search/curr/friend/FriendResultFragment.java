/*
 * Shows the friend tab of search. search asks the model for the mail list with type "1" and the
 * keyword, then shows the empty state when no friends return, the error state on failure, and
 * otherwise passes the response to showResult. showResult fills the friend RecyclerView with a
 * FriendListAdapter; tapping a row opens the user detail screen for that friend's uid.
 */
package com.jalnetra.michat.feature.search.curr.friend;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.search.curr.main.base.BaseResultFragment;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.nortanex.httpclient.model.response.MailListResp;

import app.net.BaseModel;

/**
 * 搜索【好友】结果列表
 */

public class FriendResultFragment extends BaseResultFragment<MailListResp> {

    @Override
    protected int getLayoutId() {
        return R.layout.tio_search_friend_result_fragment;
    }

    @Override
    protected void search(String keyword) {
        getModel().loadMailList("1", keyword, new BaseModel.Callback2<MailListResp>() {
            @Override
            public void onSuccess(MailListResp data) {
                // Only the fd list is checked, so a response holding groups but no friends still
                // counts as empty.
                if (data.fd == null || data.fd.size() == 0) {
                    showEmpty();
                } else {
                    showResult(data);
                }
            }

            @Override
            public void onFailure(String error) {
                showError();
            }
        });
    }

    @Override
    protected void showResult(MailListResp data, String keyword) {
        RecyclerView rv_friendList = findView(R.id.rv_friendList);
        rv_friendList.setLayoutManager(new LinearLayoutManager(rv_friendList.getContext()));
        final FriendListAdapter friendAdapter = new FriendListAdapter(getContext(), data.fd, keyword);
        friendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MailListResp.Friend friend = friendAdapter.getData().get(position);
                // The uid is converted to a String because the detail screen's start method takes
                // one.
                UserDetailActivity.start(getActivity(), String.valueOf(friend.uid));
            }
        });
        rv_friendList.setAdapter(friendAdapter);
        // Adds a blank View as another header after the one the adapter's constructor added.
        friendAdapter.addHeaderView(new View(getContext()));
    }

}
