/*
 * Fetches chat details in two ways: fetchChat activates a chat with an HTTP request, while
 * fetchChatItemInfo sends an IM command and waits for the matching WxChatItemInfoResp event. The
 * pending chat link id and callback are kept in fields so the main-thread event handler can route
 * the reply, and clear drops both.
 */
package app.net;

import com.nortanex.httpclient.model.request.ActChatReq;
import com.nortanex.httpclient.model.response.ActChatResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoReq;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatInfoModel extends GroupSessionContract.Model {
    private String chatLinkId;
    private BaseModel.ResultCallback<WxChatItemInfoResp> chatInfoCallback;

    public ChatInfoModel() {
        super(true);
    }

    @Override
    public void clear() {
        super.clear();
        chatInfoCallback = null;
        chatLinkId = null;
    }

    @Override
    public void fetchChat(String chatId, final BaseModel.ResultCallback<ActChatResp> callback) {
        ActChatReq actChatReq = ActChatReq.create(chatId);
        actChatReq.setCancelTag(this);
        actChatReq.post(new SimpleDataCallback<ActChatResp>() {
            @Override
            public void onDataSuccess(ActChatResp data) {
                callback.onSuccess(data);
            }

            @Override
            public void onDataError(String s) {
                callback.onError(s);
            }
        });
    }

    @Override
    public void fetchChatItemInfo(String chatLinkId, BaseModel.ResultCallback<WxChatItemInfoResp> callback) {
        // A null id returns without ever calling the callback.
        if (chatLinkId == null) {
            return;
        }
        this.chatLinkId = chatLinkId;
        // Only one request is tracked, so a second call replaces the id and callback, and a late
        // reply for the first id is then dropped.
        chatInfoCallback = callback;

        if (ImClient.getInstance().isConnected()) {
            CommandMessage commandMessage = PacketBuilder.build(new WxChatItemInfoReq(chatLinkId));
            ImClient.getInstance().send(commandMessage);
        } else {
            callback.onError("失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxChatItemInfoResp(WxChatItemInfoResp msg) {
        if (!msg.chatlinkid.equals(chatLinkId)) {
            return;
        }
        // After clear() the callback is null, so replies that arrive late are discarded.
        if (chatInfoCallback != null) {
            chatInfoCallback.onSuccess(msg);
        }
    }
}
