/*
 * Fragment that lists recent chats and turns a tapped chat into a share target for the hosting
 * ShareGroupActivity. Once the activity is created it builds the adapter and then requests the
 * chat list, whose response replaces the adapter's data. A tap maps the chat's bizid to a friend
 * uid or a group id, depending on chatmode, and calls shareTo() on the host.
 */
package com.jalnetra.michat.feature.share.group.feature.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.databinding.FragmentShareGroupRecentBinding;
import com.jalnetra.michat.feature.share.group.ShareGroupActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.ChatListReq;
import com.nortanex.httpclient.model.response.ChatListResp;

import app.net.DataCallback;
import app.net.ShareTarget;

public class RecentFragment extends TioFragment {

    private FragmentShareGroupRecentBinding binding;
    private RecentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareGroupRecentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must be built first, because the request callback writes into it.
        setupAdapter();
        loadRecentChats();
    }

    private void loadRecentChats() {
        final ChatListReq req = new ChatListReq();
        // Tagging the request with this fragment ties its cancellation to the fragment.
        req.setCancelTag(this);
        req.post(new DataCallback<ChatListResp>() {
            @Override
            public void onDataSuccess(ChatListResp data) {
                // The response object is passed straight to setNewData, so it is itself the list
                // of chat rows.
                adapter.setNewData(data);
            }

            @Override
            public void onDataError(String message) {
                ToastHelper.show(message);
            }
        });
    }

    private void setupAdapter() {
        adapter = new RecentAdapter(binding.recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ShareGroupActivity act = getShareActivity();
                // Taps are ignored when the host is not a ShareGroupActivity.
                if (act != null) {
                    ChatListResp.List item = RecentFragment.this.adapter.getData().get(position);
                    act.shareTo(toShareTarget(item));
                }
            }

            private ShareTarget toShareTarget(ChatListResp.List bean) {
                String friendUid = null;
                String groupId = null;
                // chatmode 1 means bizid is a friend uid; any other value treats it as a group id.
                // For example, chatmode 2 with bizid "55" yields groupId "55" and a null
                // friendUid.
                if (bean.chatmode == 1) {
                    friendUid = bean.bizid;
                } else {
                    groupId = bean.bizid;
                }
                return new ShareTarget(bean.avatar, bean.name, friendUid, groupId);
            }
        });
    }

    private ShareGroupActivity getShareActivity() {
        // The check also returns null when the fragment is detached and getActivity() gives null.
        if (getActivity() instanceof ShareGroupActivity) {
            return (ShareGroupActivity) getActivity();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
