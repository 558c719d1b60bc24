/*
 * Fetches the tunnel line configuration, parsed as a BaseResp wrapping TunnelLinesResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.TunnelLinesResp;

import java.lang.reflect.Type;

public class TunnelLinesReq extends BaseReq<TunnelLinesResp> {
    @Override
    public String url() {
        return "/mytio/config/tunnelLines.tio_x";
    }

    @Override
    public TioMap<String, String> params() {
        // Starts from TioMap.getParamMap instead of super.params, so whatever BaseReq would add to
        // its parameters is not used here, and nothing else is appended.
        return TioMap.getParamMap();
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<TunnelLinesResp>>() {
        }.getType();
    }
}
