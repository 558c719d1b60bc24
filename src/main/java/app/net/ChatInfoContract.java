/*
 * Declares the chat-info contract. It has an abstract model with two asynchronous requests that
 * report through Callback2, and a view interface for the screen. It also has a presenter base
 * typed to that model and view pair. ChatSessionPresenter is the concrete presenter and
 * ChatInfoPresenterImpl the concrete model.
 */
package app.net;

import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.httpclient.model.response.ActChatResp;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;

public interface ChatInfoContract {
    // model（加载数据：接口数据，数据库数据）
    abstract class ChatInfoPresenter extends BaseModel {
        public ChatInfoPresenter(boolean useEventBus) {
            super(useEventBus);
        }

        public abstract void requestActChat(String chatId, BaseModel.Callback2<ActChatResp> callback);

        public abstract void requestChatInfo(String chatId, BaseModel.Callback2<WxChatItemInfoResp> callback);
    }

    // view（展示界面：展示数据，显示状态）
    interface ChatInfoView extends BaseView {
        TioActivity getActivity();

        /**
         * Called with the resolved chat id, after the chat info request for it has already been
         * issued.
         */
        void onChatBound(String chatId);

        void showChatInfo(WxChatItemInfoResp wxChatItemInfoResp);

        void showContent();
    }

    // presenter（粘连model和view：接口回调）
    abstract class BaseMvpPresenter extends BaseMvpPresenterWithView<ChatInfoPresenter, ChatInfoView> {
        public BaseMvpPresenter(ChatInfoPresenter model, ChatInfoView view, boolean show_load_dialog_when_model_run) {
            super(model, view, show_load_dialog_when_model_run);
        }
    }
}
