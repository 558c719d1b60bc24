/*
 * System message template keys, each matched by the exact string returned by getKey.
 */
package com.nortanex.imclient.model;

/**
 * Template codes of system messages (sysmsgkey) that the app tells apart.
 */
public enum MsgTemplate {
    /** A member was muted. */
    forbidden("forbidden"),
    /** A member's mute was lifted. */
    cancelforbidden("cancelforbidden");

    private final String key;

    MsgTemplate(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
