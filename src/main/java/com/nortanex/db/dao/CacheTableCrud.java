/*
 * Per-user key/value cache on top of the cache table. Values are stored as Gson JSON under a key
 * plus the current user's uid, and are read back into a given class. Group member roles are kept
 * here under keys of the form "groupRole_<gid>_<member id>", wrapped in GroupRoleBean.
 */
package com.nortanex.db.dao;

import com.google.gson.Gson;
import com.nortanex.db.DbManager;
import com.nortanex.db.table.CacheTableDao;
import com.nortanex.db.table.KeyValueRecord;

import java.io.Serializable;

import app.net.CurrentUser;

public class CacheTableCrud {
    public static void putCache(String key, Object data) {
        // Looks up by uid and key; greenDAO's unique returns null when no row matches and throws
        // if more than one does.
        KeyValueRecord keyVal = DbManager.getDaoSession().getCacheTableDao()
                .queryBuilder()
                .where(CacheTableDao.Properties.Uid.eq(CurrentUser.getUid()),
                        CacheTableDao.Properties.CacheKey.eq(key))
                .unique();
        // A first write inserts a new row, and a later write overwrites the JSON of the existing
        // row, so each uid and key pair holds one value.
        if (keyVal == null) {
            keyVal = new KeyValueRecord();
            keyVal.setName(key);
            keyVal.setValue(new Gson().toJson(data));
            keyVal.setUid(CurrentUser.getUid());
            DbManager.getDaoSession().getCacheTableDao().insert(keyVal);
        } else {
            keyVal.setValue(new Gson().toJson(data));
            DbManager.getDaoSession().getCacheTableDao().update(keyVal);
        }
    }

    public static <T> T getCache(String key, Class<T> classTag) {
        KeyValueRecord keyVal = DbManager.getDaoSession().getCacheTableDao()
                .queryBuilder()
                .where(CacheTableDao.Properties.Uid.eq(CurrentUser.getUid()),
                        CacheTableDao.Properties.CacheKey.eq(key))
                .unique();
        if (keyVal == null) {
            return null;
        }
        String res = keyVal.getValue();
        // Gson maps the stored JSON back, so a value saved from one class must be read with a
        // compatible class.
        return new Gson().fromJson(res, classTag);
    }

    /**
     * 获取群成员角色
     */
    public static int getGroupRole(String gid, long ids) {
        // Keys match putGroupRole's when its ids is the decimal form of this long; for example,
        // gid "g1" and 42 give "groupRole_g1_42".
        String key = "groupRole_" + gid + "_" + ids;
        GroupRoleBean bean = getCache(key, GroupRoleBean.class);
        // Returns 2 when no role is cached for that group and member.
        return bean == null ? 2 : bean.getRole();
    }

    /**
     * 获取当前群成员角色
     */
    public static int getCurrentGroupRole(String gid) {
        return getGroupRole(gid, CurrentUser.getUid());
    }

    /**
     * 根据id,获取当前群成员角色
     */
    public static int getGroupRoleByGid(String gid) {
        // The group id is negated before lookup, so "123" becomes "-123"; a non-numeric gid throws
        // NumberFormatException.
        String xx = String.valueOf(-Long.parseLong(gid));
        return getGroupRole(xx, CurrentUser.getUid());
    }

    /**
     * 保存群成员角色
     */
    public static void putGroupRole(String gid, String ids, int role) {
        String key = "groupRole_" + gid + "_" + ids;
        putCache(key, new GroupRoleBean(role));
    }

    /**
     * Gson stores it as an object with a single role field.
     */
    static class GroupRoleBean implements Serializable {
        Integer role;

        public GroupRoleBean(Integer role) {
            this.role = role;
        }

        public Integer getRole() {
            return role;
        }

        public void setRole(Integer role) {
            this.role = role;
        }
    }
}
