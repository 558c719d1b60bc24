/*
 * Row kinds for the contact list; value is what getItemType returns.
 */
package com.jalnetra.michat.feature.group.create.fragment.adapter.model;

public enum MultiType {
    SECTION(1),
    CONTACT(2),
    ;

    public int value;

    MultiType(int value) {
        this.value = value;
    }
}
