/*
 * Stores and reads the logged-in user's row in the user table. A server login response is saved by
 * storing its IP info through IpInfoCrud first, then the row built by UserMapper. Later lookups
 * all use CurrentUser's uid as the key, and single fields are read from or written to that row.
 */
package com.nortanex.db.dao;

import com.nortanex.db.DbManager;
import com.nortanex.db.table.CurrUser;
import com.nortanex.db.table.CurrUserTableDao;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.net.CurrentUser;
import app.net.UserMapper;

public class CurrUserCrud {
    /**
     * ////////////////////////// Inserts //////////////////////////
     */
    public static void saveCurrUser(CurrUser entity) {
        if (entity == null) {
            return;
        }
        // Replaces any existing row with the same key, so saving again overwrites the user.
        DbManager.getDaoSession().getCurrUserTableDao().insertOrReplace(entity);
    }

    /**
     * 保存登录信息
     */
    public static void saveCurrUserResp(UserCurrResp currUserResp) {
        if (currUserResp == null) {
            return;
        }
        // IP info is saved before the user row.
        IpInfoCrud.saveIpInfo(currUserResp.ipInfo, currUserResp.ipid);
        CurrUserCrud.saveCurrUser(UserMapper.fromUserCurrResp(currUserResp));
    }

    /**
     * ////////////////////////// Updates //////////////////////////
     */

    public static void updateCurrUser(CurrUser entity) {
        if (entity == null) {
            return;
        }
        // Updates by key; no row is created if the user is absent.
        DbManager.getDaoSession().getCurrUserTableDao().update(entity);
    }

    /**
     * ////////////////////////// Deletes //////////////////////////
     */
    public static void deleteById(long key) {
        DbManager.getDaoSession().getCurrUserTableDao().deleteByKey(key);
    }

    /**
     * ////////////////////////// Querys //////////////////////////
     */

    public static CurrUser findById(long uid) {
        // unique returns null when no row has this uid and throws if several do.
        return DbManager.getDaoSession().getCurrUserTableDao().queryBuilder()
                .where(CurrUserTableDao.Properties.Id.eq(uid))
                .unique();
    }

    /**
     * 更新当前用户的状态
     */
    public static void setStatus(int status) {
        // If no row exists, currUser is null and updateCurrUser below returns without writing.
        CurrUser currUser = findById(CurrentUser.getUid());
        if (currUser != null) {
            // The status is stored in the score property, which getBooleanFlag reads back.
            currUser.setScore(status);
        }
        updateCurrUser(currUser);
    }

    /**
     * 获取当前用户的状态标记，无当前用户时返回默认值
     */
    public static boolean getBooleanFlag(boolean defaultFlag) {
        CurrUser currUser = findById(CurrentUser.getUid());
        if (currUser != null) {
            // Only a score of exactly 1 counts as true; 0 or 2 gives false, whatever the default.
            return currUser.getScore() == 1;
        }
        return defaultFlag;
    }

    /**
     * 获取当前用户签名（签名存于 deviceId 列，见 UserMapper）
     */
    public static String getCurrentUserSign() {
        CurrUser currUser = findById(CurrentUser.getUid());
        if (currUser != null) {
            return currUser.getDeviceId();
        }
        return null;
    }

    /**
     * 获取当前用户昵称（昵称存于 email 列，见 UserMapper）
     */
    public static String getName() {
        CurrUser currUser = findById(CurrentUser.getUid());
        if (currUser != null) {
            return currUser.getEmail();
        }
        return null;
    }

    /**
     * 删除当前用户
     */
    public static void deleteCurrent() {
        // Removes only the current user's row; rows for other uids stay.
        deleteById(CurrentUser.getUid());
    }

    /**
     * 获取当前登录用户
     */
    public static CurrUser getCurrent() {
        return findById(CurrentUser.getUid());
    }

    /**
     * 是否有登录用户
     */
    public static boolean hasCurrent() {
        // True only when a row exists for the current uid.
        return getCurrent() != null;
    }
}
