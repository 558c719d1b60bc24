/*
 * Sends a client report to the server. The constructor captures client, version, type, message,
 * detail, page, device id and network values, and params appends all eight after the inherited
 * parameters, replacing each null with an empty string. The reply is read as a BaseResp with a
 * String payload.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 上报请求
 */
public class SysReportReq extends BaseReq<String> {
    @Override
    public String url() {
        return "/mytio/sys/report.tio_x";
    }

    private final String client;
    private final String ver;
    private final String type;
    private final String msg;
    private final String detail;
    private final String page;
    private final String devid;
    private final String net;

    public SysReportReq(String client,
                        String ver,
                        String type,
                        String msg,
                        String detail,
                        String page,
                        String devid,
                        String net) {
        this.client = client;
        this.ver = ver;
        this.type = type;
        this.msg = msg;
        this.detail = detail;
        this.page = page;
        this.devid = devid;
        this.net = net;
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TioMap<String, String> params() {
        // Each of the eight keys always gets a non-null value, so a report built with only msg set
        // still carries client, ver and the rest as empty strings.
        return super.params()
                .append("client", nullToEmpty(client))
                .append("ver", nullToEmpty(ver))
                .append("type", nullToEmpty(type))
                .append("msg", nullToEmpty(msg))
                .append("detail", nullToEmpty(detail))
                .append("page", nullToEmpty(page))
                .append("devid", nullToEmpty(devid))
                .append("net", nullToEmpty(net));
    }

    /**
     * Maps null to "" and returns any other value unchanged, including blank strings.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
