/*
 * Stores a user's IP location data from the current-user response in the local database,
 * converting it with IpInfoMapper and tying it to the given uid.
 */
package com.nortanex.db.dao;

import com.nortanex.db.DbManager;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.net.IpInfoMapper;

public class IpInfoCrud {

    /**
     * 保存用户的 IP 归属信息
     */
    public static void saveIpInfo(UserCurrResp.IpInfoBean ipInfo, int uid) {
        if (ipInfo == null) {
            return;
        }
        // insertOrReplace overwrites an existing row with the same primary key instead of failing,
        // so saving again refreshes the stored data.
        DbManager.getDaoSession().getIpInfoTableDao()
                .insertOrReplace(IpInfoMapper.fromIpInfoBean(ipInfo, uid));
    }
}
