/*
 * Carries only the call id, a long like in every call body here.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * 呼叫取消请求 (815): the caller cancels the call before it is answered
 */
public class WxCall02_1CancelReq extends Base {

    public long id;
}

