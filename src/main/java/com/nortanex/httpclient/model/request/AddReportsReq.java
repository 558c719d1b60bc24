/*
 * Posts a report with five string fields; each is sent as given and left out only when it is null.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 举报：被举报人、消息类型、举报类型、内容、图片地址（JSON 数组）
 */
public class AddReportsReq extends BaseReq<Object> {
    private final String uid;
    private final String msgtype;
    private final String reporttype;
    private final String content;
    private final String urls;

    public AddReportsReq(String uid, String msgtype, String reporttype, String content, String urls) {
        this.uid = uid;
        this.msgtype = msgtype;
        this.reporttype = reporttype;
        this.content = content;
        this.urls = urls;
    }

    @Override
    public TioMap<String, String> params() {
        // urls travels as a single string value, not as repeated fields.
        return super.params()
                .append("uid", uid)
                .append("msgtype", msgtype)
                .append("reporttype", reporttype)
                .append("content", content)
                .append("urls", urls);
    }

    @Override
    public String url() {
        return "/mytio/user/addReports.tio_x";
    }
}
