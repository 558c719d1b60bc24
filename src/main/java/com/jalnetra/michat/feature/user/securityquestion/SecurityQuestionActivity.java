/*
 * Reuses the registration flow's question screen, whose onAnswers hook hands over the chosen
 * answers as JSON. The JSON is posted for the logged-in account. On success a toast appears and
 * the screen closes; on failure the error is shown and the screen stays open for another try.
 */
package com.jalnetra.michat.feature.user.securityquestion;

import android.content.Context;
import android.content.Intent;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.SecurityQuestionSaveReq;

import app.net.DataCallback;

/**
 * 密保问题（账号与安全）：选三个问题作答，保存到当前登录的帐号
 */
public class SecurityQuestionActivity extends com.lanrafen.account.feature.register.question.SecurityQuestionActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SecurityQuestionActivity.class));
    }

    @Override
    protected void onAnswers(String json) {
        new SecurityQuestionSaveReq(json).setCancelTag(this).post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                ToastHelper.show(getString(R.string.save_success));
                finish();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
