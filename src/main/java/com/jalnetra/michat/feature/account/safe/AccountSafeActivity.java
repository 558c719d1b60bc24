/*
 * Account and security screen with rows for password, security question, phone, email and account
 * deletion. refreshBindState shows the bound phone and email, or the unbind text, and shows the
 * deletion row only when config allows it. It runs in initViews and again in onResume, so the rows
 * update after returning from a bind screen. onClick sends phone and email taps to different
 * screens depending on whether a value is bound. The deletion tap opens a confirm dialog that
 * posts DelAccountReq and clears the local user data on success.
 */
package com.jalnetra.michat.feature.account.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.account.pwd.ModifyPwdActivity;
import com.jalnetra.michat.feature.user.securityquestion.SecurityQuestionActivity;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.httpclient.model.request.DelAccountReq;

import app.net.AppConfig;
import app.net.CurrentUser;
import app.net.DataCallback;
import app.net.LogoutPresenter;
import app.net.TioConfirmDialog;

/**
 * 账号与安全
 */
public class AccountSafeActivity extends TioActivity implements View.OnClickListener {
    /**
     * 修改密码
     */
    private RelativeLayout modifyPwdLayout;

    /**
     * Its visibility is set on every refreshBindState, from the config deletion switch.
     */
    private RelativeLayout deleteAccountLayout;

    /**
     * 密保问题
     */
    private RelativeLayout securityQuestionLayout;
    /**
     * 修改电话
     */
    private RelativeLayout telLayout;

    /**
     * 绑定邮箱
     */
    private RelativeLayout mailLayout;
    /**
     * 电话
     */
    private TextView telText;
    /**
     * 邮箱
     */
    private TextView mailText;

    /**
     * 启动
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {

        modifyPwdLayout = findViewById(R.id.rl_modify_pwd);
        deleteAccountLayout = findViewById(R.id.rl_modify_del);
        modifyPwdLayout.setOnClickListener(this);
        deleteAccountLayout.setOnClickListener(this);
        securityQuestionLayout = findViewById(R.id.rl_security_question);
        securityQuestionLayout.setOnClickListener(this);

        telLayout = findViewById(R.id.rl_tel);
        telLayout.setOnClickListener(this);
        mailLayout = findViewById(R.id.rl_mail);
        mailLayout.setOnClickListener(this);
        telText = findViewById(R.id.tv_tel);
        mailText = findViewById(R.id.tv_mail);

        refreshBindState();
    }

    private void refreshBindState() {
        deleteAccountLayout.setVisibility(AppConfig.ConfigValues.isAccountDeleteEnabled() ? View.VISIBLE : View.GONE);
        String telNumber = CurrentUser.getPhone();
        String mailAddress = CurrentUser.getEmail();

        // The blankj StringUtils.isEmpty treats null and a zero-length string as unbound.
        if (StringUtils.isEmpty(telNumber)) {
            telText.setText(getString(R.string.unbind));
        } else {
            telText.setText(telNumber);
        }

        if (StringUtils.isEmpty(mailAddress)) {
            mailText.setText(getString(R.string.unbind));
        } else {
            mailText.setText(mailAddress);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mail:
                // 根据是否已绑定邮箱进入不同页面
                if (StringUtils.isEmpty(CurrentUser.getEmail())) {
                    UnBindActivity.start(this, "3");
                } else {
                    BindActivity.start(this, "3");
                }
                break;

            case R.id.rl_tel:
                // 根据是否已绑定手机号进入不同页面
                if (StringUtils.isEmpty(CurrentUser.getPhone())) {
                    com.lanrafen.account.feature.bind_phone.BindPhoneActivity.start(this);
                } else {
                    BindActivity.start(this, "2");
                }
                break;
            case R.id.rl_modify_pwd:
                ModifyPwdActivity.start(this);
                break;
            case R.id.rl_modify_del:
                // The builder receives the configured deletion URL value. Confirm sends the delete
                // request and cancel only dismisses.
                new TioConfirmDialog.TioConfirmBuilder(AppConfig.ConfigValues.getDelAccountUrl())
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setListener(new TioConfirmDialog.TioConfirmListener() {
                            @Override
                            public void onConfirm(View view, TioConfirmDialog confirmDialog) {
                                DelAccountReq req = new DelAccountReq();
                                // Here "this" is the anonymous TioConfirmListener, not the
                                // activity, so that object is the request's cancel tag.
                                req.setCancelTag(this);
                                // The callback reports as a toast either way. Only the success
                                // path clears user data.
                                req.post(new DataCallback<String>() {
                                    @Override
                                    public void onDataSuccess(String resultMsg) {
                                        onDeleteSuccess(resultMsg);
                                    }

                                    @Override
                                    public void onDataError(String msg) {
                                        ToastUtils.showShort(msg);
                                    }

                                    public void onDeleteSuccess(String resultMsg) {
                                        ToastUtils.showShort("账号注销成功");
                                        // 注销后直接退出登录
                                        LogoutPresenter.clearUserData();
                                    }
                                });
                            }

                            @Override
                            public void onCancel(View view, TioConfirmDialog confirmDialog) {
                                confirmDialog.dismiss();
                            }
                        }).build()
                        .show(AccountSafeActivity.this);
                break;
            case R.id.rl_security_question:
                SecurityQuestionActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up a phone or email bound or changed on a screen started from
        // here.
        refreshBindState();
    }
}
