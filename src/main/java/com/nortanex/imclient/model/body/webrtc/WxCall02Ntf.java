/*
 * Plain holder; id is a long, unlike the int user ids, and the same long id field appears in every
 * later call body here.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * 来电通知: a call offered to the callee
 */
public class WxCall02Ntf extends Base {

    public long id;
    public int fromuid;
    public int touid;
    public int calltype;
    public String fromnick;
    public String fromavatar;
}
