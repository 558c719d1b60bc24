/*
 * A typed front over RequestMatcher that queues Callback2 callbacks; every method forwards
 * straight to the matcher. Callers queue with addRequest, claim the callback with matchCallback
 * when a response arrives, and call onSessionChanged on switching chats so that stale entries are
 * dropped.
 */
package com.jalnetra.michat.feature.session.common;

import java.util.List;

import app.net.BaseModel;

/**
 * 群聊历史消息请求的回调队列
 *
 * @param <T> 响应类型
 */
public class MsgCache<T> extends RequestMatcher<BaseModel.Callback2<T>> {

    /**
     * @param type     请求类型
     * @param msgId    锚点 mid
     * @param callback 响应回调
     */
    public void addRequest(int type, long msgId, BaseModel.Callback2<T> callback) {
        put(type, msgId, callback);
    }

    /**
     * 取出与响应匹配的回调，没有时返回 null
     */
    public BaseModel.Callback2<T> matchCallback(List<Long> msgIds, boolean hasmore, String reqstartmid, String reqendmid) {
        return take(msgIds, hasmore, reqstartmid, reqendmid);
    }

    public void onSessionChanged(String chatLinkId) {
        changeSession(chatLinkId);
    }

    /**
     * 解析 mid，不是数字时返回 0
     */
    public static long parseMsgId(String msgId) {
        return parse(msgId);
    }
}
