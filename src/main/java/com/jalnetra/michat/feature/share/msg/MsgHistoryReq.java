/*
 * Describes the request for forwarded message contents. It adds the chat mode and message ids to
 * the base parameters and names the endpoint path. It also gives Gson the full generic response
 * type, so the body parses into a list of message entities.
 */
package com.jalnetra.michat.feature.share.msg;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.MsgHistotyEntity;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;
import java.util.List;

public class MsgHistoryReq extends BaseReq<List<MsgHistotyEntity>> {

    //聊天模式
    private String chatMode;
    //msgIds
    private String msgIds;

    public MsgHistoryReq(String chatmode, String msgids){
        this.chatMode = chatmode;
        this.msgIds = msgids;
    }
    @Override
    public TioMap<String, String> params() {
        return super.params().append("chatMode", chatMode)
                .append("msgIds", msgIds);
    }
    @Override
    public Type bodyType() {
        // An anonymous TypeToken subclass is needed because the list's element type is otherwise
        // erased at runtime.
        return new TypeToken<BaseResp<List<MsgHistotyEntity>>>() {
        }.getType();
    }

    @Override
    public String url() {
        return "/mytio/chat/msgContent.tio_x";
    }
}
