/*
 * Binds the group chat screen's view, model and presenter. Activation by group id yields the chat
 * link id and group id that the view receives in onChatLinked, and fetchChatItemInfo is keyed by
 * that chat link id, so activation comes first and the info fetch follows. The model and presenter
 * pass their registerEvent flag straight to their base classes.
 */
package app.net;

import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.httpclient.model.response.ActChatResp;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;

/**
 * 群聊会话页面的契约
 */
public interface GroupSessionContract {

    interface View extends BaseView {
        TioActivity getActivity();

        void initViews();

        /** 会话激活后得到会话 id 和群 id */
        void onChatLinked(String chatLinkId, String bizId);

        void onBizId(String bizId);

        void onChatInfo(WxChatItemInfoResp resp);
    }

    abstract class Model extends BaseModel {
        public Model(boolean registerEvent) {
            super(registerEvent);
        }

        /** 激活与群的会话 */
        public abstract void fetchChat(String chatId, BaseModel.ResultCallback<ActChatResp> callback);

        /** 会话扩展信息 */
        public abstract void fetchChatItemInfo(String chatLinkId, BaseModel.ResultCallback<WxChatItemInfoResp> callback);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View> {
        public Presenter(Model model, View view, boolean registerEvent) {
            super(model, view, registerEvent);
        }

        public abstract void reloadView();

        public abstract void activateSession(String groupId);

        public abstract void openChat(String chatLinkId);

        public abstract void reloadChatInfo();
    }
}
