/*
 * Shows the group tab of search. search asks the model for the mail list with type "2" and the
 * keyword; it shows the empty state when the group list is missing or empty, the error state on
 * failure, and otherwise passes just the group list to showResult. showResult fills the group
 * RecyclerView with a GroupListAdapter, and tapping a row opens the group session for that group's
 * groupid.
 */
package com.jalnetra.michat.feature.search.curr.group;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.search.curr.main.base.BaseResultFragment;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

import app.net.BaseModel;

/**
 * 搜索【群组】结果列表
 */

public class GroupResultFragment extends BaseResultFragment<List<MailListResp.Group>> {

    @Override
    protected int getLayoutId() {
        return R.layout.tio_search_group_result_fragment;
    }

    @Override
    protected void search(String keyword) {
        getModel().loadMailList("2", keyword, new BaseModel.Callback2<MailListResp>() {
            @Override
            public void onSuccess(MailListResp data) {
                // Only the group list is checked and passed on, so any friends in the same
                // response are ignored here.
                if (data.group == null || data.group.size() == 0) {
                    showEmpty();
                } else {
                    showResult(data.group);
                }
            }

            @Override
            public void onFailure(String error) {
                showError();
            }
        });
    }

    @Override
    protected void showResult(List<MailListResp.Group> data, String keyword) {
        RecyclerView rv_groupList = findView(R.id.rv_groupList);
        rv_groupList.setLayoutManager(new LinearLayoutManager(rv_groupList.getContext()));
        final GroupListAdapter groupAdapter = new GroupListAdapter(getContext(), data, keyword);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MailListResp.Group group = groupAdapter.getData().get(position);
                // The group session screen is opened with the tapped group's groupid.
                GroupSessionActivity.start(getActivity(), group.groupid);
            }
        });
        rv_groupList.setAdapter(groupAdapter);
        // Adds a blank View as another header after the one the adapter's constructor added.
        groupAdapter.addHeaderView(new View(getContext()));
    }
}
