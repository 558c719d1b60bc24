/*
 * IM server settings: a default address with its ports, an SSL flag, and optional alternative
 * lines that may be raced.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

public class ImServerResp implements Serializable {
    public String ip;
    public int port;
    public int ssl; // 0 = IM开启ssl, 1 = IM不开启ssl
    public int tcpport; // app
    public int wsport; // web
    public String select; // race 或空
    public String channel;
    public List<ImLineResp> lines;

    public boolean openSsl() {
        return ssl == 0;
    }

    /**
     * Racing needs at least two lines and a select of null, empty or "race" in any case. For
     * example, two lines with "RACE" race, while one line never does.
     */
    public boolean shouldRaceLines() {
        return lines != null
                && lines.size() > 1
                && (select == null || select.isEmpty() || "race".equalsIgnoreCase(select));
    }

    @Override
    public String toString() {
        return "ImServerResp{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                ", ssl=" + ssl +
                ", select='" + select + '\'' +
                ", lines=" + (lines == null ? 0 : lines.size()) +
                '}';
    }
}
