/*
 * Shows the user's recent chats and turns a tapped one into a share target for the host
 * ShareFriendActivity. Once the activity is created, it builds the adapter and then posts a
 * ChatListReq whose result replaces the list, with errors shown as a toast. A tap maps the chat to
 * a friend or group target by its chatmode and calls shareTo on the host.
 */
package com.jalnetra.michat.feature.share.friend.feature.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.databinding.FragmentShareSessionRecentBinding;
import com.jalnetra.michat.feature.share.friend.ShareFriendActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.ChatListReq;
import com.nortanex.httpclient.model.response.ChatListResp;

import app.net.ShareTarget;
import app.net.DataCallback;

public class RecentFragment extends TioFragment {

    private FragmentShareSessionRecentBinding binding;
    private RecentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareSessionRecentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before the request is posted, because the success callback writes
        // into it.
        initAdapter();
        loadRecentChats();
    }

    private void loadRecentChats() {
        ChatListReq req = new ChatListReq();
        // Tagged with this fragment so the pending request can be cancelled by tag.
        req.setCancelTag(this);
        req.post(new DataCallback<ChatListResp>() {
            @Override
            public void onDataSuccess(ChatListResp resp) {
                // ChatListResp is passed straight in as the list data, replacing any earlier rows.
                adapter.setNewData(resp);
            }

            @Override
            public void onDataError(String errorHint) {
                ToastHelper.show(errorHint);
            }
        });
    }

    private void initAdapter() {
        adapter = new RecentAdapter(binding.recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareFriendActivity activity = getShareActivity();
                if (activity != null) {
                    // Reads this fragment's adapter field, not the callback parameter of the same
                    // name that shadows it.
                    ChatListResp.List one = RecentFragment.this.adapter.getData().get(position);
                    activity.shareTo(toShareTarget(one));
                }
            }

            private ShareTarget toShareTarget(ChatListResp.List one) {
                String friendUid = null;
                String groupId = null;
                // With chatmode 1 the bizid goes into the friend-uid slot; any other value puts it
                // into the group-id slot. For example, chatmode 1 with bizid "42" gives friend uid
                // "42" and a null group id.
                if (one.chatmode == 1) {
                    friendUid = one.bizid;
                } else {
                    groupId = one.bizid;
                }
                return new ShareTarget(one.avatar, one.name, friendUid, groupId);
            }
        });
    }

    private ShareFriendActivity getShareActivity() {
        // Returns null when the fragment is detached or hosted by another activity, so clicks then
        // do nothing.
        return getActivity() instanceof ShareFriendActivity ? (ShareFriendActivity) getActivity() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
