/*
 * Link states in order of progress; send works only in ONLINE.
 */
package com.nortanex.imclient.client;

/**
 * State of the IM client's link: CONNECTED once the socket is open, ONLINE once the server has
 * answered the handshake.
 */
public enum IMState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    ONLINE
}
