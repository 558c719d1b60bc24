/*
 * ChatPresenter extends BaseModel and declares two history loads for a chat and user, each
 * reporting a HistoryResult through a callback, plus a per-chat cancel. ChatView supplies the
 * message list view and user ids and shows loading and results, and ChatPresenterBase binds the
 * two through BaseMvpPresenterWithView.
 */
package app.net;

import java.util.List;

public interface ChatContracts {

    abstract class ChatPresenter extends BaseModel {
        public ChatPresenter(boolean cache) {
            super(cache);
        }

        public abstract void fetchMessages(final String chatId, final String userId, final Callback2<HistoryResult> callback);

        public abstract void fetchRemoteMessages(final String chatId, final String userId, final Callback2<HistoryResult> callback);

        public abstract void cancel(final String chatId);
    }

    interface ChatView extends BaseView {
        MsgListView getChatData();

        List<String> getUserIds();

        void showLoading();

        void showResult(final boolean success, final String message);
    }

    abstract class ChatPresenterBase extends BaseMvpPresenterWithView<ChatPresenter, ChatView> {
        public ChatPresenterBase(ChatPresenter layoutView, ChatView view, boolean useMemory) {
            super(layoutView, view, useMemory);
        }
    }
}
