// Stand-in for the wepay wallet SDK's response envelope (com.fenretix.sdk.wepay.net.bean.ResponseData):
// the generic reply type that WepayApi.kt returns for calls without a result bean.
package com.fenretix.sdk.wepay.net.bean;

public class ResponseData<T> {
    public String code;
    public String msg;
    public T data;
}
