package com.jalnetra.michat.wxapi;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.jalnetra.social.TioSocial;
import com.lanrafen.account.feature.t_bind_phone.TBindPhoneActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;
import com.nortanex.social.SocialHelper;
import com.nortanex.social.WXHelperActivity;

import app.net.DataCallback;
import app.net.LoginPresenter;

/**
 * WeChat callback entry activity; it hands back the shared social helper. A sign-in goes on as a
 * login does; an account with no phone then binds one.
 */
public class WXEntryActivity extends WXHelperActivity {

    @Override
    protected void onSignedIn() {
        new UserCurrReq().get(new DataCallback<UserCurrResp>() {
            @Override
            public void onDataSuccess(UserCurrResp resp) {
                LoginPresenter.onLoginSuccess(resp, resp.loginname);
                if (TextUtils.isEmpty(resp.phone)) {
                    TBindPhoneActivity.start(Utils.getApp());
                }
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    @Override
    protected SocialHelper getSocialHelper() {
        return TioSocial.INSTANCE.socialHelper;
    }
}
