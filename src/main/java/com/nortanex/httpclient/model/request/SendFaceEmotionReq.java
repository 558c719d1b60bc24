/*
 * Sends a sticker into a chat. params0 gathers the fixed fields and turns the int type into text;
 * params then adds x and y on top. The coordinates become strings only when setCoordinates is
 * called, so it must run before params() for them to be sent. Otherwise x and y are appended as
 * null.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 发送表情：表情 id、类型（0 普通，1 带坐标）、会话
 */
public class SendFaceEmotionReq extends BaseReq<String> {
    private final String faceid;
    private final int type;
    private final String chatlinkid;

    public SendFaceEmotionReq(String faceid, int type, String chatlinkid) {
        this.faceid = faceid;
        this.type = type;
        this.chatlinkid = chatlinkid;
    }

    private String x;
    private String y;

    public void setCoordinates(int x, int y) {
        this.x = String.valueOf(x);
        this.y = String.valueOf(y);
    }

    @Override
    public TioMap<String, String> params() {
        return params0().append("x", x).append("y", y);
    }

    private TioMap<String, String> params0() {
        return super.params()
                .append("faceid", faceid)
                .append("type", String.valueOf(type))
                .append("chatlinkid", chatlinkid);
    }

    @Override
    public String url() {
        return "/mytio/chat/sendFaceEmotion.tio_x";
    }
}
