/*
 * Static helpers for the focus table, whose rows are IpInfo entities: clear all rows, save in
 * bulk, and find one row by chat link id, all through DbManager's session.
 */
package com.nortanex.db.dao;

import com.nortanex.db.DbManager;
import com.nortanex.db.table.IpInfo;
import com.nortanex.db.table.FocusTableDao;

import java.util.List;

public class FocusCrud {

    /**
     * ////////////////////////// Delete ////////////////////////////////
     */
    public static void clearAll() {
        DbManager.getDaoSession().getFocusTableDao().deleteAll();
    }

    /**
     * ////////////////////////// Insert ////////////////////////////////
     */
    public static void saveAll(List<IpInfo> list) {
        // Null or empty lists are skipped; otherwise the rows are inserted or replaced by key in
        // one transaction.
        if (list == null || list.size() == 0) {
            return;
        }
        DbManager.getDaoSession().getFocusTableDao().insertOrReplaceInTx(list);
    }

    /**
     * ////////////////////////// Query ////////////////////////////////
     */
    public static IpInfo findByChatLinkId(String chatId) {
        if (chatId == null) {
            return null;
        }
        // Returns null when no row has this chat link id; unique throws if several do.
        return DbManager.getDaoSession().getFocusTableDao().queryBuilder()
                .where(FocusTableDao.Properties.ChatLinkId.eq(chatId))
                .unique();
    }
}
