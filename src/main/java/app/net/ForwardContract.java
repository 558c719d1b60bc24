/*
 * Defines the contract for forwarding messages. The view supplies the message text, title and host
 * activity, and shows progress, content and the assembled forward data. The model only builds
 * single- and multi-message forward requests. The presenter base class holds both.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.request.MsgForwardReq;
import com.nortanex.httpclient.model.request.MultiMsgForwardReq;

public interface ForwardContract {

    interface ForwardView extends BaseView {

        Activity getHostActivity();

        String getMessageText();
        String getMessageTitle();
        void initViews();
        void showProgress();
        void showContent(String content);
        void showForwardData(ForwardData data, ShareInfo target);
        void hideProgress();
        void clearContent();

    }

    abstract class ForwardModel extends BaseModel {

        /**
         * withAToken is passed straight to the base model; ForwardModelImpl passes false.
         */
        public ForwardModel(boolean withAToken) {
            super(withAToken);
        }


        /**
         * Both builders take the same four identifiers and return a request object that the caller
         * then posts.
         */
        public abstract MsgForwardReq buildMsgForwardReq(String senderType, String toUserId, String sessionType, String msgId);
        public abstract MultiMsgForwardReq buildMultiMsgForwardReq(String senderType, String toUserId, String sessionType, String msgId);
    }

    abstract class ForwardPresenter extends BaseMvpPresenterWithView<ForwardModel, ForwardView> {
        public ForwardPresenter(ForwardModel model, ForwardView view, boolean hasRetrofit) {
            super(model, view, hasRetrofit);
        }
    }

}
