/*
 * Row view types for the group picker, each tied to an int id.
 */
package com.jalnetra.michat.feature.group.card.fragment.adapter.model;

public enum MultiType {
    GROUP(2);

    public int value;

    MultiType(int value) {
        this.value = value;
    }
}
