/*
 * Holds a chat history response together with its list of messages as one public-field value
 * object.
 */
package app.net;

import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.nortanex.imclient.model.body.wx.WxHistoryMsgResp;

import java.util.List;

public class FriendMsgBundle {
    public WxHistoryMsgResp chatInfo;
    public List<TioMsg> messages;

    public FriendMsgBundle(WxHistoryMsgResp chatInfo, List<TioMsg> messages) {
        this.chatInfo = chatInfo;
        this.messages = messages;
    }
}
