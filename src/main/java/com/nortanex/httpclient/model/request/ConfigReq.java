/*
 * Fetches server configuration as a flat string map. It sends no params and declares its response
 * type explicitly through an anonymous TypeToken, so every value in data comes back as a String.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 服务端配置：功能开关与文案，键值都是字符串（AppConfig.ConfigValues、WalletConfig 读取）
 */
public class ConfigReq extends BaseReq<Map<String, String>> {
    @Override
    public String url() {
        return "/mytio/config/base.tio_x";
    }

    @Override
    public TioMap<String, String> params() {
        return TioMap.getParamMap();
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<Map<String, String>>>() {
        }.getType();
    }
}
