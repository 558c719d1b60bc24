/*
 * Plain holder of two strings with no logic; unset fields stay null.
 */
package com.nortanex.imclient.model.body;

/**
 * 事件推送 (10006): an app event by name, with its JSON data.
 */
public class AllEventPush extends Base {

    public String event;
    public String data;
}
