/*
 * Event holding one string, set at construction and read through getValue.
 */
package com.nortanex.imclient.event;

public class ValueEvent {
    private String value;

    public ValueEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
