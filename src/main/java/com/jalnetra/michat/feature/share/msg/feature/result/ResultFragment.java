/*
 * Shows the friends and groups that match ShareMsgActivity's search text, and hands a tapped one
 * back to the activity as a ShareInfo. The activity may call setKeyword before this view exists.
 * Because loadResults runs only once both the adapter and a keyword are present, whichever of
 * onActivityCreated and setKeyword comes last starts the request.
 */
package com.jalnetra.michat.feature.share.msg.feature.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetra.michat.databinding.FragmentShareMsgResultBinding;
import com.jalnetra.michat.feature.share.friend.feature.result.ResultAdapter;
import com.jalnetra.michat.feature.share.msg.ShareMsgActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.net.DataCallback;
import app.net.ShareInfo;

/**
 * 转发消息的搜索结果：好友和群，点选后交给 ShareMsgActivity 转发
 */
public class ResultFragment extends TioFragment {

    private FragmentShareMsgResultBinding binding;
    private ResultAdapter adapter;
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareMsgResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ResultAdapter(binding.recyclerView) {
            @Override
            public void onFriendClick(MailListResp.Friend friend) {
                super.onFriendClick(friend);
                // A friend becomes a ShareInfo with its uid, as text, in the userId slot and null
                // for the group id; a group pick below is the reverse.
                shareTo(new ShareInfo(friend.avatar, friend.nick, String.valueOf(friend.uid), null,
                        String.valueOf(friend.uid), null));
            }

            @Override
            public void onGroupClick(MailListResp.Group group) {
                super.onGroupClick(group);
                shareTo(new ShareInfo(group.avatar, group.name, null, group.groupid, group.groupid, null));
            }
        };
        loadResults();
    }

    private void shareTo(ShareInfo info) {
        // If the fragment sits in any other activity, a tap does nothing.
        if (getActivity() instanceof ShareMsgActivity) {
            ((ShareMsgActivity) getActivity()).shareTo(info);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadResults();
    }

    private void loadResults() {
        if (adapter == null || keyword == null) {
            return;
        }
        // Every call posts a new request, and a successful result replaces the adapter's data
        // together with the keyword.
        MailListReq req = new MailListReq(null, keyword);
        req.setCancelTag(this);
        req.post(new DataCallback<MailListResp>() {
            @Override
            public void onDataSuccess(MailListResp resp) {
                adapter.setData(resp, keyword);
            }

            @Override
            public void onDataError(String errorHint) {
                // A failed search only shows the hint; the list keeps its last results.
                ToastHelper.show(errorHint);
            }
        });
    }
}
