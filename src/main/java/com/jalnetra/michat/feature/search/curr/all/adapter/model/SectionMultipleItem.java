/*
 * Models one row of the sectioned search list: a header row with a page index and a "more" flag, a
 * non-header row with text, page index and item type, or a data row wrapping ListItemData with an
 * item type.
 */
package com.jalnetra.michat.feature.search.curr.all.adapter.model;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class SectionMultipleItem extends SectionMultiEntity<ListItemData> {
    public int pageIndex;
    public boolean hasMore;
    private ItemType itemType;

    public SectionMultipleItem(String header, int pageIndex, boolean hasMore) {
        super(true, header);
        this.pageIndex = pageIndex;
        this.hasMore = hasMore;
    }

    public SectionMultipleItem(String header, int pageIndex, boolean hasMore, ItemType itemType) {
        super(false, header);
        this.pageIndex = pageIndex;
        this.hasMore = hasMore;
        this.itemType = itemType;
    }

    public SectionMultipleItem(ListItemData listItemData, ItemType itemType) {
        super(listItemData);
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // If no item type was given, as with the header constructor, 0 is returned.
        if (itemType != null) {
            return itemType.value;
        }
        return 0;
    }
}
