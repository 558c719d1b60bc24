/*
 * Reads per-user flag strings from CurrentUser, where only the exact value "1" counts as on. The
 * primary flag overrides the others: secondary and tertiary report false whenever it is on, and
 * isContactFlagged then returns true for any uid.
 */
package com.jalnetra.michat.util;

import app.net.CurrentUser;

import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.table.ChatList;

public final class FeatureFlags {

    public static boolean isFeatureEnabled() {
        return "1".equals(CurrentUser.getPrimaryFlag());
    }

    public static boolean isSecondaryFeatureEnabled() {
        return !isFeatureEnabled() && "1".equals(CurrentUser.getSecondaryFlag());
    }

    public static boolean isTertiaryFeatureEnabled() {
        return !isFeatureEnabled() && "1".equals(CurrentUser.getTertiaryFlag());
    }

    public static boolean isFeatureEnabledFallback() {
        return isSecondaryFeatureEnabled();
    }

    /**
     * Otherwise a contact counts only if its chat row has version 1; a blank uid or a lookup
     * exception gives false.
     */
    public static boolean isContactFlagged(String uid) {
        if (isFeatureEnabled()) {
            return true;
        }
        if (uid == null || uid.isEmpty()) return false;
        try {
            ChatList chat = ChatLinkDao.findByBizId(uid);
            return chat != null && chat.getVersion() == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
