/*
 * Builds create-group rows from a friend list and keeps a letter sidebar in step. setContacts
 * stores the keyword, rebuilds the rows with a header wherever chatindex changes, gives the
 * sidebar the header names in first-seen order and hands the rows to the base adapter. Touching a
 * sidebar letter scrolls that letter's header to the top.
 */
package com.jalnetra.michat.feature.group.create.fragment.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.feature.group.create.fragment.adapter.model.ContactListItem;
import com.jalnetra.michat.feature.group.create.fragment.adapter.model.SectionHeader;
import com.jalnetra.michat.widget.ContactsCatalogView;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.net.CurrentUser;

public class ExCreateGroupAdapter extends CreateGroupAdapter {

    private ContactsCatalogView catalogView;
    /**
     * Header text to row position; insertion order sets the sidebar order.
     */
    private LinkedHashMap<String, Integer> sectionIndexes = new LinkedHashMap<>();
    private List<ContactListItem> items = new ArrayList<>();

    public void bindCatalog(ContactsCatalogView ccv_catalogList, RecyclerView recyclerView) {
        this.catalogView = ccv_catalogList;
        this.catalogView.setOnTouchChangedListener(
                new ContactsCatalogView.OnTouchChangedListener() {
                    @Override
                    public void onTouchChanged(String word) {
                        scrollToSection(word, recyclerView);
                    }
                }
        );
    }

    private void scrollToSection(String word, RecyclerView recyclerView) {
        // Letters without a header do nothing; other layout managers than LinearLayoutManager are
        // left alone.
        Integer index = sectionIndexes.get(word);
        if (index == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, 0);
        }
    }

    public void setContacts(List<MailListResp.Friend> friends, String keyword) {
        setKeyword(keyword);
        fillContacts(friends);
        // The sidebar is updated only if bindCatalog ran first.
        if (catalogView != null)
            catalogView.setCatalogs(sectionIndexes.keySet().toArray(new String[0]));
        setNewData(items);
    }

    private void fillContacts(List<MailListResp.Friend> friends) {
        if (friends == null) {
            friends = new ArrayList<>(0);
        }

        sectionIndexes.clear();
        items.clear();

        String currUid = String.valueOf(CurrentUser.getUid());
        String lastSection = null;
        // The current user is skipped before the header check, so it never opens a section.
        for (int i = 0, size = friends.size(); i < size; i++) {
            MailListResp.Friend friend = friends.get(i);

            // 排除自己
            if (currUid != null && currUid.equals(String.valueOf(friend.uid))) continue;

            // section
            if (lastSection == null || !lastSection.equals(friend.chatindex)) {
                // A header is added whenever chatindex differs from the last kept friend, so input
                // should be grouped: A, A, B gives rows [A, f1, f2, B, f3] and indexes {A:0, B:3};
                // an index that reappears later gets a second header and its stored position
                // moves.
                lastSection = friend.chatindex;
                ContactListItem section = new ContactListItem(new SectionHeader(lastSection));
                items.add(section);
                sectionIndexes.put(lastSection, items.indexOf(section));
            }

            // contact
            ContactListItem contact = new ContactListItem(friend);
            items.add(contact);
        }
    }
}
