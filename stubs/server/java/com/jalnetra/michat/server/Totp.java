package com.jalnetra.michat.server;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the server's Google Authenticator check: RFC 6238 codes (30 s, 6 digits, HMAC-SHA1)
 * of a base32 secret; the code of the step before or after also passes.
 */
public class Totp {
    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    public static String newSecret() {
        StringBuilder sb = new StringBuilder();
        SecureRandom r = new SecureRandom();
        for (int i = 0; i < 16; i++) sb.append(B32.charAt(r.nextInt(32)));
        return sb.toString();
    }

    public static boolean verify(String secret, String code) {
        long step = System.currentTimeMillis() / 30000;
        for (long s = step - 1; s <= step + 1; s++) {
            if (code(secret, s).equals(code)) return true;
        }
        return false;
    }

    public static String code(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base32(secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String currentCode(String secret) {
        return code(secret, System.currentTimeMillis() / 30000);
    }

    private static byte[] base32(String s) {
        ByteBuffer out = ByteBuffer.allocate(s.length() * 5 / 8);
        int buffer = 0, bits = 0;
        for (char c : s.toCharArray()) {
            buffer = (buffer << 5) | B32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }
}
