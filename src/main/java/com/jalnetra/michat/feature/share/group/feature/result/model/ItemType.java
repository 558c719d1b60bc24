/*
 * Gives friend rows view type 1 and group rows view type 2, as SectionMultipleItem.getItemType
 * returns them; headers keep 0.
 */
package com.jalnetra.michat.feature.share.group.feature.result.model;

/**
 * Row types of the share search result list; 0 is left to the section headers.
 */
public enum ItemType {
    FRIEND(1),
    GROUP(2);

    public final int value;

    ItemType(int value) {
        this.value = value;
    }
}
