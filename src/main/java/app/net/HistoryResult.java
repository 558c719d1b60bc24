/*
 * Carries one page of group history both as the raw server answer and as converted list messages,
 * so a loader callback gets both at once.
 */
package app.net;

import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.nortanex.imclient.model.body.wx.WxGroupMsgResp;

import java.util.List;

/**
 * 一页群聊历史：服务端响应和转换后的消息
 */
public class HistoryResult {
    public WxGroupMsgResp resp;
    public List<TioMsg> msgs;

    public HistoryResult(WxGroupMsgResp resp, List<TioMsg> msgs) {
        this.resp = resp;
        this.msgs = msgs;
    }
}
