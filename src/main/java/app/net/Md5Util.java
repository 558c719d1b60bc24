/*
 * Turns a string into its MD5 digest as lowercase hex, returning null for null input or when MD5
 * is unavailable.
 */
package app.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5Hex(String str) {
        if (str == null) {
            return null;
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ignored) {
        }
        if (messageDigest == null) {
            return null;
        }
        messageDigest.update(str.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i : messageDigest.digest()) {
            // Digest bytes arrive sign-extended, so -1 becomes 255 here; padding values below 16
            // keeps each byte at two hex digits, 32 in all.
            if (i < 0) {
                i += 256;
            }
            if (i < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }
}
