/*
 * Holds only the int synId of one sync, read through its getter.
 */
package com.nortanex.httpclient.model.response.internal;

/**
 * The sync a SynChatResp belongs to; its synId is acknowledged with SynAckReq.
 */
public class SynItemBean {

    private int synId;

    public int getSynId() {
        return synId;
    }
}
