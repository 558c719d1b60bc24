/*
 * Declares the base class for group history loaders: each fetch is keyed by a target id and an
 * anchor message id and answers through a callback with a HistoryResult.
 */
package app.net;

/**
 * 群聊历史消息加载
 */
public interface MsgLoader {

    abstract class BaseLoader extends BaseModel {
        public BaseLoader(boolean registerEvent) {
            super(registerEvent);
        }

        /** msgId 之前的一页（msgId 为空时最新一页） */
        public abstract void fetchOlder(String targetId, String msgId, BaseModel.Callback2<HistoryResult> callback);

        /** msgId 之后的消息 */
        public abstract void fetchNewer(String targetId, String msgId, BaseModel.Callback2<HistoryResult> callback);

        /** 切换会话时丢弃之前会话的请求 */
        public abstract void onSessionChanged(String targetId);
    }
}
