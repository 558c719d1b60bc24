/*
 * Checks and decrypts a signed record that lists API hosts with a time-to-live. parse removes
 * quotes, backslashes and whitespace, then base64-decodes what follows a four-character prefix. It
 * splits the result into a 16-byte nonce, the cipher text and a 64-byte raw signature, and
 * verifies the signature over a message bound to the given host. Only then does it AES-CTR-decrypt
 * the JSON and read ttl and hosts from it. A successful result holds a positive ttl and one to
 * eight distinct https origins.
 */
package com.nortanex.httpclient.apihost;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SignedPayloadParser {
    // Prepended to the raw EC point to form the X.509 encoded key
    private static final byte[] PUBLIC_KEY_PREFIX = {};
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

    public static Payload parse(String host, String txt, byte[] aesKey, byte[] publicKey) {
        String normalized = sanitize(txt);
        if (!normalized.startsWith("")) throw new IllegalArgumentException("not-tb1");

        byte[] raw = base64Decode(normalized.substring(4));
        // 82 bytes is the 16-byte nonce plus the 64-byte signature plus at least 2 bytes of cipher
        // text. For example, a 100-byte blob gives nonce 0–15, cipher text 16–35 and signature
        // 36–99.
        if (raw == null || raw.length < 82)
            throw new IllegalArgumentException("bad-length");

        byte[] nonce = copyRange(raw, 0, 16);
        byte[] cipherText = copyRange(raw, 16, raw.length - 64);
        byte[] signature = copyRange(raw, raw.length - 64, raw.length);

        List<String> hosts = new ArrayList<>();
        long ttl;
        try {
            Signature verifier = Signature.getInstance("");
            verifier.initVerify(parsePublicKey(publicKey));
            // The normalized host is part of the signed message, so a record that verifies for one
            // host fails for any other.
            verifier.update(buildSignedMessage(normalizeHost(host), nonce, cipherText));
            if (!verifier.verify(encodeDerSignature(signature))) {
                throw new IllegalArgumentException("bad-signature");
            }

            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // The nonce serves as the CTR initial counter. Because decryption only happens after
            // verification succeeds, only signed cipher text is ever decrypted.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(nonce));
            JsonObject payload = JsonParser.parseString(new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement ttlElement = payload.get("");
            // A missing or non-primitive ttl becomes 0 and later fails as empty-payload. A
            // non-numeric string makes getAsLong throw NumberFormatException, which is an
            // IllegalArgumentException and so passes through unchanged.
            ttl = ttlElement != null && ttlElement.isJsonPrimitive() ? ttlElement.getAsLong() : 0L;
            JsonElement hostsElement = payload.get("");
            if (hostsElement != null && hostsElement.isJsonArray()) {
                for (JsonElement item : hostsElement.getAsJsonArray()) {
                    String hostValue = item != null && item.isJsonPrimitive()
                            ? normalizeUrl(item.getAsString())
                            : null;
                    // Entries that fail normalizeUrl, repeat an earlier host, or arrive once eight
                    // are kept are skipped. The list keeps first-seen order.
                    if (hostValue == null || hosts.contains(hostValue) || hosts.size() >= 8) continue;
                    hosts.add(hostValue);
                }
            }
        } catch (IllegalArgumentException e) {
            // This rethrow keeps reasons such as bad-signature or bad-public-key from being
            // replaced; any other exception becomes decode-error plus its class's simple name.
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("decode-error " + e.getClass().getSimpleName());
        }

        // A ttl of zero or less, or no usable host, rejects the whole record.
        if (ttl <= 0L || hosts.isEmpty()) throw new IllegalArgumentException("empty-payload");
        return new Payload(ttl, hosts);
    }

    /**
     * A value split into quoted, escaped or line-wrapped segments is joined into one token. Null
     * gives an empty string.
     */
    static String sanitize(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\' || Character.isWhitespace(c)) continue;
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Lower-cases with Locale.ROOT and strips every trailing dot, so "Api.Example.COM." and
     * "api.example.com" produce the same signed message.
     */
    static String normalizeHost(String host) {
        String value = host == null ? "" : host.trim().toLowerCase(Locale.ROOT);
        while (value.endsWith("."))
            value = value.substring(0, value.length() - 1);
        return value;
    }

    static String normalizeUrl(String raw) {
        String value = raw == null ? "" : raw.trim();
        if (!value.contains("://")) value = "https://" + value;
        while (value.endsWith("/"))
            value = value.substring(0, value.length() - 1);
        if (!value.startsWith("https://") || value.length() > 256) return null;
        String tail = value.substring("https://".length());
        if (tail.isEmpty() || tail.contains("/") || tail.contains(" ") || tail.contains("?") || tail.contains("#"))
            return null;
        return value;
    }

    static PublicKey parsePublicKey(byte[] blob) throws Exception {
        // Only a 65-byte point whose first byte is 0x04 is accepted.
        if (blob == null || blob.length != 65 || blob[0] != 0x04)
            throw new IllegalArgumentException("bad-public-key");
        byte[] header = PUBLIC_KEY_PREFIX;
        byte[] encoded = new byte[header.length + blob.length];
        System.arraycopy(header, 0, encoded, 0, header.length);
        System.arraycopy(blob, 0, encoded, header.length, blob.length);
        KeyFactory factory = KeyFactory.getInstance("");
        return factory.generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * The zero bytes separate the fields so the host and nonce boundaries cannot shift. Any
     * non-ASCII host character is encoded as '?'.
     */
    static byte[] buildSignedMessage(String normalizedHost, byte[] nonce, byte[] cipherText) {
        byte[] hostBytes = normalizedHost.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('t');
        out.write('b');
        out.write('1');
        out.write(0);
        out.write(hostBytes, 0, hostBytes.length);
        out.write(0);
        out.write(nonce, 0, nonce.length);
        out.write(cipherText, 0, cipherText.length);
        return out.toByteArray();
    }

    /**
     * Each 32-byte half is read as an unsigned BigInteger. toByteArray drops leading zero bytes
     * and adds a 0x00 when the top bit is set, which gives DER's minimal INTEGER: an r starting
     * with 0x80 becomes 33 bytes, and r = 1 becomes one byte. The total stays at most 70, so
     * short-form one-byte lengths are enough.
     */
    static byte[] encodeDerSignature(byte[] rawSignature) {
        byte[] r = new BigInteger(1, copyRange(rawSignature, 0, 32)).toByteArray();
        byte[] s = new BigInteger(1, copyRange(rawSignature, 32, 64)).toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x30);
        out.write(4 + r.length + s.length);
        out.write(0x02);
        out.write(r.length);
        out.write(r, 0, r.length);
        out.write(0x02);
        out.write(s.length);
        out.write(s, 0, s.length);
        return out.toByteArray();
    }

    /**
     * Uses the URL-safe alphabet without padding: three bytes give four characters, and a trailing
     * one or two bytes give two or three. For example, {0xFF} gives bits 0xFF0000, indexes 63 and
     * 48, so "_w".
     */
    static String base64Encode(byte[] data) {
        StringBuilder sb = new StringBuilder(((data.length + 2) / 3) * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = (data[i] & 0xff) << 16;
            int b1 = (i + 1) < data.length ? (data[i + 1] & 0xff) << 8 : 0;
            int b2 = (i + 2) < data.length ? (data[i + 2] & 0xff) : 0;
            int bits = b0 | b1 | b2;
            sb.append(ALPHABET[(bits >> 18) & 0x3F]);
            sb.append(ALPHABET[(bits >> 12) & 0x3F]);
            if (i + 1 < data.length) {
                sb.append(ALPHABET[(bits >> 6) & 0x3F]);
            }
            if (i + 2 < data.length) {
                sb.append(ALPHABET[bits & 0x3F]);
            }
        }
        return sb.toString();
    }

    /**
     * Accepts both URL-safe and standard characters, ignores '=' and whitespace anywhere, and
     * returns null on any other character. A byte is emitted whenever eight bits are pending, and
     * fewer than eight left at the end are discarded. For example, "_w" gives 12 bits, so one byte
     * 0xFF, with 4 bits dropped.
     */
    static byte[] base64Decode(String value) {
        if (value == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream(value.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < value.length(); i++) {
            int c = value.charAt(i);
            int decoded;
            if (c >= 'A' && c <= 'Z') decoded = c - 'A';
            else if (c >= 'a' && c <= 'z') decoded = c - 'a' + 26;
            else if (c >= '0' && c <= '9') decoded = c - '0' + 52;
            else if (c == '-' || c == '+') decoded = 62;
            else if (c == '_' || c == '/') decoded = 63;
            else if (c == '=' || Character.isWhitespace((char) c)) continue;
            else return null;
            // Older high bits shift out of the int, but at most 13 pending bits are ever needed
            // and each write masks with 0xFF.
            buffer = (buffer << 6) | decoded;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
            }
        }
        return out.toByteArray();
    }

    /**
     * parse calls this only after checking the length is at least 82, so every range it asks for
     * lies inside raw.
     */
    private static byte[] copyRange(byte[] src, int start, int end) {
        byte[] copied = new byte[end - start];
        System.arraycopy(src, start, copied, 0, copied.length);
        return copied;
    }

    public static final class Payload {
        public final long ttl;
        public final List<String> hosts;

        Payload(long ttl, List<String> hosts) {
            this.ttl = ttl;
            // The list is wrapped in an unmodifiable view, and parse keeps no other reference to
            // it.
            this.hosts = Collections.unmodifiableList(hosts);
        }
    }
}
