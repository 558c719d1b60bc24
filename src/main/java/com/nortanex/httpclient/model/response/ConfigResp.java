/*
 * Server config type; it declares no fields, only the nested site name and URL pair.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 服务端配置
 */
public class ConfigResp implements Serializable {

    public static class Website implements Serializable {
        public String sitename;
        public String siteurl;
    }
}
