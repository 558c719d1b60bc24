/*
 * Deletes cached group messages from the local database: one message by chat id and message id, or
 * several ids of one chat in a loop.
 */
package com.nortanex.db.dao;

import com.nortanex.db.DbManager;
import com.nortanex.db.table.GroupMsgTableDao;

import java.util.List;

public class MsgDao {

    /**
     * 删除某个聊天的一条消息
     */
    public static void deleteMsg(String chatLinkId, String mid) {
        if (chatLinkId == null || mid == null) {
            return;
        }
        // A bulk delete query bypasses the DAO's identity scope, so entities it has already cached
        // would survive the delete.
        DbManager.getDaoSession().getGroupMsgTableDao().queryBuilder()
                .where(GroupMsgTableDao.Properties.ChatLinkId.eq(chatLinkId),
                        GroupMsgTableDao.Properties.Mid.eq(mid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // Clearing the whole cache stops later loads from returning rows that were just deleted.
        // It also drops the cached entries of other chats.
        DbManager.getDaoSession().getGroupMsgTableDao().detachAll();
    }

    /**
     * 删除某个聊天的多条消息
     */
    public static void deleteMsgs(String chatLinkId, List<Integer> mids) {
        if (chatLinkId == null || mids == null || mids.isEmpty()) {
            return;
        }
        // Runs one delete query per id, and each id is matched as its string form.
        for (Integer mid : mids) {
            deleteMsg(chatLinkId, String.valueOf(mid));
        }
    }
}
