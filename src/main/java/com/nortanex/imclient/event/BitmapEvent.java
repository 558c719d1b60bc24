/*
 * Event carrying a single Bitmap, stored in a public mutable field.
 */
package com.nortanex.imclient.event;

import android.graphics.Bitmap;

public class BitmapEvent {
    public Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
