/*
 * Drives registration through RegisterModelImpl. The SMS path chains callbacks: a successful
 * pre-check opens the verification dialog, the dialog's ticket triggers the send, and a successful
 * send starts a countdown that reports each second to the view. The register methods show loading,
 * call the model and hand success to the view, while RegisterCallback turns errors into toasts and
 * ends loading. onDestroy cancels a running countdown before the base teardown.
 */
package app.net;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.lanrafen.account.R;
import com.lanrafen.verification.widget.VerificationDialog;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.PhoneRegisterBindEmailResp;
import com.nortanex.httpclient.model.response.PhoneRegisterResp;

/**
 * 注册：发送注册短信（预检 -> 图形验证 -> 发送，60 秒倒计时）、手机号/帐号注册、注册并绑定邮箱
 */
public class RegisterPresenter extends RegisterContract.RegisterPresenterBase {

    /**
     * 注册短信的发送类型
     */
    private static final String SMS_TYPE_REGISTER = "3";
    private static final int SMS_COUNTDOWN_SECONDS = 60;

    /**
     * Held so onDestroy can stop it; null until the first SMS send succeeds.
     */
    private CountDownTimer countDownTimer;

    public RegisterPresenter(RegisterContract.RegisterView view) {
        super(new RegisterModelImpl(), view, false);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void sendSmsCode(Context context, String phone) {
        // A null or empty number stops here with a toast, before any request.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.show(context.getString(R.string.shoujihaonotempty));
            return;
        }
        getModel().checkSmsBeforeSend(SMS_TYPE_REGISTER, phone, new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                VerificationDialog dialog = new VerificationDialog(context);
                // The SMS is sent only after the user passes the dialog, with the dialog's ticket
                // and the same phone.
                dialog.setCallback(ticket -> sendSms(phone, ticket));
                dialog.show();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void sendSms(String phone, String ticket) {
        getModel().sendSms(SMS_TYPE_REGISTER, phone, ticket, new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                startCountdown();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void startCountdown() {
        // 60 seconds in one-second steps; the remaining time is divided down to whole seconds,
        // e.g. 59998 ms shows 59, and onFinish tells the view to reset.
        countDownTimer = new CountDownTimer(SMS_COUNTDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view can be detached before a tick fires, hence the null check here and in
                // onFinish.
                if (getView() != null) getView().onCountdownTick((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (getView() != null) getView().onSmsCountdownReset();
            }
        }.start();
    }

    /**
     * account 为登录用的帐号（手机号模式下即手机号）
     */
    public void register(String account, String phone, String smsCode, String password, String nickname,
                         String codeWord, String inviteCode) {
        if (getView() != null) getView().showLoading();
        getModel().registerPhone(phone, smsCode, password, nickname, "", "", codeWord, inviteCode,
                new RegisterCallback<PhoneRegisterResp>() {
                    @Override
                    public void onDataSuccess(PhoneRegisterResp data) {
                        // The caller's account, not the phone, is handed back with the password.
                        if (getView() != null) getView().onRegisterSuccess(account, "", password);
                    }
                });
    }

    /**
     * 帐号注册（没有手机号）：成功后交给注册成功页
     */
    public void registerAccount(String loginName, String password, String nickname, String codeWord, String inviteCode) {
        if (getView() != null) getView().showLoading();
        getModel().registerAccount(loginName, password, nickname, codeWord, inviteCode,
                new RegisterCallback<PhoneRegisterResp>() {
                    @Override
                    public void onDataSuccess(PhoneRegisterResp data) {
                        if (getView() != null) {
                            // The numeric uid from the answer is turned into a string and passed
                            // with the server's login name and the password.
                            getView().onAccountRegistered(String.valueOf(data.getUid()), data.getLoginname(), password);
                        }
                    }
                });
    }

    public void registerBindEmail(String phone, String email, String password, String smsCode) {
        if (getView() != null) getView().showLoading();
        getModel().registerPhoneBindEmail(phone, email, password, smsCode, new RegisterCallback<PhoneRegisterBindEmailResp>() {
            @Override
            public void onDataSuccess(PhoneRegisterBindEmailResp data) {
                // Here the phone itself is reported as the account.
                if (getView() != null) getView().onRegisterSuccess(phone, "", password);
            }
        });
    }

    /** A register answer: an error is shown; either way the loading ends and the form is told. */
    private abstract class RegisterCallback<T> extends DataCallback<T> {
        /**
         * Only the error handling and finish are shared; each register call supplies its own
         * success.
         */
        @Override
        public void onDataError(String msg) {
            ToastHelper.show(msg);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (getView() != null) {
                getView().hideLoading();
                getView().onRegisterFinished();
            }
        }
    }
}
