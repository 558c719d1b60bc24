/*
 * Device kinds with the numeric value the handshake carries, read through getValue.
 */
package com.nortanex.imclient.model;

/**
 * Kind of device a client runs on, as sent in the handshake.
 */
public enum DeviceType {
    ANDROID(2);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
