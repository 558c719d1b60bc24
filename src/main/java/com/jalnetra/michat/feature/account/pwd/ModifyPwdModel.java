/*
 * Changes the password in two chained requests. It first fetches the current user to obtain their
 * phone and email, then posts those with the old and new passwords. Either request's error reaches
 * the caller's onError; success is reported only after the second request succeeds.
 */
package com.jalnetra.michat.feature.account.pwd;

import com.nortanex.httpclient.model.request.UpdatePwdReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.net.BaseModel;
import app.net.DataCallback;

/**
 * 修改密码
 */

public class ModifyPwdModel extends BaseModel {
    /**
     * 修改密码
     *
     * @param oldPwd O
     * @param newPwd NEW
     */
    public void changePassword(String oldPwd, String newPwd, ResultCallback<Void> callback) {
        UserCurrReq userCurrReq = new UserCurrReq();
        // The model itself is the cancel tag, so both requests this model starts share one tag.
        userCurrReq.setCancelTag(this).get(new DataCallback<UserCurrResp>() {
            @Override
            public void onDataSuccess(UserCurrResp data) {
                String telephone = data.phone;
                String from = data.email;
                // The update starts only from inside this success callback, because it needs the
                // phone and email the first response carries.
                updatePassword(telephone, from, oldPwd, newPwd, callback);
            }

            @Override
            public void onDataError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }

    /**
     * 更新密码
     */
    private void updatePassword(String telephone, String from, String oldPwd, String newPwd, ResultCallback<Void> callback) {
        UpdatePwdReq updatePwdReq = new UpdatePwdReq(oldPwd, newPwd, telephone, from);
        updatePwdReq.setCancelTag(this).post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                // The response carries no data, so the caller receives null on success.
                callback.onSuccess(null);
            }

            @Override
            public void onDataError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }
}
