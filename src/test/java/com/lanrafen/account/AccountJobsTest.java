/*
 * Robolectric tests that drive the app's account screens from the splash screen through login,
 * registration, SMS codes, password reset, account safety, settings and the shop tab, all against
 * a local StubServer whose base URL is set before each test. Tests seed and read the server's data
 * (users, config, the codes it records under "sms.<target>" and the captcha words it hands out) so
 * they can type correct values and check the outcome on the server side. Reaching the main screen
 * only bumps the mainStarts counter, and tearDown resets the static config the launcher fills. The
 * helper open consumes started intents in order, waitFor polls while idling the main looper, and
 * tap, find, withText and lastTextView walk view trees depth-first.
 */
package com.lanrafen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jalnetra.michat.feature.account.AccountEntry;
import com.jalnetra.michat.feature.account.pwd.ModifyPwdActivity;
import com.jalnetra.michat.feature.account.safe.AboutActivity;
import com.jalnetra.michat.feature.account.safe.AccountSafeActivity;
import com.jalnetra.michat.feature.account.safe.UnBindActivity;
import com.jalnetra.michat.feature.main.MainActivity;
import com.jalnetra.michat.feature.settings.SettingsActivity;
import com.jalnetra.michat.feature.splash.SplashActivity;
import com.jalnetra.michat.server.CaptchaRoutes;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.Totp;
import com.lanrafen.account.feature.bind_phone.BindPhoneActivity;
import com.lanrafen.account.feature.bind_phone.BindPhoneFragment;
import com.lanrafen.account.feature.login.LoginActivity;
import com.lanrafen.account.feature.login_sms.InputCodeFragment;
import com.lanrafen.account.feature.login_sms.InputPhoneFragment;
import com.lanrafen.account.feature.login_sms.SmsLoginActivity;
import com.lanrafen.account.feature.register.PhoneRegisterFragment;
import com.lanrafen.account.feature.register.RegisterActivity;
import com.lanrafen.account.feature.register.RegisterSuccessActivity;
import com.lanrafen.account.feature.register.question.FindPwdByQuestionActivity;
import com.lanrafen.account.feature.register.question.SecurityQuestionActivity;
import com.lanrafen.account.feature.retrieve_pwd.RetrievePwdActivity;
import com.lanrafen.verification.widget.VerificationDialog;
import com.nortanex.androidutils.feature.TioBrowserActivity;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.table.ChatList;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.client.IMState;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.net.AppConfig;
import app.net.CurrentUser;
import app.net.LoginCache;
import app.net.PasswordChecker;
import app.net.ProtectGuidePrefs;
import app.net.ServerConfig;

/**
 * The account jobs from the launcher (splash, then the login screen) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown; its data() holds the users,
     * config values and sent codes that tests seed and inspect.
     */
    private StubServer server;
    /**
     * How many times the navigator was asked for the main screen. JUnit makes a new instance per
     * test method, so it starts at zero, and a successful login is expected to make it exactly 1.
     */
    private int mainStarts;
    /**
     * Controller of the activity most recently built by open, kept so a test can drive that
     * screen's lifecycle later, as the bind test does with pause and resume.
     */
    private ActivityController<?> lastOpened;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // start returns the server's base URL, and ServerConfig points the app's HTTP calls at it.
        ServerConfig.setBaseUrl(server.start());
        // The cookie jar is static, so a session cookie set in an earlier test would otherwise be
        // sent to this test's server.
        HttpClient.getCookieJar().clear();
        // The main screen is never really opened; the navigator only counts, which is how every
        // test detects a finished login or registration.
        AccountConfig.setNavigator(context -> mainStarts++);
        // The words map is static; clearing it means word() sees only captchas handed out during
        // this test.
        CaptchaRoutes.WORDS.clear();
    }

    @After
    public void tearDown() throws Exception {
        // a login starts the IM link; its main-thread event posts must run before the test ends, or
        // the shared event bus's poster waits for ever
        ImClient.getInstance().disconnect();
        // Waits up to about 3 s for the IM client to report DISCONNECTED before the looper runs
        // its pending posts.
        waitFor(() -> ImClient.getInstance().getState() == IMState.DISCONNECTED);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        // The server stops only after the IM link is down, so no request or event is still in
        // flight against it.
        server.stop();
        // what the launcher set from this server's config
        AppConfig.ConfigValues.values = null;
        PasswordChecker.enabled = false;
        AccountConfig.phoneRegisterEnabled = true;
        ConfigStore.getInstance().setParams(null);
    }

    /** In account mode (config) the account registers with its questions; the success page logs in. */
    @Test
    public void registerAccountWithQuestionsThenSuccessPageLogsIn() throws Exception {
        // Setting "register.phone.enable" to "2" makes the register form come up in account mode,
        // which the assert on phoneMode below checks.
        server.data().config.put("register.phone.enable", "2");
        tap(launch(), R.string.acct_register);
        RegisterActivity page = open(RegisterActivity.class);
        // The register page's first fragment is the form whose observable fields the test sets
        // directly.
        PhoneRegisterFragment form = (PhoneRegisterFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertFalse(form.phoneMode.get());
        form.account.set("bob_01");
        form.nick.set("Bob");
        form.pwd.set("secret12");
        // The security-question row starts the picker for a result; peeking keeps its intent in
        // the page's queue so the result can be delivered against that same request.
        form.getView().findViewById(R.id.rl_security_question).performClick();
        Intent pick = shadowOf(page).peekNextStartedActivity();
        // open takes the picker's intent from the application's queue, which peeking left in
        // place.
        SecurityQuestionActivity picker = open(SecurityQuestionActivity.class);
        // The third spinner holds one entry only once the question list has arrived from the
        // server.
        waitFor(() -> ((android.widget.Spinner) picker.findViewById(R.id.security_question_spinner_three)).getCount() == 1);
        ((EditText) picker.findViewById(R.id.security_question_one_et)).setText("Paris");
        ((EditText) picker.findViewById(R.id.security_question_two_et)).setText("Ann");
        ((EditText) picker.findViewById(R.id.security_question_three_et)).setText("No. 1");
        picker.findViewById(R.id.security_question_done).performClick();
        // Robolectric does not route a finished activity's result, so the picker's result intent
        // is handed back to the register page by hand.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Clicks the last TextView found under protocolView, then idles so anything its click
        // handler posts runs before register is pressed.
        lastTextView(form.getView().findViewById(R.id.protocolView)).performClick();
        ShadowLooper.idleMainLooper();
        // The register button is the first QMUIRoundButton found depth-first in the form's view
        // tree.
        find(form.getView(), QMUIRoundButton.class).performClick();
        waitFor(() -> server.data().userByLogin("bob_01") != null);

        StubData.User bob = server.data().userByLogin("bob_01");
        assertEquals("Bob", bob.nick);
        // In account mode no phone is sent, so the stored phone is empty.
        assertEquals("", bob.phone);
        // Answers are keyed by question position, "1" to "3", matching the three text fields
        // filled in the picker.
        assertEquals("Paris", bob.answers.get("1"));
        assertEquals("No. 1", bob.answers.get("3"));
        // A successful registration finishes the register page and starts the success page that
        // open then builds.
        waitFor(page::isFinishing);
        RegisterSuccessActivity success = open(RegisterSuccessActivity.class);
        // The success page shows the id the server assigned to the new user.
        assertEquals(String.valueOf(bob.id), ((TextView) success.findViewById(R.id.tv_my_uid)).getText().toString());
        assertTrue(((TextView) success.findViewById(R.id.tv_uid)).getText().toString().contains("MiChat"));
        // The success page's first Button logs in, which the navigator counts.
        find(success.getWindow().getDecorView(), Button.class).performClick();
        waitFor(() -> mainStarts == 1);
        assertEquals(1, mainStarts);
    }

    /** The phone register page gets an SMS code behind the captcha, and the code registers the phone. */
    @Test
    public void registerByPhoneWithSmsCode() throws Exception {
        // No register config is set here, so the form keeps its default phone mode; tearDown also
        // puts phoneRegisterEnabled back to true.
        tap(launch(), R.string.acct_register);
        RegisterActivity page = open(RegisterActivity.class);
        PhoneRegisterFragment form = (PhoneRegisterFragment) page.getSupportFragmentManager().getFragments().get(0);
        form.phone.set("13800000001");
        // The get-code link opens the captcha dialog; only after passCaptcha does the server send
        // a code and record it under "sms.13800000001".
        tap(form.getView(), R.string.acct_get_code);
        passCaptcha();
        waitFor(() -> server.data().config.get("sms.13800000001") != null);

        // The code is read back from the server's config map, where it was recorded when sent.
        form.code.set(server.data().config.get("sms.13800000001"));
        form.nick.set("Erin");
        form.pwd.set("secret12");
        lastTextView(form.getView().findViewById(R.id.protocolView)).performClick();
        ShadowLooper.idleMainLooper();
        // The search is limited to the form, so it finds the form's own button with this text.
        tap(form.getView(), R.string.acct_register);
        // Phone registration leads straight to the main screen, so mainStarts becomes 1 without a
        // success page.
        waitFor(() -> mainStarts == 1);
        assertEquals("13800000001", server.data().userByLogin("13800000001").phone);
        assertEquals(1, mainStarts);
    }

    /** A wrong password stays on the page; the right one (salted as the config says) goes on to the main screen. */
    @Test
    public void passwordLogin() throws Exception {
        // The stored password is a hash salted with the key in the server's config, as hash()
        // below computes it.
        server.data().addUserWithPassword("carol", "pw123456", "Carol");
        LoginActivity page = launch();
        QMUIRoundButton ok = find(page.getWindow().getDecorView(), QMUIRoundButton.class);
        page.account.set("carol");
        ShadowLooper.idleMainLooper();
        // With only the account filled the button stays disabled; both fields are needed.
        assertFalse(ok.isEnabled());
        page.password.set("wrong");
        ShadowLooper.idleMainLooper();
        ok.performClick();
        // The condition is never true, so this waits the full 60 rounds of 50 ms, about 3 s,
        // letting the reply to the wrong password arrive before asserting that nothing opened.
        waitFor(() -> false);
        assertEquals(0, mainStarts);

        page.password.set("pw123456");
        ShadowLooper.idleMainLooper();
        ok.performClick();
        waitFor(() -> mainStarts == 1);
        assertEquals(1, mainStarts);
        // A successful login stores the account name as the last one used.
        assertEquals("carol", LoginCache.getLastAccount());
    }

    /** An account with an authenticator gets the code dialog (server code 40002); the right code logs in. */
    @Test
    public void twoFactorAccountAsksForCode() throws Exception {
        StubData.User dave = server.data().addUserWithPassword("dave", "pw123456", "Dave");
        // Giving the user an authenticator secret makes the server ask for a second factor instead
        // of finishing the login.
        dave.authSecret = Totp.newSecret();
        LoginActivity page = launch();
        page.account.set("dave");
        page.password.set("pw123456");
        ShadowLooper.idleMainLooper();
        find(page.getWindow().getDecorView(), QMUIRoundButton.class).performClick();
        // Waits for the latest dialog to be the one holding the auth title view, not merely any
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_google_auth_title) != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.google_auth_title),
                ((TextView) dialog.findViewById(R.id.tv_google_auth_title)).getText().toString());
        assertEquals(0, mainStarts);

        ((EditText) dialog.findViewById(R.id.et_google_auth_code)).setText(Totp.currentCode(dave.authSecret));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> mainStarts == 1);
        assertEquals(1, mainStarts);
    }

    /** The code sent to the phone logs in; a wrong code is refused. */
    @Test
    public void smsCodeLogin() throws Exception {
        // The phone is set on the user so the SMS login can find the account by it.
        server.data().addUserWithPassword("frank", "pw123456", "Frank").phone = "13800000002";
        tap(launch(), R.string.acct_sms_login);
        SmsLoginActivity page = open(SmsLoginActivity.class);
        InputPhoneFragment phone = (InputPhoneFragment) page.getSupportFragmentManager().getFragments().get(0);
        phone.phoneNumber.set("13800000002");
        ShadowLooper.idleMainLooper();
        tap(phone.getView(), R.string.acct_get_code);
        passCaptcha();
        waitFor(() -> server.data().config.get("sms.13800000002") != null);
        // The code page is the activity's second fragment, shown once the code has been sent.
        InputCodeFragment code = (InputCodeFragment) page.getSupportFragmentManager().getFragments().get(1);
        waitFor(code::isVisible);
        assertTrue(code.isVisible());

        code.code.set("000000");
        tap(code.getView(), R.string.acct_login);
        // The expected toast text is compared exactly, so any change to the server's message
        // breaks this wait and assert.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mainStarts);

        code.code.set(server.data().config.get("sms.13800000002"));
        tap(code.getView(), R.string.acct_login);
        waitFor(() -> mainStarts == 1);
        assertEquals(1, mainStarts);
        // After an SMS login the phone number is stored as the last account.
        assertEquals("13800000002", LoginCache.getLastAccount());
    }

    /** Logged out, the reset page sends a code to the phone; a wrong code is refused, the right one sets the login hash. */
    @Test
    public void forgotPasswordByPhoneCode() throws Exception {
        StubData.User gina = server.data().addUserWithPassword("gina", "old12345", "Gina");
        gina.phone = "13800000003";
        // The old hash is kept so the test can tell when the server replaces it.
        String old = gina.pwd;
        // resetForm leaves the form with the code sent, the phone typed and the new password in
        // both fields; only the code field is left to fill.
        View form = resetForm("13800000003", "new12345");
        ((EditText) form.findViewById(R.id.et_sms)).setText("000000");
        tap(form, R.string.acct_confirm);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the stored hash unchanged.
        assertEquals(old, gina.pwd);

        ((EditText) form.findViewById(R.id.et_sms)).setText(server.data().config.get("sms.13800000003"));
        tap(form, R.string.acct_confirm);
        // Waits until the server has written a new hash, then compares it with the one computed
        // from the config salt.
        waitFor(() -> !old.equals(gina.pwd));
        assertEquals(hash("new12345"), gina.pwd);
        String done = form.getContext().getString(R.string.reset_pwd_success);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // open fails unless the reset started the login screen.
        open(LoginActivity.class);
    }

    /** With no salt in the config, a reset by code stores the hash that a login by phone sends. */
    @Test
    public void forgotPasswordWithoutConfigSalt() throws Exception {
        // Without the salt key the server config has no PWD_KEY entry, so both the reset and the
        // login below run with no config salt.
        server.data().config.remove(AccountEntry.PWD_KEY);
        // The login name is the phone number itself, so login() below finds this user rather than
        // creating one.
        server.data().addUserWithPassword("13800000005", "old12345", "Hal").phone = "13800000005";
        View form = resetForm("13800000005", "new12345");
        ((EditText) form.findViewById(R.id.et_sms)).setText(server.data().config.get("sms.13800000005"));
        tap(form, R.string.acct_confirm);
        waitFor(() -> form.getContext().getString(R.string.reset_pwd_success).equals(ShadowToast.getTextOfLatestToast()));
        // login only reaches the main screen if the hash the reset stored matches what a login by
        // phone sends.
        login("13800000005", "new12345");
    }

    /** With app.mibao on, forget-password asks the account's question; a wrong answer stays, the right one resets. */
    @Test
    public void forgotPasswordBySecurityQuestion() throws Exception {
        // With "app.mibao" set to "1", forget password opens the question page instead of the
        // phone reset form.
        server.data().config.put("app.mibao", "1");
        StubData.User hank = server.data().addUserWithPassword("hank", "old12345", "Hank");
        // Only question "2" has an answer, so that is the question the page asks for this user.
        hank.answers.put("2", "Ann");
        tap(launch(), R.string.acct_forget_pwd);
        FindPwdByQuestionActivity page = open(FindPwdByQuestionActivity.class);
        ((EditText) page.findViewById(R.id.username_et)).setText("hank");
        page.findViewById(R.id.btn_verify_username).performClick();
        waitFor(() -> page.findViewById(R.id.cl_question).getVisibility() == View.VISIBLE);
        ((EditText) page.findViewById(R.id.username_problem_cet)).setText("Bob");
        page.findViewById(R.id.btn_verify_question).performClick();
        waitFor(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.cl_password).getVisibility());

        ((EditText) page.findViewById(R.id.username_problem_cet)).setText("Ann");
        page.findViewById(R.id.btn_verify_question).performClick();
        waitFor(() -> page.findViewById(R.id.cl_password).getVisibility() == View.VISIBLE);
        ((EditText) page.findViewById(R.id.password_edit)).setText("new12345");
        ((EditText) page.findViewById(R.id.confirm_password_edit)).setText("new12345");
        page.findViewById(R.id.btn_update_pwd).performClick();
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        // The reset stores the hash salted with the config key, as hash() computes it.
        assertEquals(hash("new12345"), hank.pwd);
    }

    /** Account safety's password row: empty fields and a wrong old password are refused; the right one changes it. */
    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        // login creates the user, since none exists yet, and reaches the main screen.
        StubData.User ivy = login("ivy", "old12345");
        String old = ivy.pwd;
        ModifyPwdActivity page = fromAccountSafety(R.id.rl_modify_pwd, ModifyPwdActivity.class);
        // All three fields are empty, so the refusal is immediate and its toast is there without
        // waiting.
        page.findViewById(R.id.bt_save).performClick();
        assertEquals(page.getString(R.string.pwd_not_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_oldPwd)).setText("wrong123");
        ((EditText) page.findViewById(R.id.et_newPwd)).setText("new12345");
        ((EditText) page.findViewById(R.id.et_newPwdConfirm)).setText("new12345");
        page.findViewById(R.id.bt_save).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(old, ivy.pwd);

        ((EditText) page.findViewById(R.id.et_oldPwd)).setText("old12345");
        page.findViewById(R.id.bt_save).performClick();
        // Waits for the server to replace the hash once the right old password is sent.
        waitFor(() -> !old.equals(ivy.pwd));
        assertEquals(hash("new12345"), ivy.pwd);
    }

    /** With nothing bound, the phone and email rows bind one by code; the rows show it after. */
    @Test
    public void bindPhoneAndEmailFromAccountSafety() throws Exception {
        // login() must run once per test: it waits for mainStarts to be 1, so a second call would
        // fail its assert with a count of 2.
        StubData.User jack = login("jack", "pw123456");
        AccountSafeActivity safe = accountSafety();
        // Taken right after accountSafety, before later open calls overwrite lastOpened.
        ActivityController<?> safeScreen = lastOpened;
        TextView tel = safe.findViewById(R.id.tv_tel);
        // With no phone bound, the row shows the unbind string.
        assertEquals(safe.getString(R.string.unbind), tel.getText().toString());

        safe.findViewById(R.id.rl_tel).performClick();
        BindPhoneActivity bindPhone = open(BindPhoneActivity.class);
        BindPhoneFragment form = (BindPhoneFragment) bindPhone.getSupportFragmentManager().getFragments().get(0);
        form.phone.set("13800000004");
        tap(form.getView(), R.string.acct_get_code);
        passCaptcha();
        waitFor(() -> server.data().config.get("sms.13800000004") != null);
        form.code.set(server.data().config.get("sms.13800000004"));
        // The bind form also needs the account's password before the bind button acts.
        form.password.set("pw123456");
        ShadowLooper.idleMainLooper();
        tap(form.getView(), R.string.acct_bind);
        // The bind page finishes once the server accepts the bind.
        waitFor(bindPhone::isFinishing);
        assertEquals("13800000004", jack.phone);
        // The local current user is updated as well as the server's record.
        assertEquals("13800000004", CurrentUser.getPhone());

        safe.findViewById(R.id.rl_mail).performClick();
        // The mail row opens UnBindActivity, which here binds an email.
        UnBindActivity bindMail = open(UnBindActivity.class);
        ((EditText) bindMail.findViewById(R.id.et_account)).setText("jack@example.com");
        bindMail.findViewById(R.id.tv_get_code).performClick();
        passCaptcha();
        // Codes sent to an email are recorded under the same "sms." prefix as phone codes.
        waitFor(() -> server.data().config.get("sms.jack@example.com") != null);
        ((EditText) bindMail.findViewById(R.id.et_code)).setText(server.data().config.get("sms.jack@example.com"));
        bindMail.findViewById(R.id.bt_confirm).performClick();
        waitFor(bindMail::isFinishing);
        assertEquals("jack@example.com", jack.email);
        // Pausing and resuming the account safety screen makes it refill its rows; tel is the same
        // view captured earlier.
        safeScreen.pause().resume();
        assertEquals("13800000004", tel.getText().toString());
        assertEquals("jack@example.com", ((TextView) safe.findViewById(R.id.tv_mail)).getText().toString());
    }

    /** The security-question row saves the logged-in user's answers. */
    @Test
    public void securityQuestionsFromAccountSafety() throws Exception {
        StubData.User kate = login("kate", "pw123456");
        SecurityQuestionActivity page = fromAccountSafety(R.id.rl_security_question,
                com.jalnetra.michat.feature.user.securityquestion.SecurityQuestionActivity.class);
        // The first spinner holds one entry once the questions have loaded from the server.
        waitFor(() -> ((android.widget.Spinner) page.findViewById(R.id.security_question_spinner_one)).getCount() == 1);
        ((EditText) page.findViewById(R.id.security_question_one_et)).setText("Rome");
        ((EditText) page.findViewById(R.id.security_question_two_et)).setText("May");
        ((EditText) page.findViewById(R.id.security_question_three_et)).setText("No. 2");
        page.findViewById(R.id.security_question_done).performClick();
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        // The answers are saved against the logged-in user, keyed by position.
        assertEquals("Rome", kate.answers.get("1"));
        assertEquals("May", kate.answers.get("2"));
    }

    /** A login the server marks for wiping clears the local data and acknowledges it. */
    @Test
    public void serverRequestedWipe() throws Exception {
        // A saved chat row gives the wipe something to remove, so the empty check below means
        // something.
        ChatList chat = new ChatList();
        chat.setRegion("90001");
        ChatLinkDao.saveChat(chat);
        // A wipeLocal of 1 tells the client, on login, to clear its local data.
        server.data().addUserWithPassword("liam", "pw123456", "Liam").wipeLocal = 1;
        StubData.User liam = login("liam", "pw123456");
        // The server sets the flag back to 0 when the client acknowledges the wipe.
        waitFor(() -> liam.wipeLocal == 0);
        assertEquals(0, liam.wipeLocal);
        assertTrue(ChatLinkDao.findAll().isEmpty());
    }

    /** The agreement link opens the served page with the app's version; About and Settings show it and "newest". */
    @Test
    public void agreementAndVersion() throws Exception {
        // The agreement link starts the browser activity with the page's URL in its "url" extra.
        tap(launch(), R.string.acct_user_agreement);
        String url = open(TioBrowserActivity.class).getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith("&version=1.0.0"));
        // The URL is fetched directly to show the server really serves an HTML page there.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));

        server.data().addUserWithPassword("mia", "pw123456", "Mia");
        // settings logs in first and then builds the settings screen directly.
        SettingsActivity settings = settings("mia", "pw123456");
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.rl_about).performClick();
        AboutActivity about = open(AboutActivity.class);
        // The About page shows the version name and code in this exact format.
        assertEquals("version1.0.0 (1)", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.tv_update).performClick();
        waitFor(() -> about.getString(R.string.current_new_version).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(about.getString(R.string.current_new_version), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts stops the wait below from seeing the same text left by About's
        // update check.
        ShadowToast.reset();
        settings.findViewById(R.id.rl_version).performClick();
        // Waits for any new toast, then checks it is the same up-to-date message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(about.getString(R.string.current_new_version), ShadowToast.getTextOfLatestToast());
    }

    /** The login hash of a password, salted with the key the stand-in serves in its config. */
    private String hash(String pwd) {
        // StubData.pwdHash is given the salt from the server's config, so the result matches what
        // the server stores for that password.
        return StubData.pwdHash(server.data().config.get(AccountEntry.PWD_KEY), pwd);
    }

    /** The applet page that the config names as the shop gets the logged-in user's own fields. */
    @Test
    public void shopPageGetsTheUsersFields() throws Exception {
        // The shop page's URL is both the configured shop address and one of the applet's pages.
        String shop = server.getBaseUrl() + "/shop";
        server.data().config.put("app.shopweb", shop);
        StubData.Applet applet = new StubData.Applet();
        applet.code = "mall";
        applet.homeName = "Home";
        applet.homeUrl = server.getBaseUrl() + "/home";
        applet.pages.put("Shop", shop);
        applet.pages.put("Help", server.getBaseUrl() + "/help");
        // The applet is found by its code "mall", which is typed into the find tab's dialog below.
        server.data().applets.put(applet.code, applet);
        // No user "mia" exists yet in this test, so login creates one whose nick equals its name,
        // "mia".
        StubData.User mia = login("mia", "pw123456");
        // The main screen is built directly because the navigator only counts starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The find tab asks for an applet code in a plain android.app.AlertDialog.
        main.findViewById(R.id.tv_tabFind).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText("mall");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The visible fragment's web_content_line holds one entry per applet page once they have
        // loaded.
        ViewGroup pages = main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible)
                .findFirst().get().getView().findViewById(R.id.web_content_line);
        waitFor(() -> pages.getChildCount() > 0);
        // Clicks the first page entry, then idles so the WebView's load runs.
        pages.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        String url = shadowOf(find(main.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The expected prefix carries the user's id, login name and nick, here
        // uid=<id>&loginname=mia&nick=mia, because the nick was set to the name.
        assertTrue(url, url.startsWith(shop + "?uid=" + mia.id + "&loginname=mia&nick=mia&"));
    }

    /** From the login screen's "forgot password": the reset form with the code sent to the phone and the new password typed. */
    private View resetForm(String phone, String pwd) throws Exception {
        // The reset form is the first fragment of RetrievePwdActivity, opened from the login
        // screen's forgot-password link.
        tap(launch(), R.string.acct_forget_pwd);
        View form = open(RetrievePwdActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) find(form, EditText.class)).setText(phone);
        form.findViewById(R.id.tv_get_code).performClick();
        passCaptcha();
        // Waits until the server has recorded the code for this phone, so the caller can read it
        // back.
        waitFor(() -> server.data().config.get("sms." + phone) != null);
        ((EditText) form.findViewById(R.id.et_pwd1)).setText(pwd);
        ((EditText) form.findViewById(R.id.et_pwd2)).setText(pwd);
        return form;
    }

    /** The launcher (splash, which loads the server's config) opens the login screen; consent was given. */
    private LoginActivity launch() throws Exception {
        // Clearing the values means the wait below passes only once the splash has loaded this
        // server's config.
        AppConfig.ConfigValues.values = null;
        // With consent already recorded, the splash goes on without asking for it.
        ProtectGuidePrefs.setAgreed(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> AppConfig.ConfigValues.values != null);
        // Advances the main looper by two seconds so work the splash posts with a delay, such as
        // starting the login screen, runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return open(LoginActivity.class);
    }

    /** Logs in from the launcher with a new user. */
    private StubData.User login(String name, String pwd) throws Exception {
        // An existing user is reused as it is; pwd then only serves as the typed password.
        StubData.User u = server.data().userByLogin(name);
        // A new user gets the name as both login name and nick.
        if (u == null) u = server.data().addUserWithPassword(name, pwd, name);
        LoginActivity page = launch();
        page.account.set(name);
        page.password.set(pwd);
        ShadowLooper.idleMainLooper();
        find(page.getWindow().getDecorView(), QMUIRoundButton.class).performClick();
        // Waits for the navigator call, then asserts exactly one.
        waitFor(() -> mainStarts == 1);
        assertEquals(1, mainStarts);
        return u;
    }

    /** The settings screen (the main screen's "me" tab opens it) after a login. */
    private SettingsActivity settings(String name, String pwd) throws Exception {
        login(name, pwd);
        // Built directly, without going through the main screen's tab.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private AccountSafeActivity accountSafety() {
        // Each call builds a new settings screen and taps its account safety row.
        Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.rl_accountSafe).performClick();
        return open(AccountSafeActivity.class);
    }

    /**
     * Opens account safety, taps the given row and returns the screen that row started.
     */
    private <T extends Activity> T fromAccountSafety(int row, Class<T> screen) {
        accountSafety().findViewById(row).performClick();
        return open(screen);
    }

    /** Builds the first started activity of that class that no test has built yet. */
    private <T extends Activity> T open(Class<T> type) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so intents of other classes are
        // dropped; open must be called in the order screens were started.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                // Built with the started intent so its extras reach the activity; setup runs it
                // through create, start and resume.
                ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
                lastOpened = screen;
                return screen.get();
            }
        }
        // Reached once the queue is empty with no match.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Types the word the captcha dialog shows and confirms it. */
    private static void passCaptcha() throws InterruptedException {
        // shown with the word the stand-in handed out
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VerificationDialog && !CaptchaRoutes.WORDS.isEmpty()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word()) != null);
        // The latest dialog is the captcha, as the wait above made sure.
        VerificationDialog captcha = (VerificationDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the captcha takes the word, and its first Button confirms.
        find(captcha.getWindow().getDecorView(), EditText.class).setText(word());
        find(captcha.getWindow().getDecorView(), Button.class).performClick();
    }

    private static String word() {
        // Returns the first value in the map's iteration order; next() would throw on an empty
        // map, which the isEmpty check in passCaptcha's wait guards against.
        return CaptchaRoutes.WORDS.values().iterator().next();
    }

    private static void tap(Activity page, int text) {
        tap(page.getWindow().getDecorView(), text);
    }

    /** Clicks the view that shows that text. */
    private static void tap(View root, int text) {
        // The resource is turned into its text, which must equal a TextView's whole text;
        // assertNotNull fails the test if no view shows it.
        View v = withText(root, root.getContext().getString(text));
        assertNotNull(v);
        v.performClick();
    }

    /**
     * Depth-first, root first, returning the first TextView whose full text equals the given text,
     * or null when none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first, root first, returning the first view of that type, or null; for example, the
     * first EditText in a form is the one nearest the top of the tree.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the last TextView in depth-first order, nested ones included; with children
     * [TextView A, LinearLayout{TextView B}] it returns B, and with [LinearLayout{B}, TextView A]
     * it returns A.
     */
    private static TextView lastTextView(ViewGroup group) {
        TextView last = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView) last = (TextView) v;
            if (v instanceof ViewGroup) {
                TextView inner = lastTextView((ViewGroup) v);
                if (inner != null) last = inner;
            }
        }
        return last;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 60 rounds of a 50 ms sleep and a looper idle, about 3 s in all; it returns quietly
        // when time runs out, so the caller's next assert reports the failure.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            // Sleeping lets background threads such as HTTP calls progress, and idling then runs
            // the callbacks they posted to the main thread.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
