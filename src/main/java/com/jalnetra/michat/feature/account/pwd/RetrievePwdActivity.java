/*
 * Requests password recovery for an account typed on the page. The next button builds a
 * RetrievePwdReq, returning early with a toast when no account is given, then shows a progress
 * overlay and posts the request. The overlay is dismissed in onFinish rather than in each branch.
 * On success a confirmation dialog appears, and its button opens the login page and closes this
 * one; on error only a toast is shown and the page stays open.
 */
package com.jalnetra.michat.feature.account.pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioRetrievePwdActivityBinding;
import com.jalnetra.michat.feature.account.login.LoginActivity;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.RetrievePwdReq;

import app.net.ConfirmDialog;
import app.net.DataCallback;
import app.net.UploadProgress;

/**
 * 找回密码页面
 */
@Deprecated
public class RetrievePwdActivity extends TioActivity {

    /*************************************************
     * statics
     *************************************************/

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, RetrievePwdActivity.class));
    }

    /*************************************************
     * common
     *************************************************/

    private TioRetrievePwdActivityBinding binding;

    /*************************************************
     * life
     *************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tio_retrieve_pwd_activity);

        // 沉浸式布局
        setImmersiveStatusBar();
        // 黑字
        setStatusBarLightText(false);
        // margin top
        addMarginTopEqualStatusBarHeight(binding.backBtn);

        // 视图初始化
        initView();
    }

    /*************************************************
     * init
     *************************************************/

    private void initView() {
        binding.backBtn.setOnClickListener(this::onBackClick);
        binding.nextBtn.setOnClickListener(this::onNextClick);
    }

    /*************************************************
     * OnClick
     *************************************************/

    private void onBackClick(View view) {
        // 关闭当前页面
        getActivity().finish();
    }

    private void onNextClick(View view) {
        retrievePwd();
    }

    /*************************************************
     * net
     *************************************************/

    private void retrievePwd() {
        // A null request means validation already failed and showed its own toast, so nothing is
        // sent.
        RetrievePwdReq req = buildRequest();
        if (req == null) {
            return;
        }

        // The overlay is shown only after a request exists, so the early return above never leaves
        // it on screen.
        UploadProgress.show(this, getString(R.string.loading));
        HttpClient.post(req, new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                // Passing a null error selects the success message in onRetrieveResult.
                onRetrieveResult(null, req);
            }

            @Override
            public void onDataError(String errMsg) {
                ToastHelper.show(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing here ties the overlay to the end of the call instead of to each
                // outcome.
                UploadProgress.dismiss();
            }
        });
    }

    /**
     * 构建 => 成功找回密码请求
     */
    private RetrievePwdReq buildRequest() {
        // 获取账号
        String account = binding.accountInput.getSubmitText();
        // A null from getSubmitText is treated as no account entered.
        if (account == null) {
            ToastHelper.show(getString(R.string.account_null_tip));
            return null;
        }

        // 构建请求
        RetrievePwdReq request = new RetrievePwdReq(account);
        // The activity itself is used as the cancel tag for this request.
        request.setCancelTag(this);
        return request;
    }

    /**
     * 找回密码结果处理
     */
    private void onRetrieveResult(String errMsg, RetrievePwdReq req) {
        // 如果成功了，提示用户并关闭页面
        String message = errMsg == null
                ? getString(R.string.retrieve_pwd_success)
                : errMsg;

        // The button opens login, which adds CLEAR_TOP so any existing login page in the task
        // comes forward, then finishes this page and dismisses the dialog.
        new ConfirmDialog(message, (view, dialog) -> {
            LoginActivity.start(RetrievePwdActivity.this);
            finish();
            dialog.dismiss();
        }).show(this);
    }

}
