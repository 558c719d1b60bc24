/*
 * Event carrying two strings in the public mutable fields first and second.
 */
package com.nortanex.imclient.event;

public class StringPairEvent {
    public String first;
    public String second;

    public StringPairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
