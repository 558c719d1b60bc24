/*
 * Loads one-to-one chat history over the IM connection and turns it into display messages.
 * fetchLatestMessages and fetchOlderMessages send a newer or older WxFriendMsgReq and queue the
 * callback in a MsgCallbackQueue under a request type and anchor mid. The WxHistoryMsgResp event
 * handler matches each reply back to its callback, the rows are converted to TioMsg items on an
 * AsyncTask, and the raw reply and the items are delivered together as a FriendMsgBundle. clear
 * cancels the conversion, empties the queue and forgets the chat.
 */
package app.net;

import android.os.AsyncTask;

import com.jalnetra.michat.feature.session.common.MsgCallbackQueue;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.p2p.fragment.msg.HistoryP2PMsg;
import com.nortanex.db.dao.CurrUserCrud;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxFriendMsgReq;
import com.nortanex.imclient.model.body.wx.WxHistoryMsgResp;
import com.nortanex.imclient.utils.ImFlags;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class P2PHistoryModel extends SessionContract.SessionModel {
    private final MsgCallbackQueue<WxHistoryMsgResp> messageCache = new MsgCallbackQueue<>();
    private String chatLinkId;
    /**
     * Only the most recent conversion task is kept, so clear can cancel at most that one.
     */
    private AsyncTask<Void, Void, List<TioMsg>> historyTask;

    public P2PHistoryModel() {
        super(true);
    }

    @Override
    public void clear() {
        super.clear();
        cancelHistoryTask();
        messageCache.clear();
        this.chatLinkId = null;
    }

    public void loadNewerMessages(String chatLinkId, String anchor, BaseModel.ResultCallback<WxHistoryMsgResp> callback) {
        int requestType = 1;
        long before = MsgCallbackQueue.parseMid(anchor);
        WxFriendMsgReq req = WxFriendMsgReq.newer(chatLinkId, anchor);
        // without a valid anchor the request type falls back to 0
        sendRequest(chatLinkId, req, before > 0 ? requestType : 0, before, callback);
    }

    public void loadOlderMessages(String chatLinkId, String anchor, BaseModel.ResultCallback<WxHistoryMsgResp> callback) {
        // Older requests are always queued as type 2, even when the anchor gives no positive mid.
        int requestType = 2;
        WxFriendMsgReq req = WxFriendMsgReq.older(chatLinkId, anchor);
        long before = MsgCallbackQueue.parseMid(anchor);
        sendRequest(chatLinkId, req, requestType, before, callback);
    }

    private void sendRequest(String chatLinkId, WxFriendMsgReq req, int requestType, long before, BaseModel.ResultCallback<WxHistoryMsgResp> callback) {
        // A null chat id queues nothing and sends nothing, so the callback is never called.
        if (chatLinkId == null) {
            return;
        }
        // The last chat id sent is the only one whose replies onWxFriendMsgResp accepts.
        this.chatLinkId = chatLinkId;
        // The callback is registered before sending, so the entry already exists when the reply is
        // matched.
        messageCache.add(requestType, before, callback);
        CommandMessage pkt = PacketBuilder.build(req);
        ImClient.getInstance().send(pkt);
    }

    @Override
    public void resetSession(String chatLinkId) {
        messageCache.reset(chatLinkId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxFriendMsgResp(WxHistoryMsgResp msg) {
        // While ImFlags.paused is set, replies are dropped and their queued callbacks stay
        // pending.
        if (ImFlags.paused) {
            return;
        }

        if (msg.chatlinkid == null || !msg.chatlinkid.equals(this.chatLinkId)) {
            return;
        }
        List<Long> firstSccMids = new ArrayList<>();
        // The queue uses the returned rows' mids, in reply order, together with hasmore and the
        // requested start and end mids, to pick the callback.
        if (msg.data != null) {
            for (WxHistoryMsgResp.DataBean body : msg.data) {
                long thisMid = MsgCallbackQueue.parseMid(body.mid);
                firstSccMids.add(thisMid);
            }
        } else {
            // A reply with no rows gets an empty list, so the conversion step can still iterate
            // over it.
            msg.data = new ArrayList<>();
        }
        // 取出callback
        BaseModel.ResultCallback<WxHistoryMsgResp> callback = this.messageCache.poll(firstSccMids, msg.hasmore, msg.reqstartmid, msg.reqendmid);
        // A reply with no matching queued request is ignored.
        if (callback == null) {
            return;
        }
        callback.onSuccess(msg);
    }

    public void loadHistoryAsync(final List<WxHistoryMsgResp.DataBean> dataBeans, final String chatLinkId, final BaseModel.ResultCallback<List<TioMsg>> callback) {
        this.historyTask = new AsyncTask<Void, Void, List<TioMsg>>() {
            @Override
            protected List<TioMsg> doInBackground(Void... voids) {
                return loadInBackground(voids);
            }

            @Override
            protected void onPostExecute(List<TioMsg> tioMsgs) {
                deliverResult(tioMsgs);
            }

            protected List<TioMsg> loadInBackground(Void... voids) {
                List<TioMsg> items = new ArrayList<>(dataBeans.size());
                String myId = String.valueOf(CurrentUser.getUid());
                String token = CurrUserCrud.getCurrentUserSign();
                // Rows are walked from last to first, so the output list holds the reply in
                // reverse order.
                for (int i = dataBeans.size() - 1; i >= 0; i--) {
                    WxHistoryMsgResp.DataBean b = dataBeans.get(i);
                    // Rows with sigleflag 1 are kept only when sigleuid is the current user; for
                    // example, with my id 7, a row flagged for uid 9 is skipped.
                    if (b.sigleflag == 1 && !String.valueOf(b.sigleuid).equals(myId)) {
                        continue;
                    }
                    HistoryP2PMsg item = new HistoryP2PMsg(b, myId, token, chatLinkId);
                    items.add(item);
                }
                return items;
            }

            protected void deliverResult(List<TioMsg> result) {
                // This runs on the main thread after the background step and hands the list
                // straight to the callback.
                super.onPostExecute(result);
                callback.onSuccess(result);
            }
        };
        this.historyTask.execute();
    }

    private void cancelHistoryTask() {
        if (this.historyTask != null) {
            // cancel(false) does not interrupt a conversion that is already running; it only stops
            // onPostExecute, and so the callback, from running.
            this.historyTask.cancel(false);
        }
    }

    @Override
    public void fetchLatestMessages(String chatId, String msgId, final BaseModel.ResultCallback<FriendMsgBundle> callback) {
        fetchMessages(chatId, callback, false, msgId);
    }

    @Override
    public void fetchOlderMessages(String chatId, String msgId, final BaseModel.ResultCallback<FriendMsgBundle> callback) {
        fetchMessages(chatId, callback, true, msgId);
    }

    private void fetchMessages(String chatId, final BaseModel.ResultCallback<FriendMsgBundle> callback, boolean isOlder, String anchor) {
        // While disconnected, nothing is queued or sent, and the caller gets an empty error string
        // at once.
        if (ImClient.getInstance().isConnected()) {
            ResultCallback<WxHistoryMsgResp> msgCallback = new ResultCallback<WxHistoryMsgResp>() {
                @Override
                public void onSuccess(final WxHistoryMsgResp data) {
                    super.onSuccess(data);
                    // The reply's own chat link id is passed on, so each built message belongs to
                    // the chat that answered.
                    loadHistoryAsync(data.data, data.chatlinkid, new ResultCallback<List<TioMsg>>() {
                        @Override
                        public void onSuccess(List<TioMsg> data2) {
                            super.onSuccess(data2);
                            callback.onSuccess(new FriendMsgBundle(data, data2));
                        }
                    });
                }

                @Override
                public void onError(String err) {
                    super.onError(err);
                    callback.onError(err);
                }
            };
            if (isOlder) {
                loadOlderMessages(chatId, anchor, msgCallback);
            } else {
                loadNewerMessages(chatId, anchor, msgCallback);
            }
        } else {
            // 网络未连接
            callback.onError("");
        }
    }
}
