package com.jalnetra.michat.server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the captcha service the app's verification dialogs call: /captcha/get hands out a
 * token and the characters to type, /captcha/check compares the answer and, when it matches, issues
 * a one-time ticket (kept in {@link #TICKETS}). Installed on a server with {@code CaptchaRoutes.install(server)}.
 */
public class CaptchaRoutes {

    private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** token -> expected word */
    public static final Map<String, String> WORDS = new ConcurrentHashMap<>();
    /** issued tickets not used yet */
    public static final Map<String, Boolean> TICKETS = new ConcurrentHashMap<>();

    public static void install(StubServer s) {
        s.route("/captcha/get", ex -> {
            StringBuilder word = new StringBuilder();
            for (int i = 0; i < 4; i++) word.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
            String token = UUID.randomUUID().toString();
            WORDS.put(token, word.toString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            m.put("word", word.toString());
            return m;
        });
        s.route("/captcha/check", ex -> {
            String expected = WORDS.remove(ex.need("token"));
            if (expected == null || !expected.equalsIgnoreCase(ex.need("answer").trim())) {
                throw new StubServer.Fail(400, "验证失败");
            }
            String ticket = UUID.randomUUID().toString();
            TICKETS.put(ticket, Boolean.TRUE);
            return ticket;
        });
    }
}
