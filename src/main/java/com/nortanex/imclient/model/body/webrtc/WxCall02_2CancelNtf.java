/*
 * Plain holder: the cancelled call's id and its two user ids.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * 呼叫取消通知
 */
public class WxCall02_2CancelNtf extends Base {

    public long id;
    public int fromuid;
    public int touid;
}
