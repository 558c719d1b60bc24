/*
 * Sends login requests and turns each successful answer into a current-user record. Every login
 * path ends in handleLoginResp. When the server asks for a local wipe, it clears local tables and
 * acknowledges before fetching the current user. The user fetch retries once after 300 ms and then
 * reports success or error. On every path the callback gets onFinish after onSuccess, onError or
 * the authenticator hook. Each request uses this model as its cancel tag, and the SMS check and
 * send calls pass the caller's callback straight to the request.
 */
package app.net;

import com.blankj.utilcode.util.ThreadUtils;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.request.SmsBeforeCheckReq;
import com.nortanex.httpclient.model.request.SmsLoginReq;
import com.nortanex.httpclient.model.request.SmsSendReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.request.WipeAckReq;
import com.nortanex.httpclient.model.response.LoginResp;
import com.nortanex.httpclient.model.response.UserCurrResp;

public class LoginModelImpl extends LoginContract.LoginModel {

    @Override
    public void loginSimple(
            final String account,
            final String password,
            final Callback2<UserCurrResp> callback2
    ) {
        // A null code makes this a plain password login, but it keeps the error handling of
        // loginWithCode, including the 40001–40003 branch.
        loginWithCode(account, password, null, callback2);
    }

    @Override
    public void loginWithCode(
            final String account,
            final String password,
            final String code,
            final Callback2<UserCurrResp> callback2
    ) {
        LoginReq.createWithCode(password, account, code)
                .setCancelTag(this)
                .post(new SimpleDataCallback<LoginResp>() {
                    @Override
                    public void onDataSuccess(LoginResp data) {
                        handleLoginResp(data, callback2);
                    }

                    @Override
                    public void notifyResult(BaseResp<LoginResp> resp) {
                        // A null response counts as code 0 with no message, so it falls through to
                        // onError(null).
                        int code = resp == null ? 0 : resp.getCode();
                        String msg = resp == null ? null : resp.getMsg();
                        // Codes 40001 to 40003 reach onGoogleAuthRequired only when the callback
                        // is a LoginCallback. Any other callback receives them as an ordinary
                        // error.
                        if ((code == 40001 || code == 40002 || code == 40003)
                                && callback2 instanceof LoginContract.LoginCallback) {
                            LoginResp data = resp == null ? null : resp.getData();
                            ((LoginContract.LoginCallback) callback2).onGoogleAuthRequired(code, msg, data);
                            // onError is skipped here but onFinish still runs, so LoginPresenter
                            // dismisses its progress indicator in this case as well.
                            callback2.onFinish();
                            return;
                        }
                        callback2.onError(msg);
                        callback2.onFinish();
                    }

                    @Override
                    public void onDataError(String msg) {
                        callback2.onError(msg);
                        callback2.onFinish();
                    }
                });
    }

    @Override
    public void loginWithPassword(
            final String account,
            final String password,
            final Callback2<UserCurrResp> callback2
    ) {
        LoginReq.create(password, account)
                .setCancelTag(this)
                .post(plainLoginCallback(callback2));
    }

    @Override
    public void loginWithSms(
            final String phone,
            final String smsCode,
            final Callback2<UserCurrResp> callback2
    ) {
        new SmsLoginReq(phone, smsCode)
                .setCancelTag(this)
                .post(plainLoginCallback(callback2));
    }

    /** Hands the login answer on; errors (4000x codes too) arrive as plain errors. */
    private SimpleDataCallback<LoginResp> plainLoginCallback(final Callback2<UserCurrResp> callback2) {
        return new SimpleDataCallback<LoginResp>() {

            @Override
            public void onDataSuccess(LoginResp data) {
                handleLoginResp(data, callback2);
            }

            @Override
            public void onDataError(String msg) {
                callback2.onError(msg);
                callback2.onFinish();
            }
        };
    }

    private void handleLoginResp(LoginResp data, Callback2<UserCurrResp> callback2) {
        // With the wipe flag set, clearLocalSession(false) clears only the local database tables;
        // the in-memory user, IM connection and cookies stay. The acknowledgement is then posted,
        // and the user fetch follows whether it succeeds or fails.
        if (data != null && data.isWipeLocal()) {
            LogoutPresenter.clearLocalSession(false);
            new WipeAckReq().setCancelTag(this).post(new SimpleDataCallback<Void>() {
                @Override
                public void onDataSuccess(Void data) {
                    fetchCurrentUser(callback2);
                }

                @Override
                public void onDataError(String msg) {
                    fetchCurrentUser(callback2);
                }
            });
            // Returning here keeps fetchCurrentUser from being started a second time by the line
            // below.
            return;
        }
        fetchCurrentUser(callback2);
    }

    private void fetchCurrentUser(Callback2<UserCurrResp> callback2) {
        // Starting at retry 0 allows at most two user requests per login.
        fetchCurrentUserWithRetry(callback2, 0);
    }

    private void fetchCurrentUserWithRetry(Callback2<UserCurrResp> callback2, int retry) {
        new UserCurrReq().setCancelTag(this).get(new SimpleDataCallback<UserCurrResp>() {
            @Override
            public void onDataSuccess(UserCurrResp data) {
                callback2.onSuccess(data);
                callback2.onFinish();
            }

            @Override
            public void onDataError(String msg) {
                if (retry < 1) {
                    // Example: a first failure (retry 0) schedules one more request 300 ms later
                    // on the UI thread with retry 1. If that fails too, its message is reported
                    // and the callback finishes.
                    ThreadUtils.runOnUiThreadDelayed(() -> fetchCurrentUserWithRetry(callback2, retry + 1), 300L);
                    return;
                }
                callback2.onError(msg);
                callback2.onFinish();
            }
        });
    }

    @Override
    public void checkSmsBeforeSend(String checkType, String phone, DataCallback<String> callback) {
        // The caller's DataCallback receives the raw answer directly, with no onFinish bookkeeping
        // added here; sendSms below works the same way.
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
}
