// Stand-in for OkGo (com.lzy.okgo) Progress: the state of an upload or download in flight.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    public String url;
    /** Bytes moved so far. */
    public long currentSize;
    /** Bytes in all, -1 when unknown. */
    public long totalSize = -1;
    /** 0..1 */
    public float fraction;
    /** Bytes per second, measured over the last update. */
    public long speed;

    private transient long lastTime;
    private transient long lastSize;

    public Progress(String url, long totalSize) {
        this.url = url;
        this.totalSize = totalSize;
    }

    /** Adds count bytes and updates fraction and speed. */
    public void add(long count) {
        currentSize += count;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
        long now = System.currentTimeMillis();
        if (lastTime == 0) {
            lastTime = now;
            lastSize = currentSize;
        } else if (now - lastTime >= 200) {
            speed = (currentSize - lastSize) * 1000 / (now - lastTime);
            lastTime = now;
            lastSize = currentSize;
        }
    }

    @Override
    public String toString() {
        return "Progress{url=" + url + ", currentSize=" + currentSize + ", totalSize=" + totalSize
                + ", fraction=" + fraction + ", speed=" + speed + "}";
    }
}
