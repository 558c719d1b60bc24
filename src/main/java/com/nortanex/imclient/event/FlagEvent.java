/*
 * Event holding one boolean, fixed at construction and read through getEnabled.
 */
package com.nortanex.imclient.event;

public class FlagEvent {
    private boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
