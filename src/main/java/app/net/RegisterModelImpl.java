/*
 * Maps each registration operation to one request, using this model as its cancel tag, and posts
 * it with the caller's callback, which handles both success and error.
 */
package app.net;

import com.nortanex.httpclient.model.request.PhoneRegisterBindEmailReq;
import com.nortanex.httpclient.model.request.PhoneRegisterReq;
import com.nortanex.httpclient.model.request.SmsBeforeCheckReq;
import com.nortanex.httpclient.model.request.SmsSendReq;
import com.nortanex.httpclient.model.response.PhoneRegisterBindEmailResp;
import com.nortanex.httpclient.model.response.PhoneRegisterResp;

public class RegisterModelImpl extends RegisterContract.RegisterModel {

    public RegisterModelImpl() {
        // Every instance is built with isAddBack2Top false.
        super(false);
    }

    @Override
    public void registerPhone(String phone, String smsCode, String password, String nickname, String countryCode, String email, String codeWord, String inviteCode, DataCallback<PhoneRegisterResp> callback) {
        // The request takes its arguments in a different order: password comes after countryCode,
        // and email, codeWord and inviteCode follow.
        new PhoneRegisterReq(phone, smsCode, nickname, countryCode, password, email, codeWord, inviteCode)
                .setCancelTag(this)
                .post(callback);
    }

    @Override
    public void registerAccount(String loginName, String password, String nickname, String codeWord, String inviteCode, DataCallback<PhoneRegisterResp> callback) {
        // No phone and no SMS code, as the old register page sends it.
        new PhoneRegisterReq("", "", nickname, "", password, "", codeWord, inviteCode)
                .setLoginname(loginName)
                .setCancelTag(this)
                .post(callback);
    }

    @Override
    public void checkSmsBeforeSend(String checkType, String phone, DataCallback<String> callback) {
        // Same request as the login model's check, so both flows send identical SMS checks.
        new SmsBeforeCheckReq(checkType, phone)
                .setCancelTag(this)
                .post(callback);
    }

    @Override
    public void sendSms(String checkType, String phone, String captchaTicket, DataCallback<String> callback) {
        new SmsSendReq(checkType, phone, captchaTicket)
                .setCancelTag(this)
                .post(callback);
    }

    @Override
    public void registerPhoneBindEmail(String phone, String email, String password, String smsCode, DataCallback<PhoneRegisterBindEmailResp> callback) {
        // Arguments are passed in the same order as received.
        new PhoneRegisterBindEmailReq(phone, email, password, smsCode)
                .setCancelTag(this)
                .post(callback);
    }
}
