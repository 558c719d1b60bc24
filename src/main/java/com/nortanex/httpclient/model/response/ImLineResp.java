/*
 * One IM server line, with its host, port, SSL flag and weight.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

public class ImLineResp implements Serializable {
    public int id;
    public String name;
    public String host;
    public int port;
    public int ssl; // 0 = 开启ssl, 1 = 不开启ssl
    public int weight;

    /**
     * A blank host, or a port of zero or less, makes the line unusable.
     */
    public boolean isValid() {
        return host != null && !host.trim().isEmpty() && port > 0;
    }

    /**
     * The flag is inverted: 0 means SSL on, so any other value, not just 1, means off.
     */
    public boolean openSsl() {
        return ssl == 0;
    }

    @Override
    public String toString() {
        return "ImLineResp{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", ssl=" + ssl +
                ", weight=" + weight +
                '}';
    }
}
