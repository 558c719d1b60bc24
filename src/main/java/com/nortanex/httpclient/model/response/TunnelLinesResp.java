/*
 * Tunnel lines response, with a home page's name, URL and icon plus its lines.
 */
package com.nortanex.httpclient.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TunnelLinesResp implements Serializable {
    public String select;
    /**
     * Gson fills this field from homeName, sitename or home_name, whichever key appears.
     */
    @SerializedName(value = "homeName", alternate = {"sitename", "home_name"})
    public String homeName;
    public String homeUrl;
    public String homeIcon;

    public List<TunnelLineResp> lines;
}
