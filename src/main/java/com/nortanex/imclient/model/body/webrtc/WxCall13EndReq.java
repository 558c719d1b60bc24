/*
 * Carries only the call id; the body does not name the side hanging up.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * 结束请求 (813): either side hangs up a call that was answered
 */
public class WxCall13EndReq extends Base {

    public long id;
}

