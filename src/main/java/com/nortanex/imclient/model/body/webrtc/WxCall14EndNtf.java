/*
 * Plain holder; hangupuid, seconds and type are ints that stay 0 when unset.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * 通话结束通知
 */
public class WxCall14EndNtf extends Base {

    public long id;
    public int hangupuid;
    public int seconds;
    public int type;
}
