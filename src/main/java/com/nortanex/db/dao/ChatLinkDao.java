/*
 * Static access to the chat list table. It saves, updates, deletes and finds ChatList rows by id
 * or business id, turns server ChatListBean lists into rows through ChatListMapper, and converts
 * all stored rows back into a ChatListResp. Each single-field updater loads a row with findById,
 * changes one or two properties and writes it back through updateChat, returning the changed row,
 * or null when no row has that id. Every method uses the session from DbManager, so init must have
 * run.
 */
package com.nortanex.db.dao;

import android.util.Log;

import com.nortanex.db.DbManager;
import com.nortanex.db.table.ChatList;
import com.nortanex.db.table.ChatListTableDao;
import com.nortanex.httpclient.model.response.ChatListResp;
import com.nortanex.httpclient.model.response.internal.ChatListBean;

import java.util.ArrayList;
import java.util.List;

import app.net.ChatListMapper;

public class ChatLinkDao {

    /**
     * 保存聊天
     */
    public static void saveChat(ChatList chatList) {
        // Inserts or replaces by primary key, so saving a chat with an existing id overwrites that
        // row.
        DbManager.getDaoSession().getChatListTableDao().insertOrReplace(chatList);
    }

    /**
     * 保存批量聊天
     */
    public static void saveAll(Iterable<ChatList> chatList) {
        // All rows are written in one transaction.
        DbManager.getDaoSession().getChatListTableDao().insertOrReplaceInTx(chatList);
    }

    /**
     * 保存批量聊天
     */
    public static List<ChatList> saveBeans(List<ChatListBean> beans) {
        // Null or empty input writes nothing and returns null instead of an empty list.
        if (beans == null || beans.size() == 0) {
            return null;
        }
        List<ChatList> chatLists = new ArrayList<>();
        for (int i = 0, len = beans.size(); i < len; i++) {
            ChatList chatList = ChatListMapper.fromChatListBean(beans.get(i));
            chatLists.add(chatList);
        }
        // The rows are inserted or replaced together, and the mapped list is returned so callers
        // can use them without reloading.
        ChatLinkDao.saveAll(chatLists);
        return chatLists;
    }

    /**
     * 删除所有聊天
     */
    public static void clearAll() {
        DbManager.getDaoSession().getChatListTableDao().deleteAll();
    }

    /**
     * 更新批量聊天
     */
    public static void updateAll(Iterable<ChatList> chatList) {
        // Updates by key in one transaction; missing rows are not inserted.
        DbManager.getDaoSession().getChatListTableDao().updateInTx(chatList);
    }

    /**
     * 删除某个聊天
     */
    public static void deleteById(String id) {
        if (id == null) {
            return;
        }
        // Deletes by primary key; a null id is ignored above.
        DbManager.getDaoSession().getChatListTableDao().deleteByKey(id);
    }

    /**
     * 更新批量聊天
     */
    public static List<ChatList> updateBeans(List<ChatListBean> beans) {
        if (beans == null || beans.size() == 0) {
            return null;
        }
        List<ChatList> chatLists = new ArrayList<>();
        for (int i = 0, len = beans.size(); i < len; i++) {
            ChatList chatList = ChatListMapper.fromChatListBean(beans.get(i));
            chatLists.add(chatList);
        }
        // Unlike saveBeans, this only changes rows that already exist.
        ChatLinkDao.updateAll(chatLists);
        return chatLists;
    }

    /**
     * 更新某个聊天
     */
    public static void updateChat(ChatList chatList) {
        if (chatList == null) {
            return;
        }
        Log.d("测试nodisturbFlag3：", chatList.getVersion() + "");
        // Writes every column of the given row back under its key.
        DbManager.getDaoSession().getChatListTableDao().update(chatList);
    }

    /**
     * 更新某一个聊天的两个标记
     */
    public static ChatList updateTwoFlags(String chatId, int gender, int age) {
        // Read-modify-write: the row is reloaded, its gender and age are set, and the whole row is
        // written back.
        ChatList chat = findById(chatId);
        if (chat != null) {
            chat.setGender(gender);
            chat.setAge(age);
            ChatLinkDao.updateChat(chat);
        }
        return chat;
    }

    /**
     * 更新某一个聊天的标记
     */
    public static ChatList updateFlag(String chatId, int flag) {
        ChatList chat = findById(chatId);
        if (chat != null) {
            // The flag is stored in the level property.
            chat.setLevel(flag);
            ChatLinkDao.updateChat(chat);
        }
        return chat;
    }

    /**
     * 更新某一个聊天的标记
     */
    public static ChatList setNoDisturb(String chatId, int flag) {
        Log.d("测试nodisturbFlag1：", flag + "");
        ChatList chat = findById(chatId);
        if (chat != null) {
            Log.d("测试nodisturbFlag2：", flag + "");
            // The no-disturb flag is stored in the version property.
            chat.setVersion(flag);
            ChatLinkDao.updateChat(chat);
        }
        return chat;
    }

    /**
     * 更新某一个聊天的状态
     */
    public static ChatList updateStatus(String chatId, int status) {
        ChatList chat = findById(chatId);
        if (chat != null) {
            // The status value is stored in the member count property.
            chat.setMemberCount(status);
            ChatLinkDao.updateChat(chat);
        }
        return chat;
    }

    /**
     * 所有聊天
     */
    public static List<ChatList> findAll() {
        // Loads every row, whatever its user or chat mode.
        return DbManager.getDaoSession().getChatListTableDao().loadAll();
    }

    /**
     * 根据id查找某一个聊天
     */
    public static ChatList findById(String id) {
        if (id == null) {
            return null;
        }
        // Matches the primary id; unique returns null if no row matches and throws if several do.
        return DbManager.getDaoSession().getChatListTableDao().queryBuilder()
                .where(ChatListTableDao.Properties.Id.eq(id))
                .unique();
    }

    /**
     * 所有聊天数据
     */
    public static ChatListResp findAllAsResp() {
        List<ChatList> all = findAll();
        // An empty table gives null rather than an empty response.
        if (all == null || all.size() <= 0) {
            return null;
        }
        ChatListResp chatListResp = new ChatListResp();
        int size = all.size();
        for (int i = 0; i < size; i++) {
            // Each row is mapped back, in stored order, into the response.
            chatListResp.add(ChatListMapper.toChatListResp(all.get(i)));
        }
        return chatListResp;
    }

    /**
     * 根据bizId,找到这个chatList
     */
    public static ChatList findByBizId(String bizId) {
        if (bizId == null) {
            return null;
        }
        // Searches only rows with chat mode 1; several may share a business id, so list is used
        // and the first row is returned.
        List<ChatList> list =
                DbManager.getDaoSession().getChatListTableDao()
                        .queryBuilder()
                        .where(ChatListTableDao.Properties.Chatmode.eq(1),
                                ChatListTableDao.Properties.Bizid.eq(bizId))
                        .list();
        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }
}
