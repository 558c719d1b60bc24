/*
 * Shows one group chat and sends text to it. Refresh requests arrive through onRefreshRequested
 * and run loadMessages on the UI executor. loadMessages keeps at most one load in flight and
 * queues one more through the loading and reloadPending flags. Older pages are fetched from the
 * adapter footer, anchored at the first listed message id. A system mute notice for this group
 * triggers a fresh check of the user's own mute flag, which opens or closes the input.
 */
package com.jalnetra.michat.feature.session.group.fragment;

import android.os.Bundle;

import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.group.GroupMuteHelper;
import com.nortanex.androidutils.util.TextFormatUtil;
import com.nortanex.httpclient.model.request.ForbiddenFlagReq;
import com.nortanex.httpclient.model.response.ForbiddenFlagResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.net.BaseModel;
import app.net.CommandMessage;
import app.net.CurrentUser;
import app.net.DataCallback;
import app.net.GroupMsgLoader;
import app.net.HistoryResult;
import app.net.PacketBuilder;

/**
 * 群聊窗口页面：历史消息由 GroupMsgLoader 加载
 */
public class GroupSessionFragment extends SessionFragment {
    private GroupMsgLoader loader;
    private boolean loading;
    private boolean reloadPending;

    public static GroupSessionFragment newInstance(String chatLinkId, String groupId) {
        GroupSessionFragment fragment = new GroupSessionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatLinkId", chatLinkId);
        bundle.putString("groupId", groupId);
        // Mode "2" marks a group chat, matching initSession("2").
        bundle.putString("chatMode", "2");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public List<String> getChatLinkIds() {
        List<String> ids = new ArrayList<>();
        ids.add(getArguments().getString("chatLinkId"));
        return ids;
    }

    @Override
    protected String getBizId() {
        return getArguments().getString("groupId");
    }

    /** 群聊的会话 id 为负的群 id */
    @Override
    protected String getChatId() {
        // For group 123 this gives "-123".
        return "-" + getBizId();
    }

    @Override
    public boolean sendMessage(String czContent) {
        if (interceptMessage(czContent)) {
            return true;
        }
        String content = TextFormatUtil.format(getSendContent(czContent));
        // The session id must parse as an int; otherwise parseInt throws NumberFormatException.
        CommandMessage msg = PacketBuilder.build(new WxGroupChatReq(content, Integer.parseInt(getSessionId())));
        boolean send = ImClient.getInstance().send(msg);
        // Input is cleared and the list scrolled only when the client accepted the packet, so a
        // failed send keeps the typed text.
        if (send) {
            clearInput();
            getAdapter().scrollToBottom();
        }
        return send;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loader = new GroupMsgLoader();
        // The loader is made and bound to the session before initSession and the footer are set
        // up. A refresh that arrives while the loader is still null is dropped by loadMessages.
        loader.onSessionChanged(getSessionId());
        initSession("2");
        getAdapter().setFooter(this::loadOlderMessages);
    }

    /**
     * 列表为空时加载最新一页，否则加载最后一条之后的新消息
     */
    private void loadMessages() {
        if (loader == null) {
            return;
        }
        // Example: three refreshes during one load set the flag only once, so exactly one more
        // load follows.
        if (loading) {
            // a message that came while a page is loading is fetched after it
            reloadPending = true;
            return;
        }
        loading = true;
        BaseModel.Callback2<HistoryResult> callback = new BaseModel.Callback2<HistoryResult>() {
            @Override
            public void onSuccess(HistoryResult result) {
                if (getAdapter() != null) {
                    getAdapter().appendMessages(result.msgs);
                }
                // Both success and error end in loadDone, so the loading flag is always cleared
                // and a queued refresh always runs.
                loadDone();
            }

            @Override
            public void onError(String msg) {
                loadDone();
            }
        };
        // the newest page overlaps what is shown, so the merge also drops messages deleted or
        // recalled since
        loader.fetchOlder(getSessionId(), null, callback);
    }

    private void loadDone() {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            loadMessages();
        }
    }

    private void loadOlderMessages() {
        List<String> ids = getMessageIds();
        // With nothing listed there is no anchor, so an empty page goes to the adapter and no
        // request is made.
        if (ids.isEmpty()) {
            getAdapter().prependMessages(new ArrayList<>());
            return;
        }
        loader.fetchOlder(getSessionId(), ids.get(0), new BaseModel.Callback2<HistoryResult>() {
            @Override
            public void onSuccess(HistoryResult result) {
                if (getAdapter() == null) {
                    return;
                }
                List<TioMsg> msgs = result.msgs;
                // While the server reports that more pages remain, the page goes through
                // updateMessages; the final page goes through prependMessages.
                if (result.resp.hasmore) {
                    getAdapter().updateMessages(msgs);
                } else {
                    getAdapter().prependMessages(msgs);
                }
            }

            @Override
            public void onError(String msg) {
                if (getAdapter() != null) {
                    getAdapter().fetchMoreFailed();
                }
            }
        });
    }

    /**
     * 群里的禁言、解除禁言通知（群发类的消息除外）：重新查自己是否被禁言，被禁言时收起输入区
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteNotice(WxGroupChatNtf ntf) {
        // Acts only on a system-sent notice (sendbysys 1) for this group that is not a group-send
        // message type and that GroupMuteHelper reads as a mute notice.
        if (!getBizId().equals(ntf.g) || ntf.sendbysys != 1 || GroupMuteHelper.isGroupSendType(ntf.msgtype)
                || !GroupMuteHelper.isMuteNotice(ntf.sysmsgkey, ntf.c)) {
            return;
        }
        ForbiddenFlagReq req = new ForbiddenFlagReq(String.valueOf(CurrentUser.getUid()), getBizId());
        req.setCancelTag(this);
        req.get(new DataCallback<ForbiddenFlagResp>() {
            @Override
            public void onDataSuccess(ForbiddenFlagResp data) {
                if (getView() != null) {
                    // flag 1 locks the input, and a null body leaves it editable. The view check
                    // skips the update once the view is gone.
                    setEditable(data == null || data.flag != 1);
                }
            }

            @Override
            public void onDataError(String msg) {
            }
        });
    }

    @Override
    public void onRefreshRequested() {
        // Posting to the UI executor means loadMessages and its flags are always touched from that
        // one executor.
        getUiExecutor().execute(this::loadMessages);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loader != null) {
            loader.release();
        }
    }
}
