/*
 * Loads a group chat's message history over the IM client and turns it into display messages.
 * fetchOlder and fetchNewer go through requestHistory to loadOlder or loadNewer, which record the
 * target chat link, register the callback in msgCache and send a WxGroupMsgReq. Replies arrive
 * through EventBus in onWxGroupMsgResp, which drops those for other chat links and passes the rest
 * to the callback msgCache matches. requestHistory's callback then runs convertToTioMsgs on an
 * AsyncTask to filter and wrap the entries before returning a HistoryResult. release cancels the
 * latest task and clears the link and cache.
 */
package app.net;

import android.os.AsyncTask;

import com.jalnetra.michat.feature.session.common.MsgCache;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.group.fragment.msg.HistoryGroupMsg;
import com.nortanex.db.dao.CurrUserCrud;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxGroupMsgReq;
import com.nortanex.imclient.model.body.wx.WxGroupMsgResp;
import com.nortanex.imclient.utils.ImClientFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupMsgLoader extends MsgLoader.BaseLoader {

    /**
     * Holds the pending callbacks: sendRequest adds each one with its request type and starting
     * id, onWxGroupMsgResp looks them up, and release clears them.
     */
    private final MsgCache<WxGroupMsgResp> msgCache = new MsgCache<>();

    public GroupMsgLoader() {
        super(true);
    }

    /**
     * Chat link of the most recent request; replies for any other chatlinkid are ignored, and once
     * release sets it to null every reply is ignored.
     */
    private String chatLinkId;

    @Override
    public void release() {
        super.release();
        // Cancelling here stops a running conversion from reaching its callback after the loader
        // is released.
        cancelLoadTask();

        chatLinkId = null;
        msgCache.clear();
    }

    public void loadOlder(String targetId, String msgId, BaseModel.Callback2<WxGroupMsgResp> callback) {
        // A msgId that parses to a positive id sends request type 1 and anything else sends type
        // 0, so an id parsing to 0 gives type 0.
        long req = MsgCache.parseMsgId(msgId);
        sendRequest(targetId, WxGroupMsgReq.older(targetId, msgId), req > 0 ? 1 : 0, req, callback);
    }

    public void loadNewer(String targetId, String msgId, BaseModel.Callback2<WxGroupMsgResp> callback) {
        // Newer requests always use type 2, with the parsed msgId as the starting id.
        sendRequest(targetId, WxGroupMsgReq.newer(targetId, msgId), 2, MsgCache.parseMsgId(msgId), callback);
    }

    private void sendRequest(String targetId, WxGroupMsgReq msgReq, int reqType, long firstid, BaseModel.Callback2<WxGroupMsgResp> callback) {
        // A null target sends nothing, and the callback is never called.
        if (targetId == null) return;

        // The link and the callback are recorded before the packet is sent, so both are in place
        // when the reply is checked and matched.
        this.chatLinkId = targetId;
        msgCache.addRequest(reqType, firstid, callback);
        ImClient.getInstance().send(PacketBuilder.build(msgReq));
    }

    @Override
    public void onSessionChanged(String targetId) {
        msgCache.onSessionChanged(targetId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupMsgResp(WxGroupMsgResp o) {
        if (ImClientFlags.skipMsgResp) {
            return;
        }
        // A reply with a null chatlinkid is dropped as well.
        if (o.chatlinkid == null || !o.chatlinkid.equals(chatLinkId)) return;

        List<Long> msgIDS = new ArrayList<>();
        if (o.data != null) {
            for (WxGroupMsgResp.DataBean dataBean : o.data) {
                msgIDS.add(MsgCache.parseMsgId(dataBean.mid));
            }
        } else {
            // A null data list is replaced with an empty one so the callback and conversion always
            // get a list; the id list then stays empty.
            o.data = new ArrayList<>();
        }

        // Matching uses the returned message ids, hasmore and the requested start and end ids;
        // when nothing matches, the reply is dropped.
        BaseModel.Callback2<WxGroupMsgResp> callback = msgCache.matchCallback(msgIDS, o.hasmore, o.reqstartmid, o.reqendmid);
        if (callback == null) return;
        callback.onSuccess(o);
    }

    /**
     * Only the latest conversion is kept, so cancelLoadTask reaches just the last task started.
     */
    private AsyncTask<Void, Void, List<TioMsg>> loadTask;

    public void convertToTioMsgs(final List<WxGroupMsgResp.DataBean> msgs,
                                 final String conversationId,
                                 final BaseModel.Callback2<List<TioMsg>> callback) {

        loadTask = new AsyncTask<Void, Void, List<TioMsg>>() {
            @Override
            protected List<TioMsg> doInBackground(Void... voids) {
                List<TioMsg> tioMsgs = new ArrayList<>(msgs.size());
                String currentUserIdStr = String.valueOf(CurrentUser.getUid());
                String deviceId = CurrUserCrud.getCurrentUserSign();
                // The loop runs from the end, so the output order is reversed: entries [a, b, c]
                // become [c, b, a] when all of them pass the filter.
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    WxGroupMsgResp.DataBean dataBean = msgs.get(i);
                    // Keeps a message unless it is a single-target message (sigleflag 1) aimed at
                    // another uid, or a blacklist message (whereflag 1) whose whereuid text
                    // contains the current uid. The check compares whole numeric tokens, so uid
                    // "12" does not match a whereuid of "123".
                    if ((dataBean.sigleflag != 1 // 判断群发消息
                            || String.valueOf(dataBean.sigleuid).equals(currentUserIdStr)) // 排除不发给自己的群发消息
                            && (dataBean.whereflag != 1 // 判断黑名单群发消息
                            || !Arrays.asList(String.valueOf(dataBean.whereuid).split("\\D+")).contains(currentUserIdStr))) { // 排除不发给自己的黑名单群发消息
                        tioMsgs.add(new HistoryGroupMsg(dataBean, currentUserIdStr, deviceId, conversationId));
                    }
                }
                return tioMsgs;
            }

            @Override
            protected void onPostExecute(List<TioMsg> tioMsgs) {
                deliver(tioMsgs);
            }

            protected void deliver(List<TioMsg> tioMsgs) {
                super.onPostExecute(tioMsgs);
                callback.onSuccess(tioMsgs);
            }
        };
        loadTask.execute();
    }

    private void cancelLoadTask() {
        if (loadTask != null) {
            // With cancel(false), a running doInBackground is allowed to finish, but AsyncTask
            // then skips onPostExecute, so the callback is not called.
            loadTask.cancel(false);
        }
    }

    @Override
    public void fetchOlder(String targetId, String msgId, BaseModel.Callback2<HistoryResult> callback) {
        requestHistory(targetId, callback, false, msgId);
    }

    @Override
    public void fetchNewer(String targetId, String msgId, BaseModel.Callback2<HistoryResult> callback) {
        requestHistory(targetId, callback, true, msgId);
    }

    private void requestHistory(String targetId, final BaseModel.Callback2<HistoryResult> callback, boolean isNewer, String msgId) {
        // Without a connection, the caller gets onError with an empty reason and no request is
        // sent.
        if (!ImClient.getInstance().isConnected()) {
            callback.onError("");
            return;
        }
        BaseModel.Callback2<WxGroupMsgResp> responseCallback = new BaseModel.Callback2<WxGroupMsgResp>() {
            @Override
            public void onSuccess(final WxGroupMsgResp resp) {
                super.onSuccess(resp);
                // The reply's own chatlinkid becomes the conversation id, and the caller's
                // HistoryResult is sent only after the background conversion finishes.
                GroupMsgLoader.this.convertToTioMsgs(resp.data, resp.chatlinkid, new BaseModel.Callback2<List<TioMsg>>() {
                    @Override
                    public void onSuccess(List<TioMsg> tioMsgs) {
                        super.onSuccess(tioMsgs);
                        callback.onSuccess(new HistoryResult(resp, tioMsgs));
                    }
                });
            }

            @Override
            public void onError(String reason) {
                super.onError(reason);
                callback.onError(reason);
            }
        };

        if (isNewer) {
            loadNewer(targetId, msgId, responseCallback);
        } else {
            loadOlder(targetId, msgId, responseCallback);
        }
    }
}
