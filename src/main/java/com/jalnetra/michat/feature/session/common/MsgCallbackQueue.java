/*
 * A typed front over RequestMatcher that queues ResultCallback callbacks; each method simply
 * forwards. Callers queue with add, claim the callback with poll when a response comes back, and
 * call reset with the chat id so a switch to another chat drops entries left from the previous
 * one.
 */
package com.jalnetra.michat.feature.session.common;

import java.util.List;

import app.net.BaseModel;

/**
 * 单聊历史消息请求的回调队列
 *
 * @param <T> 响应类型
 */
public class MsgCallbackQueue<T> extends RequestMatcher<BaseModel.ResultCallback<T>> {

    /**
     * @param type     请求类型
     * @param mid      锚点 mid
     * @param callback 响应回调
     */
    public void add(int type, long mid, BaseModel.ResultCallback<T> callback) {
        put(type, mid, callback);
    }

    /**
     * 取出与响应匹配的回调，没有时返回 null
     */
    public BaseModel.ResultCallback<T> poll(List<Long> mids, boolean hasmore, String reqstartmid, String reqendmid) {
        return take(mids, hasmore, reqstartmid, reqendmid);
    }

    public void reset(String chatLinkId) {
        changeSession(chatLinkId);
    }

    /**
     * 解析 mid，不是数字时返回 0
     */
    public static long parseMid(String mid) {
        return parse(mid);
    }
}
