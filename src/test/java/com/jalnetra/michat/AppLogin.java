/*
 * Puts the app in the logged-in state that a test starts from: it sets the current user id, then
 * replaces the HTTP client's cookies with a session cookie for that user, taken from the stub
 * server's data.
 */
package com.jalnetra.michat;

import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.nortanex.httpclient.HttpClient;

import java.util.Collections;

import app.net.CurrentUser;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * What login leaves in the app, for tests that start behind the login page: the current user and
 * the stand-in's session cookie for that user.
 */
public final class AppLogin {
    private AppLogin() {
    }

    public static void login(StubServer server, StubData.User user) {
        CurrentUser.setId(user.id);
        HttpUrl url = HttpUrl.get(server.getBaseUrl());
        // The jar is cleared first, so a session from an earlier login cannot sit beside the new
        // one.
        HttpClient.getCookieJar().clear();
        // The cookie is scoped to the server's host with path "/", so every app request to the
        // base URL carries it.
        HttpClient.getCookieJar().saveFromResponse(url, Collections.singletonList(new Cookie.Builder()
                .name(StubServer.SESSION_COOKIE).value(server.data().login(user)).domain(url.host()).path("/").build()));
    }
}
