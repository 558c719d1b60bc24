/*
 * Plain holder; uid and t are primitive longs, so they read 0 when unset.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 握手响应 (600): the server accepted the handshake; the user it signed in.
 */
public class WxHandshakeResp extends Base {

    public long uid;
    public String nick;
    public long t;
}
