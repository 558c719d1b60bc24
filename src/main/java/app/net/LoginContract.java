/*
 * Declares the login MVP contract. The presenter base always builds its model as a LoginModelImpl.
 * The abstract model lists the password, code, SMS login and SMS check/send operations, and each
 * one answers through a callback. LoginCallback is a Callback2 with one extra hook, which the
 * code-based login uses for server codes that need an authenticator step. SmsCallback reports
 * which SMS path succeeded.
 */
package app.net;

import com.nortanex.httpclient.model.response.LoginResp;
import com.nortanex.httpclient.model.response.UserCurrResp;

public interface LoginContract {
    abstract class LoginPresenterBase extends BaseMvpPresenterWithView<LoginModel, LoginView> {
        public LoginPresenterBase(LoginView view) {
            // The model is created here, so a presenter built on this base cannot supply a
            // different model.
            super(new LoginModelImpl(), view);
        }
    }

    abstract class LoginModel extends BaseModel {
        public abstract void loginSimple(
                String account,
                String password,
                Callback2<UserCurrResp> callback2
        );

        public abstract void loginWithCode(
                String account,
                String password,
                String code,
                Callback2<UserCurrResp> callback2
        );

        public abstract void loginWithPassword(
                String account,
                String password,
                Callback2<UserCurrResp> callback2
        );

        // 【短信验证码登录】
        public abstract void loginWithSms(
                String phone,
                String smsCode,
                Callback2<UserCurrResp> callback2
        );

        public abstract void checkSmsBeforeSend(
                String checkType,
                String phone,
                DataCallback<String> callback
        );

        public abstract void sendSms(
                String checkType,
                String phone,
                String captchaTicket,
                DataCallback<String> callback
        );
    }

    interface LoginView extends BaseView {
    }

    interface SmsCallback {
        /**
         * As LoginPresenter calls it, isVerifyCode is true after a send with check type "2" and
         * false after a send with check type "3".
         */
        void onSendSmsSuccess(boolean isVerifyCode);
    }

    abstract class LoginCallback extends BaseModel.Callback2<UserCurrResp> {
        /**
         * Empty by default, so a subclass that does not override it ignores the case.
         * LoginModelImpl calls it only when the callback it was given is a LoginCallback.
         */
        public void onGoogleAuthRequired(int errorCode, String msg, LoginResp data) {
        }
    }
}
