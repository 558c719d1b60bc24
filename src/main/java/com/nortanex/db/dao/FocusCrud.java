package com.nortanex.db.dao;

import com.nortanex.db.DbManager;
import com.nortanex.db.table.Focus;
import com.nortanex.db.table.FocusTableDao;

import java.util.List;

public class FocusCrud {

    /**
     * ////////////////////////// Delete ////////////////////////////////
     */
    public static void clearAll() {
        DbManager.getDaoSession().getFocusTableDao().f();
    }

    /**
     * ////////////////////////// Insert ////////////////////////////////
     */
    public static void saveAll(List<Focus> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        DbManager.getDaoSession().getFocusTableDao().b(list);
    }

    /**
     * ////////////////////////// Query ////////////////////////////////
     */
    public static Focus findByChatLinkId(String chatId) {
        if (chatId == null) {
            return null;
        }
        return DbManager.getDaoSession().getFocusTableDao().g()
                .a(FocusTableDao.Properties.ChatLinkId.a(chatId))
                .c();
    }
}
