/*
 * Declares the one-to-one session roles: the view exposes its message ids, list, host activities
 * and a refresh hook; the model fetches newer or older messages as a FriendMsgBundle and resets
 * per-chat state; the presenter binds the two.
 */
package app.net;

import android.app.Activity;

import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;

import java.util.List;

public interface SessionContract {

    interface SessionView extends BaseView {
        List<String> getMessageIds();

        MsgListView getAdapter();

        P2PSessionActivity getP2PActivity();

        void refreshList();

        Activity getHostActivity();
    }

    abstract class SessionModel extends BaseModel {
        public SessionModel(boolean listenEvent) {
            super(listenEvent);
        }

        public abstract void fetchLatestMessages(String chatId, String lastMsgId, BaseModel.ResultCallback<FriendMsgBundle> callback);

        /**
         * firstMsgId anchors older loads and lastMsgId anchors newer ones; P2PHistoryModel routes
         * them to older and newer history requests.
         */
        public abstract void fetchOlderMessages(String chatId, String firstMsgId, BaseModel.ResultCallback<FriendMsgBundle> callback);

        public abstract void resetSession(String chatId);
    }

    abstract class SessionPresenter extends BaseMvpPresenterWithView<SessionModel, SessionView> {
        public SessionPresenter(SessionModel model, SessionView view, boolean listenEvent) {
            super(model, view, listenEvent);
        }
    }
}
