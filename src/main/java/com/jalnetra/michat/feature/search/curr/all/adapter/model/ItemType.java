/*
 * Fixes each search row kind to a number distinct from the others and from the header's 0,
 * independent of declaration order.
 */
package com.jalnetra.michat.feature.search.curr.all.adapter.model;

/**
 * Row types of the combined search list; 0 is kept for section headers.
 */
public enum ItemType {
    FRIEND(1),
    GROUP(2),
    FRIEND_BOTTOM(3),
    GROUP_BOTTOM(4),
    MSG(5),
    MSG_BOTTOM(6),
    BOTTOM(7);

    public final int value;

    ItemType(int value) {
        this.value = value;
    }
}
