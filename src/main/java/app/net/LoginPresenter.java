/*
 * Drives the login screens. It checks input, shows a progress indicator and calls LoginModelImpl.
 * On success, onLoginSuccess saves the user, starts the IM client and opens the main screen.
 * Code-based login can loop through an authenticator dialog that calls loginWithCode again with
 * the six-character code typed in. loginWithAccount tries a primary account, then an optional
 * second one, with a shared flag so that only one outcome is handled. Sending an SMS first checks
 * the phone, then shows a verification dialog to get a ticket, then sends with check type "3" or
 * "2" and reports through the stored SmsCallback.
 */
package app.net;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.lanrafen.account.AccountConfig;
import com.lanrafen.account.R;
import com.lanrafen.verification.widget.VerificationDialog;
import com.nortanex.db.DbManager;
import com.nortanex.imclient.ImClient;
import com.nortanex.androidutils.util.ViewUtils;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.db.dao.CurrUserCrud;
import com.nortanex.httpclient.model.response.LoginResp;
import com.nortanex.httpclient.model.response.UserCurrResp;

public class LoginPresenter extends LoginContract.LoginPresenterBase {
    /**
     * Cancelled in onDestroy when it is non-null.
     */
    private LoadingTask loadingTask;
    private final int smsCountdownSeconds = 60;
    /**
     * Set by sendSmsCode and read by the SMS send callbacks. It is cleared in onDestroy, so an
     * answer arriving after destroy calls no callback.
     */
    private LoginContract.SmsCallback smsCallback;

    public LoginPresenter(LoginContract.LoginView loginView) {
        super(loginView);
    }

    @Override
    public void onDestroy() {
        smsCallback = null;
        if (loadingTask != null) loadingTask.cancel();
        super.onDestroy();
    }

    public void loginWithViews(TextView tv_account, TextView tv_password, final Activity activity) {
        // ViewUtils.getText reads both fields, and loginWithCode then rejects empty values.
        login(ViewUtils.getText(tv_account), ViewUtils.getText(tv_password), activity);
    }

    public void login(final String account, final String password, final Activity activity) {
        loginWithCode(account, password, null, activity);
    }

    public void loginWithCode(final String account, final String password, final String code, final Activity activity) {
        // The account is checked first, so when both fields are empty only the account message
        // appears. The messages come from the activity, so activity must be non-null here.
        if (TextUtils.isEmpty(account)) {
            ToastHelper.show(activity.getString(R.string.zhanghaonotempty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastHelper.show(activity.getString(R.string.mimanotempty));
            return;
        }

        // The progress shown here is dismissed in onFinish, which LoginModelImpl calls at the end
        // of every outcome, including the authenticator case.
        UploadProgress.show(activity, activity.getString(R.string.logining));
        getModel().loginWithCode(account, password, code, new LoginContract.LoginCallback() {
            @Override
            public void onSuccess(UserCurrResp data) {
                onLoginSuccess(data, account);
            }

            @Override
            public void onGoogleAuthRequired(int code, String msg, LoginResp data) {
                // onFinish follows this call and dismisses the progress indicator, while the
                // dialog stays open.
                showGoogleAuthDialog(activity, account, password, code, msg, data);
            }

            @Override
            public void onError(String msg) {
                showLoginError(activity, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                UploadProgress.dismiss();
            }
        });
    }

    private void showGoogleAuthDialog(final Activity activity,
                                       final String account,
                                       final String password,
                                       final int code,
                                       final String msg,
                                       final LoginResp resp) {
        // The passed activity is preferred. If it is null, finishing or destroyed, the top
        // activity is tried. If that is unusable too, only a toast appears, using the title string
        // when msg is empty.
        Activity preferActivity = activity;
        if (preferActivity == null || preferActivity.isFinishing() || preferActivity.isDestroyed()) {
            preferActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        }
        if (preferActivity == null || preferActivity.isFinishing() || preferActivity.isDestroyed()) {
            ToastHelper.show(TextUtils.isEmpty(msg) ? getStringSafe(R.string.google_auth_title) : msg);
            return;
        }
        final Activity dialogActivity = preferActivity;

        // Code 40001 selects bind mode, with QR image, secret and helper actions. Codes 40002 and
        // 40003 show only the code entry, and 40003 also shows the server message as an error.
        final boolean bindMode = code == 40001;
        View view = LayoutInflater.from(dialogActivity).inflate(R.layout.account_google_auth_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_google_auth_title);
        TextView tvTip = view.findViewById(R.id.tv_google_auth_tip);
        ImageView ivQr = view.findViewById(R.id.iv_google_auth_qr);
        TextView tvSecret = view.findViewById(R.id.tv_google_auth_secret);
        final EditText etCode = view.findViewById(R.id.et_google_auth_code);
        final TextView tvErr = view.findViewById(R.id.tv_google_auth_err);
        LinearLayout llActions = view.findViewById(R.id.ll_google_auth_actions);
        TextView tvOpen = view.findViewById(R.id.tv_google_auth_open);
        TextView tvCopy = view.findViewById(R.id.tv_google_auth_copy);

        tvTitle.setText(dialogActivity.getString(bindMode ? R.string.google_auth_bind_title : R.string.google_auth_title));
        tvTip.setText(dialogActivity.getString(bindMode ? R.string.google_auth_bind_tip : R.string.google_auth_tip));
        etCode.setHint(dialogActivity.getString(R.string.google_auth_code_hint));

        // otpauth and secret are read whenever resp exists, but only the bind-mode actions use
        // them.
        final String otpauth = resp == null ? null : resp.otpauth;
        final String secret = resp == null ? null : resp.secret;
        if (bindMode && resp != null) {
            // When the image is missing or cannot be decoded, the QR view is left as the layout
            // defines it.
            Bitmap bitmap = decodeQrImage(resp.qrImage);
            if (bitmap != null) {
                ivQr.setImageBitmap(bitmap);
                ivQr.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(secret)) {
                tvSecret.setText(dialogActivity.getString(R.string.google_auth_secret, secret));
                tvSecret.setVisibility(View.VISIBLE);
            }
            llActions.setVisibility(View.VISIBLE);
            tvOpen.setOnClickListener(v0 -> onOpenAuthenticatorClick(dialogActivity, otpauth, tvErr, v0));
            tvCopy.setOnClickListener(v0 -> onCopySecretClick(dialogActivity, secret, tvErr, v0));
        }

        if (code == 40003 && !TextUtils.isEmpty(msg)) {
            tvErr.setText(msg);
            tvErr.setVisibility(View.VISIBLE);
        }

        // Both buttons get null listeners here. The positive button is wired after show(), because
        // getButton returns it only once the dialog is shown. Its own listener does not dismiss
        // the dialog, so a wrong code keeps the dialog open.
        final AlertDialog dialog = new AlertDialog.Builder(dialogActivity, R.style.GoogleAuthDialog)
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(bindMode ? R.string.google_auth_bind_ok : R.string.confirm, null)
                .create();
        dialog.show();

        final Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveBtn.setOnClickListener(v -> onGoogleAuthConfirm(etCode, tvErr, dialogActivity, dialog, account, password, v));
    }

    /**
     * Click adapters that forward to the helpers below; the clicked view is not used.
     */
    private void onOpenAuthenticatorClick(Activity activity, String otpauth, TextView tvErr, View v) {
        openAuthenticatorApp(activity, otpauth, tvErr);
    }

    private void onCopySecretClick(Activity activity, String secret, TextView tvErr, View v) {
        copySecretToClipboard(activity, secret, tvErr);
    }

    private void onGoogleAuthConfirm(EditText etCode,
                                     TextView tvErr,
                                     Activity activity,
                                     AlertDialog dialog,
                                     String account,
                                     String password,
                                     View v) {
        // Surrounding spaces are trimmed before the length check. For example, " 123456 " passes,
        // while "12345" shows the hint as an error and keeps the dialog open. Only the length is
        // checked.
        String inputCode = etCode.getText() == null ? "" : etCode.getText().toString().trim();
        if (inputCode.length() != 6) {
            tvErr.setText(activity.getString(R.string.google_auth_code_hint));
            tvErr.setVisibility(View.VISIBLE);
            return;
        }
        dialog.dismiss();
        // Runs the whole login again with the same credentials plus this code, so another 4000x
        // answer opens a fresh dialog.
        loginWithCode(account, password, inputCode, activity);
    }

    /**
     * Reads from the application context, because this is used when no activity is usable. Any
     * failure yields an empty string.
     */
    private static String getStringSafe(int resId) {
        try {
            return com.blankj.utilcode.util.Utils.getApp().getString(resId);
        } catch (Exception ignored) {
            return "";
        }
    }

    private void openAuthenticatorApp(Activity activity, String otpauth, TextView tvErr) {
        // With no otpauth URI the click does nothing.
        if (TextUtils.isEmpty(otpauth)) {
            return;
        }
        try {
            // If no app can handle the URI, startActivity throws, and the error text is shown
            // inside the dialog instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(otpauth));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception ignored) {
            tvErr.setText(activity.getString(R.string.google_auth_no_authenticator));
            tvErr.setVisibility(View.VISIBLE);
        }
    }

    private void copySecretToClipboard(Activity activity, String secret, TextView tvErr) {
        if (TextUtils.isEmpty(secret)) {
            return;
        }
        try {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                // The toast appears only when a clipboard service was found. A failure shows the
                // copy error inside the dialog.
                cm.setPrimaryClip(ClipData.newPlainText("secret", secret));
                ToastHelper.show(activity.getString(R.string.google_auth_secret_copied));
            }
        } catch (Exception ignored) {
            tvErr.setText(activity.getString(R.string.google_auth_copy_failed));
            tvErr.setVisibility(View.VISIBLE);
        }
    }

    private static Bitmap decodeQrImage(String qrImage) {
        if (TextUtils.isEmpty(qrImage)) {
            return null;
        }
        try {
            String base64 = qrImage;
            // A data-URI prefix is stripped. For "data:image/png;base64,AAAA", the index of
            // "base64," plus its 7 characters leaves "AAAA".
            int index = base64.indexOf("base64,");
            if (index >= 0) {
                base64 = base64.substring(index + 7);
            }
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image. Invalid Base64 throws
            // and is caught, which also gives null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception ignored) {
            return null;
        }
    }

    public void loginWithAccount(
            final String account,
            final String optionalAccount,
            final String password,
            final Activity activity
    ) {
        // Here the password is checked before the account, the reverse of loginWithCode. The
        // account check fails only when both account fields are empty.
        if (TextUtils.isEmpty(password)) {
            ToastHelper.show(activity.getString(R.string.mimanotempty));
            return;
        }
        if (TextUtils.isEmpty(account) && TextUtils.isEmpty(optionalAccount)) {
            ToastHelper.show(activity.getString(R.string.zhanghaonotempty));
            return;
        }

        // Example: account "" with optional "bob" logs in as bob with no fallback. Account "ann"
        // with optional "bob" tries ann, then bob on error. Equal values give no fallback.
        String realAccount = TextUtils.isEmpty(account) ? optionalAccount : account;
        final String fallbackAccount = TextUtils.isEmpty(optionalAccount) || TextUtils.equals(realAccount, optionalAccount)
                ? null
                : optionalAccount;
        final String primaryAccount = realAccount;

        UploadProgress.show(activity, activity.getString(R.string.logining));

        // A one-element array gives the anonymous callbacks a shared, changeable flag. Once it is
        // set, every later callback returns at once, so only one result is shown.
        final boolean[] done = new boolean[]{false};
        // loginSimple goes through the code-login path. This callback is not a LoginCallback, so
        // 4000x codes arrive as errors and can start the fallback attempt.
        getModel().loginSimple(realAccount, password, new BaseModel.Callback2<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp data) {
                if (done[0]) return;
                done[0] = true;
                onLoginSuccess(data, primaryAccount);
                // Progress is dismissed in each branch by hand, because neither callback here
                // overrides onFinish.
                UploadProgress.dismiss();
            }

            @Override
            public void onError(String msg) {
                if (done[0]) return;
                if (TextUtils.isEmpty(fallbackAccount)) {
                    showLoginError(activity, msg);
                    done[0] = true;
                    UploadProgress.dismiss();
                    return;
                }
                // The first error message is dropped; the user sees only the fallback attempt's
                // result.
                getModel().loginSimple(fallbackAccount, password, new BaseModel.Callback2<UserCurrResp>() {
                    @Override
                    public void onSuccess(UserCurrResp data) {
                        if (done[0]) return;
                        done[0] = true;
                        onLoginSuccess(data, fallbackAccount);
                        UploadProgress.dismiss();
                    }

                    @Override
                    public void onError(String msg2) {
                        if (done[0]) return;
                        showLoginError(activity, msg2);
                        done[0] = true;
                        UploadProgress.dismiss();
                    }
                });
            }
        });
    }

    public void loginWithPasswordOnly(
            final String account,
            final String password,
            final Activity activity
    ) {
        if (TextUtils.isEmpty(account)) {
            ToastHelper.show(activity.getString(R.string.zhanghaonotempty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastHelper.show(activity.getString(R.string.mimanotempty));
            return;
        }

        UploadProgress.show(activity, activity.getString(R.string.logining));
        // Shares loginCallback with the SMS login, so both end the same way.
        getModel().loginWithPassword(account, password, loginCallback(account, activity));
    }

    /** Goes on to onLoginSuccess, or shows the error; the progress is dismissed either way. */
    private BaseModel.Callback2<UserCurrResp> loginCallback(final String account, final Activity activity) {
        return new BaseModel.Callback2<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp data) {
                onLoginSuccess(data, account);
            }

            @Override
            public void onError(String msg) {
                showLoginError(activity, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                UploadProgress.dismiss();
            }
        };
    }

    /**
     * Logs in with a phone and the SMS code sent to it; goes on as a password login does.
     */
    public void loginWithSmsCode(final String phone, final String smsCode, final Activity activity) {
        // Only the SMS code is checked here, not the phone.
        if (TextUtils.isEmpty(smsCode)) {
            ToastHelper.show(activity.getString(R.string.hint_input_code));
            return;
        }

        UploadProgress.show(activity, activity.getString(R.string.logining));
        // The phone is passed as the account, so onLoginSuccess saves it.
        getModel().loginWithSms(phone, smsCode, loginCallback(phone, activity));
    }

    public void sendSmsCode(Context context, String phone, LoginContract.SmsCallback callback) {
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.show(context.getString(R.string.shoujihaonotempty));
            return;
        }
        // The callback is kept in a field because the answer arrives several asynchronous steps
        // later. A second call replaces the earlier callback.
        smsCallback = callback;
        checkPhoneRegistered(phone, context);
    }

    private void checkPhoneRegistered(String phone, Context context) {
        // A successful check opens the verification dialog and leads to a type "3" send. An error
        // whose message contains the given text leads to a type "2" send instead. Any other error
        // is only shown as a toast.
        getModel().checkSmsBeforeSend("3", phone, new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                showVerification(context, phone, false);
            }

            @Override
            public void onDataError(String msg) {
                if (msg.contains("手机号未注册")) {
                    showVerification(context, phone, true);
                } else {
                    ToastHelper.show(msg);
                }
            }
        });
    }

    private void showVerification(Context context, String phone, boolean isVerifyCode) {
        VerificationDialog dialog = new VerificationDialog(context);
        // The ticket the dialog returns is passed to the send request as its captcha ticket.
        dialog.setCallback(ticket -> onVerificationResult(isVerifyCode, phone, ticket));
        dialog.show();
    }

    private void onVerificationResult(boolean isVerifyCode, String phone, String ticket) {
        if (isVerifyCode) {
            sendSmsForVerify(phone, ticket);
        } else {
            sendRegisterSms(ticket, phone);
        }
    }

    private void sendRegisterSms(String ticket, String phone) {
        // A successful type "3" send reports isVerifyCode false.
        getModel().sendSms("3", phone, ticket, new DataCallback<String>() {

            @Override
            public void onDataSuccess(String data) {
                onSmsSent(data);
            }

            void onSmsSent(String data) {
                if (smsCallback != null) {
                    smsCallback.onSendSmsSuccess(false);
                }
            }

            @Override
            public void onDataError(String msg) {
                // When the type "3" send fails with a message containing this text, the same
                // ticket is reused for a type "2" send, which reports isVerifyCode true on
                // success.
                if (msg.contains("请先注册")) {
                    sendSmsForVerify(phone, ticket);
                } else {
                    ToastHelper.show(msg);
                }
            }
        });
    }

    private void sendSmsForVerify(String phone, String ticket) {
        // On an error, nothing is shown and smsCallback is not called.
        getModel().sendSms("2", phone, ticket, new DataCallback<String>() {

            @Override
            public void onDataSuccess(String data) {
                onSmsSent(data);
            }

            void onSmsSent(String data) {
                if (smsCallback != null) {
                    smsCallback.onSendSmsSuccess(true);
                }
            }

            @Override
            public void onDataError(String msg) {
            }
        });
    }

    /**
     * resp must be non-null, because its fields are read directly. The given account is what gets
     * saved for later logins.
     */
    public static void onLoginSuccess(UserCurrResp resp, String account) {
        // 保存账号
        LoginCache.saveAccount(account);

        // 保存当前用户信息
        CurrentUser.setId(resp.id);
        CurrentUser.setPhone(resp.phone);
        CurrentUser.setEmail(resp.email);
        // extData is stored as its JSON text.
        CurrentUser.setExtData(new Gson().toJson(resp.extData));
        // 保存用户信息
        CurrUserCrud.saveCurrUserResp(resp);
        // IM: re-register the dispatcher (logout removes it), then connect with the session token
        DbManager.init(com.blankj.utilcode.util.Utils.getApp());
        // The session cookie from the login exchange is handed to the IM client.
        ImClient.getInstance().start(CookieUtils.getSessionCookie());

        // 导航到首页
        AccountConfig.getNavigator().startMainActivity(com.blankj.utilcode.util.Utils.getApp());
    }

    private void showLoginError(Activity activity, String msg) {
        // A null or empty message falls back to the generic login-failed string.
        ToastHelper.show(TextUtils.isEmpty(msg) ? activity.getString(R.string.login_fail) : msg);
    }
}
