/*
 * Marker contract: the one-to-one chat view adds nothing to the shared session view.
 */
package app.net;

/**
 * 单聊会话页面的契约：视图就是 SessionContract 的会话视图，模型是 P2PHistoryModel
 */
public interface P2PSessionContract {

    interface View extends SessionContract.SessionView {
    }
}
