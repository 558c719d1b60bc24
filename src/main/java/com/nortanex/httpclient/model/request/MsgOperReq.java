/*
 * Applies one operation code to messages in a conversation; chatlinkid, mids and oper are appended
 * to the base parameters.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 消息操作
 * 参数
 * chatlinkid   会话id
 * mids         消息id
 * oper         1 删除，2 举报，9 撤回
 */
public class MsgOperReq extends BaseReq<String> {
    private final String chatlinkid;
    private final String mids;
    private final String oper;

    /**
     * The public constructor accepts any oper String; nothing checks it against the listed codes.
     */
    public MsgOperReq(String chatlinkid, String mids, String oper) {
        this.chatlinkid = chatlinkid;
        this.mids = mids;
        this.oper = oper;
    }

    /**
     * 举报消息
     */
    public static MsgOperReq report(String chatlinkid, String mids) {
        // Fixes oper to "2"; delete and recall have no factory and go through the constructor with
        // "1" or "9".
        return new MsgOperReq(chatlinkid, mids, "2");
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("mids", mids)
                .append("oper", oper);
    }

    @Override
    public String url() {
        return "/mytio/chat/msgOper.tio_x";
    }
}
