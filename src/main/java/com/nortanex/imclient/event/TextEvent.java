/*
 * Event carrying a string and a flag, where the one-argument constructor leaves flag false.
 */
package com.nortanex.imclient.event;

public class TextEvent {
    public String text;

    public boolean flag;

    public TextEvent(String text) {
        this.text = text;
    }

    public TextEvent(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}
