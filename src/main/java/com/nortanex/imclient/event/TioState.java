/*
 * Connection states for the app, separate from the client's own IMState.
 */
package com.nortanex.imclient.event;

/**
 * Connection states posted to the app as {@link StateEvent}.
 */
public enum TioState {
    CONNECTING,
    CONNECT,
    DISCONNECT,
    ERROR
}
