/*
 * Drives the one-to-one chat list through P2PHistoryModel: loadMessages refreshes with the newest
 * page, and the adapter footer calls loadOlderMessages for earlier pages. The loading and
 * reloadPending flags keep refreshes one at a time, folding any number of calls made during a
 * fetch into one follow-up fetch. init resets the model's session to this chat link id.
 */
package app.net;

import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;

import java.util.List;

/**
 * 单聊会话：拉取最新一页历史、向上翻页拉取更早的消息、收到新消息后拉取新的消息
 */
public class P2PSessionPresenter extends SessionContract.SessionPresenter {
    /**
     * True only while a newest-page refresh is in flight; older-page loads ignore it.
     */
    private boolean loading;
    private boolean reloadPending;
    /**
     * Makes the footer pager bind once, on the first refresh that gets past the guards.
     */
    private boolean footerSet;

    public P2PSessionPresenter(P2PSessionContract.View view) {
        super(new P2PHistoryModel(), view, false);
    }

    /**
     * 切换到本会话
     */
    public void init() {
        getModel().resetSession(getChatLinkId());
    }

    private String getChatLinkId() {
        // The view is cast to SessionFragment, so any other view class fails here.
        return ((SessionFragment) getView()).getSessionId();
    }

    /**
     * 列表为空时加载最新一页，否则加载最后一条之后的新消息；第一次加载时绑定列表翻页
     */
    public void loadMessages() {
        if (getView() == null || getView().getAdapter() == null) {
            return;
        }
        if (loading) {
            // a message that came while a page is loading is fetched after it
            reloadPending = true;
            return;
        }
        if (!footerSet) {
            footerSet = true;
            getView().getAdapter().setFooter(this::loadOlderMessages);
        }
        List<String> ids = getView().getMessageIds();
        final boolean empty = ids.isEmpty();
        loading = true;
        BaseModel.ResultCallback<FriendMsgBundle> callback = new BaseModel.ResultCallback<FriendMsgBundle>() {
            @Override
            public void onSuccess(FriendMsgBundle bundle) {
                if (getView() != null) {
                    getView().getAdapter().appendMessages(bundle.messages);
                }
                loadDone();
            }

            @Override
            public void onError(String msg) {
                // Clears loading on error too; otherwise every later refresh would only set
                // reloadPending and never fetch.
                loadDone();
            }
        };
        // the newest page overlaps what is shown, so the merge also drops messages deleted or
        // recalled since
        getModel().fetchOlderMessages(getChatLinkId(), null, callback);
    }

    private void loadDone() {
        loading = false;
        // Three messages arriving during one fetch still cause just one more refresh, started here
        // after the flag is cleared.
        if (reloadPending) {
            reloadPending = false;
            loadMessages();
        }
    }

    /**
     * 列表滚动到顶部时加载第一条之前的一页
     */
    public void loadOlderMessages() {
        if (getView() == null) {
            return;
        }
        List<String> ids = getView().getMessageIds();
        // With nothing shown there is no anchor message, so an empty page is prepended and no
        // request is made.
        if (ids.isEmpty()) {
            getView().getAdapter().prependMessages(new java.util.ArrayList<>());
            return;
        }
        // The first shown message id is passed as msgId, the anchor the page before it is fetched
        // from.
        getModel().fetchOlderMessages(getChatLinkId(), ids.get(0), new BaseModel.ResultCallback<FriendMsgBundle>() {
            @Override
            public void onSuccess(FriendMsgBundle bundle) {
                if (getView() == null) {
                    return;
                }
                List<TioMsg> msgs = bundle.messages;
                if (bundle.chatInfo.hasmore) {
                    getView().getAdapter().updateMessages(msgs);
                } else {
                    getView().getAdapter().prependMessages(msgs);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().getAdapter().fetchMoreFailed();
                }
            }
        });
    }

    /**
     * 自己发出的消息会由服务端通知回来，这里先滚动到底部
     */
    public void onMessageSent(String content) {
        if (getView() != null) {
            getView().getAdapter().scrollToBottom();
        }
    }
}
