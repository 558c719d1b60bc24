/*
 * Turns the server's contact list into the flat row list of the contacts screen and gives each row
 * its display name, avatar and uid. build puts the groups, in server order, under one title row,
 * then sorts the friends by section letter and name and adds a title row wherever the letter
 * changes. A friend row keeps its section letter in title, and both the sort and the title
 * insertion read it from there. Section rows keep their display text in title. Rows are immutable
 * except for the system flag.
 */
package com.jalnetra.michat.feature.home.friend.adapter.model;

import android.text.TextUtils;

import com.nortanex.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * One row of the contacts list: a section title, a friend or a group.
 */
public class FriendItem {
    /**
     * Section rows fill only title and group rows fill only group. Friend rows fill friend and
     * also carry their section letter in title.
     */
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_FRIEND = 1;
    public static final int TYPE_GROUP = 2;

    public final int type;
    public final String title;
    public final MailListResp.Friend friend;
    public final MailListResp.Group group;
    /**
     * False unless setSystem is called; build never sets it.
     */
    private boolean system;

    private FriendItem(int type, String title, MailListResp.Friend friend, MailListResp.Group group) {
        this.type = type;
        this.title = title;
        this.friend = friend;
        this.group = group;
    }

    public String getUid() {
        // Null for section and group rows, so callers must check the row type or the result.
        return friend == null ? null : String.valueOf(friend.uid);
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    /**
     * The name shown: the remark when there is one, else the nick.
     */
    public String getName() {
        if (friend != null) return TextUtils.isEmpty(friend.remarkname) ? friend.nick : friend.remarkname;
        if (group != null) return group.name;
        return title;
    }

    public String getAvatar() {
        if (friend != null) return friend.avatar;
        if (group != null) return group.avatar;
        return null;
    }

    /**
     * The section letter of a friend: the upper-cased first letter of chatindex, "#" for anything
     * else.
     */
    public static String catalogOf(MailListResp.Friend friend) {
        // Digits, non-Latin initials and accented letters all fall to "#": "bob" gives "B", while
        // "9lives" and "Émile" give "#", since 'É' lies outside 'A' to 'Z'.
        String index = friend.chatindex;
        if (TextUtils.isEmpty(index)) return "#";
        char c = Character.toUpperCase(index.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * Builds the contacts rows: the groups under their own title, then the friends sorted A to Z
     * by section letter ("#" last) and by name, with a title row before each letter.
     */
    public static List<FriendItem> build(MailListResp resp, String groupTitle) {
        List<FriendItem> items = new ArrayList<>();
        if (resp == null) return items;
        if (resp.group != null && !resp.group.isEmpty()) {
            items.add(new FriendItem(TYPE_SECTION, groupTitle, null, null));
            for (MailListResp.Group group : resp.group) {
                items.add(new FriendItem(TYPE_GROUP, null, null, group));
            }
        }
        // Without a friend list, the result holds only the group rows.
        if (resp.fd == null) return items;
        List<FriendItem> friends = new ArrayList<>();
        for (MailListResp.Friend friend : resp.fd) {
            friends.add(new FriendItem(TYPE_FRIEND, catalogOf(friend), friend, null));
        }
        Collections.sort(friends, new Comparator<FriendItem>() {
            @Override
            public int compare(FriendItem a, FriendItem b) {
                // Sorts by the section key first, so "B" comes before "Z", which comes before "~".
                // Names break ties within one letter.
                int byCatalog = catalogKey(a.title).compareTo(catalogKey(b.title));
                if (byCatalog != 0) return byCatalog;
                return nameKey(a).compareTo(nameKey(b));
            }
        });
        String lastCatalog = null;
        for (FriendItem item : friends) {
            // The list is sorted by letter, so each letter's rows are contiguous and get exactly
            // one title row. lastCatalog starts null, so the first friend always gets one.
            if (!item.title.equals(lastCatalog)) {
                items.add(new FriendItem(TYPE_SECTION, item.title, null, null));
                lastCatalog = item.title;
            }
            items.add(item);
        }
        return items;
    }

    private static String catalogKey(String catalog) {
        // '~' sorts after every upper-case ASCII letter, which moves the "#" rows behind "Z".
        return "#".equals(catalog) ? "~" : catalog;
    }

    private static String nameKey(FriendItem item) {
        String name = item.getName();
        // Locale.ROOT keeps case folding independent of the device language. A null name sorts
        // first as the empty string.
        return name == null ? "" : name.toLowerCase(Locale.ROOT);
    }
}
