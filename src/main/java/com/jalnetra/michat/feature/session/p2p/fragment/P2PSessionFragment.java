/*
 * Hosts a one-to-one chat on top of SessionFragment. The friend uid travels as the "chatLinkId"
 * argument, with chat mode "1". sendMessage first offers text to interceptMessage, then formats it
 * and wraps it in a friend chat request keyed by the numeric uid. It sends the request through
 * ImClient, and only a successful send clears the input and informs the presenter. The presenter
 * lives from onActivityCreated to onDestroyView, and refresh requests reload messages through the
 * UI executor.
 */
package com.jalnetra.michat.feature.session.p2p.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.nortanex.androidutils.util.TextFormatUtil;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxFriendChatReq;

import java.util.ArrayList;
import java.util.List;

import app.net.P2PSessionContract;
import app.net.P2PSessionPresenter;
import app.net.CommandMessage;
import app.net.PacketBuilder;

/**
 * 功能：单聊窗口页面
 */
public class P2PSessionFragment extends SessionFragment implements P2PSessionContract.View {

    private P2PSessionPresenter presenter;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    public static P2PSessionFragment newInstance(String friendUid) {
        P2PSessionFragment fragment = new P2PSessionFragment();
        Bundle bundle = new Bundle();
        // The uid must be a numeric string, because sendMessage parses it with Integer.parseInt.
        bundle.putString("chatLinkId", friendUid);
        bundle.putString("chatMode", "1");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 返回P2PSessionActivity对象
     */
    @Override
    public P2PSessionActivity getSessionActivity() {
        return ((P2PSessionActivity) getActivity());
    }

    /**
     * 本次聊天的 chatLinkId
     */
    @Override
    public List<String> getChatLinkIds() {
        // Returns a single-element list; sendMessage reads only index 0.
        String chatLinkId = getArguments().getString("chatLinkId");
        List<String> ids = new ArrayList<>();
        ids.add(chatLinkId);
        return ids;
    }

    /**
     * 发送消息
     *
     * @param czContent 消息内容
     * @return 消息是否已被拦截处理或发送成功
     */
    @Override
    public boolean sendMessage(String czContent) {
        // An intercepted message counts as handled and returns true without sending anything.
        if (interceptMessage(czContent)) {
            return true;
        }

        String content = TextFormatUtil.format(getSendContent(czContent));
        // A non-numeric or missing chatLinkId makes parseInt throw NumberFormatException here.
        CommandMessage msg = PacketBuilder.build(new WxFriendChatReq(content,
                Integer.parseInt(getChatLinkIds().get(0))));

        boolean send = ImClient.getInstance().send(msg);
        // On a failed send the input is left intact so the text is not lost.
        if (send) {
            clearInput();
            // The guard covers a send that happens before onActivityCreated has created the
            // presenter.
            if (presenter != null) {
                presenter.onMessageSent(content);
            }
        }

        return send;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new P2PSessionPresenter(this);
        presenter.init();

        // Uses the same mode code "1" that newInstance stores as chatMode.
        initSession("1");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onActivityCreated has run; otherwise presenter is null here.
        presenter.detachView();
    }

    private void reloadMessages() {
        presenter.loadMessages();
    }

    @Override
    public void onRefreshRequested() {
        // Hands the reload to the UI executor instead of running it on the caller's thread.
        getUiExecutor().execute(this::reloadMessages);
    }
}
