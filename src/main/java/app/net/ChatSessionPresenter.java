/*
 * Presenter for a chat session screen that resolves a chat id, binds it and keeps its extended
 * info shown. activateSession asks the model to activate a chat for a user. On success it hands
 * the returned chat id to bindChatId, which stores it, loads chat info and tells the view. Chat
 * info is cached per chat id, and that cache is the fallback when a load fails.
 */
package app.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.db.dao.CacheTableCrud;
import com.nortanex.httpclient.model.response.ActChatResp;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;

/**
 * 会话聊天管理器
 */
public class ChatSessionPresenter extends ChatInfoContract.BaseMvpPresenter {
    private String chatId;

    public ChatSessionPresenter(ChatInfoContract.ChatInfoView chatInfoView) {
        super(new ChatInfoPresenterImpl(), chatInfoView, false);
    }

    /**
     * The first onResume skips reloading; every later one reloads the bound chat, if any.
     */
    private boolean firstLoad = true;

    public void loadContent() {
        getView().showContent();
    }

    /**
     * 激活会话
     */
    public void activateSession(String userId) {
        ((ChatInfoContract.ChatInfoPresenter) getModel()).requestActChat(userId, new BaseModel.Callback2<ActChatResp>() {
            @Override
            public void onSuccess(ActChatResp data) {
                bindChatId(data.chat.id);
            }

            @Override
            public void onError(String message) {
                // Activation failure is terminal: the screen is closed after the toast.
                ToastHelper.show(getView().getActivity().getString(R.string.jihuo_session_fail));
                getView().getActivity().finish();
            }
        });
    }

    /**
     * 绑定聊天id
     */
    public void bindChatId(final String chatId) {
        this.chatId = chatId;
        // Runs before onChatBound. When the IM connection is down, the error path and any cached
        // info reach the view before onChatBound does.
        loadChatInfo(chatId);
        getView().onChatBound(chatId);
    }

    /**
     * 加载聊天内扩展消息
     */
    private void loadChatInfo(final String chatId) {
        ((ChatInfoContract.ChatInfoPresenter) getModel()).requestChatInfo(chatId, new BaseModel.Callback2<WxChatItemInfoResp>() {
            @Override
            public void onSuccess(WxChatItemInfoResp info) {
                super.onSuccess(info);
                // Cache key is the prefix plus the id; for example, chat id 42 gives chatInfo42,
                // the same key a failed later load reads.
                CacheTableCrud.putCache("chatInfo" + chatId, info);
                Log.d("测试chatInfo：", JSON.toJSONString(info));
                getView().showChatInfo(info);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                WxChatItemInfoResp chatInfo = CacheTableCrud.getCache("chatInfo" + chatId, WxChatItemInfoResp.class);
                // With no cached entry the failure is silent, and the view is not told.
                if (chatInfo != null) {
                    getView().showChatInfo(chatInfo);
                }
            }
        });
    }

    public void onResume() {
        // 第一次不执行加载
        if (firstLoad) {
            firstLoad = false;

            return;
        }

        // 再次打开界面需要重新加载聊天信息
        if (this.chatId != null) {
            loadChatInfo(this.chatId);
        }
    }
}
