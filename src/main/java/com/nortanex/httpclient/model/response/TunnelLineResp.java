/*
 * A single tunnel line: its name, tunnel URL, token and weight.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

public class TunnelLineResp implements Serializable {
    public int id;
    public String name;
    public String tunnelUrl;
    public String token;
    public int weight;
}
