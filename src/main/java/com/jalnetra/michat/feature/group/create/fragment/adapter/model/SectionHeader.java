/*
 * Carries the title for a section row that ContactListItem wraps.
 */
package com.jalnetra.michat.feature.group.create.fragment.adapter.model;

public class SectionHeader {
    public String title;

    public SectionHeader(String title) {
        this.title = title;
    }
}
