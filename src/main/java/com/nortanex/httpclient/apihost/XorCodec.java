/*
 * Reverses a string encoding: URL-safe unpadded base64 is decoded, then each byte is XORed with
 * the key byte at its position modulo the key length and with the low eight bits of its index, and
 * the result is read as UTF-8. Blank input and any failure return an empty string. isHttpUrl
 * separately checks for a plausible http or https URL.
 */
package com.nortanex.httpclient.apihost;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class XorCodec {
    public static String decode(String encoded) {
        return decode(encoded, "");
    }

    public static String decode(String encoded, String key) {
        if (encoded == null || encoded.trim().isEmpty()) return "";
        try {
            byte[] data = Base64.decode(encoded.trim(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            String sourceKey = key == null || key.isEmpty() ? "" : key;
            byte[] keyBytes = sourceKey.getBytes(StandardCharsets.UTF_8);
            byte[] decoded = new byte[data.length];
            for (int i = 0; i < data.length; i++)
                decoded[i] = (byte) ((data[i] ^ keyBytes[i % keyBytes.length] ^ (i & 0xFF)) & 0xFF);
            return new String(decoded, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            return "";
        }
    }

    public static String trimTrailing(String value) {
        if (value == null) return "";
        String result = value.trim();
        while (result.endsWith(""))
            result = result.substring(0, result.length() - 1);
        return result;
    }

    public static boolean isHttpUrl(String value) {
        if (value == null) return false;
        String normalized = value.trim();
        return normalized.length() >= 10
                && normalized.length() <= 256
                && !normalized.contains(" ")
                && (normalized.startsWith("http://") || normalized.startsWith("https://"));
    }
}
