/*
 * Turns RecyclerView item change animations on or off, which works only when the view's current
 * item animator is a SimpleItemAnimator.
 */
package com.nortanex.androidutils.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerAnimationUtils {
    public static void setChangeAnimationsEnabled(RecyclerView recyclerView, boolean enabled) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Any other animator type is left untouched, and so is a null animator, because instanceof
        // is false for null.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(enabled);
        }
    }
}
