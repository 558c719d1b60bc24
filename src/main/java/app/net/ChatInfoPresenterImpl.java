/*
 * Model that activates a chat over HTTP and fetches extended chat info over the IM connection.
 * Activation answers directly through its callback. The chat info request only sends a packet, and
 * its reply arrives later as an EventBus event. That event is matched against the remembered chat
 * link id before the stored callback runs. Only one pending chat info request is tracked at a
 * time.
 */
package app.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.nortanex.httpclient.model.request.ActChatReq;
import com.nortanex.httpclient.model.response.ActChatResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoReq;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天扩展资料信息
 */
public class ChatInfoPresenterImpl extends ChatInfoContract.ChatInfoPresenter {

    /**
     * Id and callback of the latest chat info request; a new request replaces both, and release
     * clears them.
     */
    private String chatLinkId;
    private BaseModel.Callback2<WxChatItemInfoResp> chatInfoCallback;

    public ChatInfoPresenterImpl() {
        super(true);
    }

    @Override
    public void release() {
        super.release();
        this.chatInfoCallback = null;
        this.chatLinkId = null;
    }

    @Override
    public void requestActChat(String chatId, final BaseModel.Callback2<ActChatResp> callback) {
        ActChatReq actChatReq = ActChatReq.create(chatId);
        actChatReq.setCancelTag(this);
        actChatReq.post(new SimpleDataCallback<ActChatResp>() {
            @Override
            public void onDataSuccess(ActChatResp data) {
                callback.onSuccess(data);
            }

            @Override
            public void onDataError(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void requestChatInfo(String chatLinkId, BaseModel.Callback2<WxChatItemInfoResp> callback) {
        // A null id returns without calling the callback, so the caller gets neither success nor
        // error.
        if (chatLinkId == null) {
            return;
        }
        this.chatLinkId = chatLinkId;
        this.chatInfoCallback = callback;
        if (ImClient.getInstance().isConnected()) {
            WxChatItemInfoReq info = new WxChatItemInfoReq(chatLinkId);
            CommandMessage commandMessage = PacketBuilder.build(info);
            ImClient.getInstance().send(commandMessage);
        } else {
            // When not connected, the error is reported synchronously, before this method returns,
            // and nothing is sent.
            callback.onError("失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxChatItemInfoResp(WxChatItemInfoResp info) {
        // 过滤：
        // 1. 查看 requestChatInfo 的请求参数 chatLinkId
        // 2. 查看 info 的 chatLinkId

        if (!info.chatlinkid.equals(this.chatLinkId)) {
            return;
        }

        // 回调
        if (this.chatInfoCallback != null) {
            Log.d("测试WxChatItemInfoResp：", JSON.toJSONString(info));
            this.chatInfoCallback.onSuccess(info);
        }
    }
}
