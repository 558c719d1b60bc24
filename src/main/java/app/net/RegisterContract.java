/*
 * Declares the registration MVP contract. Unlike the login and logout contracts, the model and the
 * isAddBack2Top flag are passed in by the caller. The model offers phone registration with an SMS
 * code, account registration with only a login name, email binding, and the SMS check and send
 * pair, each answering through a DataCallback. The view receives the registered credentials,
 * countdown ticks, loading state and a finish signal. Its two default methods are empty, so a view
 * need not implement them.
 */
package app.net;

import com.nortanex.httpclient.model.response.PhoneRegisterBindEmailResp;
import com.nortanex.httpclient.model.response.PhoneRegisterResp;

public interface RegisterContract {
    abstract class RegisterPresenterBase extends BaseMvpPresenterWithView<RegisterModel, RegisterView> {

        /**
         * The model and flag are passed unchanged to the base presenter.
         */
        public RegisterPresenterBase(RegisterModel registerModel, RegisterView registerView, boolean isAddBack2Top) {
            super(registerModel, registerView, isAddBack2Top);
        }
    }

    abstract class RegisterModel extends BaseModel {
        /**
         * The flag is passed unchanged to BaseModel.
         */
        public RegisterModel(boolean isAddBack2Top) {
            super(isAddBack2Top);
        }

        // 【手机号注册】
        public abstract void registerPhone(
                String phone,
                String smsCode,
                String password,
                String nickname,
                String countryCode,
                String email,
                String codeWord,
                String inviteCode,
                DataCallback<PhoneRegisterResp> callback
        );

        /**
         * Takes the same check type and phone arguments as the login model's check.
         */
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

        // 【帐号注册】没有手机号，登录名单独发送
        public abstract void registerAccount(
                String loginName,
                String password,
                String nickname,
                String codeWord,
                String inviteCode,
                DataCallback<PhoneRegisterResp> callback
        );

        // 【绑定邮箱】
        public abstract void registerPhoneBindEmail(
                String phone,
                String email,
                String password,
                String smsCode,
                DataCallback<PhoneRegisterBindEmailResp> callback
        );
    }

    interface RegisterView extends BaseView {
        /**
         * The password is handed back along with the account and country code.
         */
        void onRegisterSuccess(String account, String countryCode, String password);

        void onCountdownTick(int second);

        void showLoading();

        void hideLoading();

        void onRegisterFinished();

        default void onSmsCountdownReset() {
        }

        /**
         * An account (no phone) was registered: its uid, login name and password.
         */
        default void onAccountRegistered(String uid, String loginName, String password) {
        }
    }
}
