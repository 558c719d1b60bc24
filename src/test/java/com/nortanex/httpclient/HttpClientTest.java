/*
 * Runs the app's request classes against a local StubServer whose base URL is set before each
 * test, starting with no cookies and no kick-out listener. Requests go through BaseReq.post. The
 * run and call helpers block the test thread by idling the main looper until the request finishes,
 * then hand back the envelope so tests can check codes, messages, the session cookie and the
 * server's stored users. Tests cover registering and logging in, error and kick-out codes, login
 * with a one-time code, and a user search through UserSearchModelImpl.
 */
package com.nortanex.httpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnetra.michat.feature.account.AccountEntry;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.Totp;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.request.PhoneRegisterReq;
import com.nortanex.httpclient.model.request.UpdateNickReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.LoginResp;
import com.nortanex.httpclient.model.response.UserCurrResp;
import com.nortanex.httpclient.model.response.UserSearchResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.net.BaseModel;
import app.net.CookieUtils;
import app.net.DataCallback;
import app.net.PasswordChecker;
import app.net.ServerConfig;
import app.net.SimpleDataCallback;
import app.net.UserSearchModelImpl;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        ServerConfig.setBaseUrl(server.start());
        // Cookies and the kick-out listener are reached through static calls, so they are cleared
        // to keep one test's session or listener out of the next.
        CookieUtils.clearCookies();
        HttpClient.setKickOutListener(null);
        // without the config's salt (which the launcher would load) passwords are salted with the login name
        server.data().config.remove(AccountEntry.PWD_KEY);
        // PasswordChecker.enabled is a static field and is not set back in tearDown.
        PasswordChecker.enabled = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Register, log in: the session cookie comes back and the next request is the user's. */
    @Test
    public void registerLoginKeepsSessionCookie() {
        assertTrue(call(new PhoneRegisterReq("13800000001", "", "Alice", "", "pw123", "", "", "")
                .setLoginname("alice")).isOk());
        StubData.User stored = server.data().userByLogin("alice");
        // The stub server stored the hash of the password under the login name, not the plain
        // text.
        assertEquals(StubData.pwdHash("alice", "pw123"), stored.pwd);

        assertNull(CookieUtils.getSessionCookie());
        assertTrue(call(LoginReq.create("pw123", "alice")).isOk());
        assertNotNull(CookieUtils.getSessionCookie());

        assertTrue(call(new UpdateNickReq("Neo")).isOk());
        // stored is the server's own user object, so the nick update shows up on it directly.
        assertEquals("Neo", stored.nick);
        BaseResp<UserCurrResp> curr = call(new UserCurrReq());
        assertEquals("alice", curr.getData().loginname);
        assertEquals("Neo", curr.getData().nick);
    }

    /** Not ok reaches onDataError with the server's msg; 1003 after a newer login reaches the kick-out listener. */
    @Test
    public void notOkAndKickOut() {
        StubData.User bob = server.data().addUserWithPassword("bob", "secret", "Bob");
        String[] error = new String[1];
        run(LoginReq.create("wrong", "bob"), new SimpleDataCallback<LoginResp>() {
            @Override
            public void onDataError(String msg) {
                error[0] = msg;
            }
        });
        assertEquals("账号或密码错误", error[0]);

        assertTrue(call(LoginReq.create("secret", "bob")).isOk());
        // A newer login for bob makes the session cookie from the line above stale, so the next
        // request comes back with 1003 and the same msg goes to the listener.
        server.data().login(bob); // the same user signs in elsewhere
        String[] kicked = new String[1];
        HttpClient.setKickOutListener((msg, revisable) -> kicked[0] = msg);
        BaseResp<UserCurrResp> resp = call(new UserCurrReq());
        assertEquals(1003, resp.getCode());
        assertEquals(resp.getMsg(), kicked[0]);

        // With no cookie at all, the server answers 1001 rather than 1003.
        CookieUtils.clearCookies();
        assertEquals(1001, call(new UserCurrReq()).getCode());
    }

    /** 40002 without a Google code, 40003 with a wrong one (40001 asks to bind); the right one signs in. */
    @Test
    public void googleAuthCodesOnLogin() {
        StubData.User carol = server.data().addUserWithPassword("carol", "pw", "Carol");
        carol.authSecret = Totp.newSecret();
        BaseResp<LoginResp> first = call(LoginReq.create("pw", "carol"));
        assertEquals(40002, first.getCode());
        // The 40002 answer still carries data, with the login name filled in.
        assertEquals("carol", first.getData().loginname);
        assertEquals(40003, call(LoginReq.createWithCode("pw", "carol", "000000x")).getCode());
        assertTrue(call(LoginReq.createWithCode("pw", "carol", Totp.currentCode(carol.authSecret))).isOk());
    }

    /** The model's search request carries page and keyword; the server answers searchable others only. */
    @Test
    public void userSearchThroughModel() {
        server.data().addUserWithPassword("me", "pw", "Me");
        server.data().addUserWithPassword("dave", "pw", "Dave");
        // All three login names contain e. me is the caller and erin's searchflag is 2, so dave is
        // the one user left.
        server.data().addUserWithPassword("erin", "pw", "Erin").searchflag = 2;
        assertTrue(call(LoginReq.create("pw", "me")).isOk());
        AtomicReference<UserSearchResp> found = new AtomicReference<>();
        new UserSearchModelImpl().searchUsers("e", 1, new BaseModel.Callback2<UserSearchResp>() {
            @Override
            public void onSuccess(UserSearchResp resp) {
                found.set(resp);
            }
        });
        idleUntil(() -> found.get() != null);
        assertEquals(1, found.get().list.size());
        assertEquals("dave", found.get().list.get(0).loginname);
    }

    /** Posts the request and waits for the envelope (ok or not) delivered on the main thread. */
    private static <T> BaseResp<T> call(BaseReq<T> req) {
        // result is set from the raw response before SimpleDataCallback's own handling runs, so
        // not-ok envelopes are returned too. If onSuccess never runs, the assertion below fails
        // with no envelope.
        AtomicReference<BaseResp<T>> result = new AtomicReference<>();
        run(req, new SimpleDataCallback<T>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResp<T>> response) {
                result.set(response.body());
                super.onSuccess(response);
            }
        });
        assertNotNull("no envelope", result.get());
        return result.get();
    }

    private static <T> void run(BaseReq<T> req, DataCallback<T> callback) {
        boolean[] done = new boolean[1];
        // Wraps the caller's callback: onSuccess and onError are forwarded, the wrapper's own data
        // hooks stay empty, and onFinish marks the request done for the wait below.
        req.post(new DataCallback<T>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResp<T>> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResp<T>> response) {
                callback.onError(response);
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }

            @Override
            public void onDataSuccess(T data) {
            }

            @Override
            public void onDataError(String msg) {
            }
        });
        idleUntil(() -> done[0]);
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        // Gives the request at most 10 seconds. Each pass idles the main looper so main-thread
        // callbacks run, then yields so the network threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of returning silently.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
