/*
 * Performs one conversation action: the private constructor keeps the three values, and each
 * static factory fixes the oper code and maps its boolean to val.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 会话操作
 * 参数
 * chatlinkid   会话id（群操作时为 groupid）
 * oper         complaint 投诉，delete 删除会话，top 置顶，nodisturb 免打扰，cleargroup 清空群聊记录
 * val          1 开 / 是，2 关 / 否
 */
public class OperReq extends BaseReq<String> {
    private final String chatlinkid;
    private final String oper;
    private final String val;

    /**
     * Private, so only the factories below can set oper, which keeps oper and val consistent.
     */
    private OperReq(String chatlinkid, String oper, String val) {
        this.chatlinkid = chatlinkid;
        this.oper = oper;
        this.val = val;
    }

    /**
     * val stays null for complaint and cleargroup, which carry no on or off choice.
     */
    public static OperReq complaint(String chatlinkid) {
        return new OperReq(chatlinkid, "complaint", null);
    }

    /**
     * @param deleteHistory 同时删除聊天记录
     */
    public static OperReq delete(String chatlinkid, boolean deleteHistory) {
        // true maps to "1" and false to "2"; e.g. delete(id, false) sends oper "delete" with val
        // "2".
        return new OperReq(chatlinkid, "delete", deleteHistory ? "1" : "2");
    }

    public static OperReq top(String chatlinkid, boolean top) {
        return new OperReq(chatlinkid, "top", top ? "1" : "2");
    }

    public static OperReq noDisturb(String chatlinkid, boolean noDisturb) {
        return new OperReq(chatlinkid, "nodisturb", noDisturb ? "1" : "2");
    }

    public static OperReq ofGroup(String groupid) {
        // The groupid goes under the chatlinkid key with oper "cleargroup".
        return new OperReq(groupid, "cleargroup", null);
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("oper", oper)
                .append("val", val);
    }

    @Override
    public String url() {
        return "/mytio/chat/oper.tio_x";
    }
}
