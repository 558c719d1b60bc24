/*
 * Event wrapping one TioState, which ImEventListener posts on connection changes.
 */
package com.nortanex.imclient.event;

public class StateEvent {
    public final TioState state;

    public StateEvent(TioState state) {
        this.state = state;
    }
}
