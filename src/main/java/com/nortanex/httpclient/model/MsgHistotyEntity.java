/*
 * Holds one history message; Gson maps the JSON keys straight onto these public fields, so the
 * names must match them exactly.
 */
package com.nortanex.httpclient.model;

import java.io.Serializable;

/**
 * 历史消息内容（/mytio/chat/msgContent.tio_x 的一项）
 */
public class MsgHistotyEntity implements Serializable {
    public String mid;
    public int uid;
    public String nick;
    public String avatar;
    public String c; // 消息内容
    public int ct; // 消息类型
    public String t; // 发送时间
}
