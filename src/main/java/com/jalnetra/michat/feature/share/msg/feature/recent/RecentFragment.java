/*
 * Loads the user's recent chats into a list. When a row is tapped, the fragment turns that chat
 * into a ShareInfo and passes it to the hosting ShareMsgActivity. The adapter is built before the
 * request is sent, so the success callback always has an adapter to fill. Errors are shown as a
 * toast.
 */
package com.jalnetra.michat.feature.share.msg.feature.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.databinding.FragmentShareMsgRecentBinding;
import com.jalnetra.michat.feature.share.msg.ShareMsgActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.ChatListReq;
import com.nortanex.httpclient.model.response.ChatListResp;

import app.net.ShareInfo;
import app.net.DataCallback;

public class RecentFragment extends TioFragment {
    private FragmentShareMsgRecentBinding binding;
    private RecentChatAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareMsgRecentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
        loadRecentChats();
    }

    private void loadRecentChats() {
        ChatListReq req = new ChatListReq();
        req.setCancelTag(this);
        req.post(new DataCallback<ChatListResp>() {
            @Override
            public void onDataSuccess(ChatListResp data) {
                // The whole response replaces any earlier rows.
                adapter.setNewData(data);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void setupAdapter() {
        adapter = new RecentChatAdapter(binding.recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareMsgActivity shareMsgActivity = getShareMsgActivity();
                if (shareMsgActivity != null) {
                    // The position counts data rows only, so the header does not shift it. The row
                    // is read from the adapter field, not from the listener's parameter of the
                    // same name.
                    ChatListResp.List data = (ChatListResp.List) RecentFragment.this.adapter.getData().get(position);
                    shareMsgActivity.shareTo(toShareData(data));
                }
            }

            // chatmode 1 is a private chat; anything else is treated as a group
            private ShareInfo toShareData(ChatListResp.List data) {
                String userId = null;
                String groupId = null;
                // For example, chatmode 1 with bizid 42 gives userId 42 and groupId null, while
                // chatmode 2 gives groupId 42 and userId null. bizid is also passed unchanged,
                // along with the chat's own id.
                if (data.chatmode == 1) {
                    userId = data.bizid;
                } else {
                    groupId = data.bizid;
                }
                return new ShareInfo(
                        data.avatar, data.name, userId, groupId, data.bizid, data.id);
            }
        });
    }

    private ShareMsgActivity getShareMsgActivity() {
        // getActivity() is null once the fragment is detached, and instanceof is false for null,
        // so this returns null then and the click is ignored.
        if (getActivity() instanceof ShareMsgActivity)
            return (ShareMsgActivity) getActivity();
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
