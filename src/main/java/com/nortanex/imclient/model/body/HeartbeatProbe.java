/*
 * Heartbeat message body with one long value, mapped by Gson to the JSON key "t"; the no-argument
 * constructor leaves it 0.
 */
package com.nortanex.imclient.model.body;

import com.google.gson.annotations.SerializedName;

/**
 * 心跳探针
 */
public class HeartbeatProbe extends Base {

    @SerializedName("t")
    public long t;

    public HeartbeatProbe() {
    }

    public HeartbeatProbe(long t) {
        this.t = t;
    }

    @Override
    public String toString() {
        return "HeartbeatProbe{" +
            "t=" + t +
            '}';
    }
}
