/*
 * Holds the common response envelope, which Gson fills field by field through reflection, with
 * data typed by the request's bodyType. There are no setters, so keys missing from the JSON leave
 * ok false, code 0 and msg null.
 */
package com.nortanex.httpclient.model;

import java.io.Serializable;

/**
 * 接口响应外壳：{"ok":true,"code":0,"msg":"...","data":...}
 * <p>
 * code 1001 / 1003 为被踢下线或未登录（见 KickOutInterceptor），登录时 40001~40003 为需要谷歌验证。
 */
public class BaseResp<T> implements Serializable {
    private boolean ok;
    private int code;
    private String msg;
    private T data;

    public boolean isOk() {
        return ok;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResp{ok=" + ok + ", code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
