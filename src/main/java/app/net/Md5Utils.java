/*
 * Computes a file's MD5 by streaming it through a DigestInputStream and formats the digest as
 * uppercase hex. md5Matches compares an expected hash case-insensitively. A null file, a read
 * error or a missing algorithm gives a null digest, which toHex turns into an empty string, so
 * md5Hex never returns null.
 */
package app.net;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

  /**
   * Returns false when either the expected hash or the computed one is empty, so an unreadable
   * file never matches.
   */
  public static boolean md5Matches(String expectedMd5, File file) {
    if (TextUtils.isEmpty(expectedMd5)) {
      return false;
    }
    String actualMd5 = md5Hex(file);
    if (TextUtils.isEmpty(actualMd5)) {
      return false;
    }
    return expectedMd5.equalsIgnoreCase(actualMd5);
  }

  public static String md5Hex(File file) {
    return toHex(digestFile(file));
  }

  private static String toHex(byte[] bytes) {
    if (bytes == null) {
      return "";
    }
    int n = bytes.length;
    if (n <= 0) {
      return "";
    }
    char str[] = new char[n * 2];
    int i = 0;
    for (int j = 0; j < n; j++) {
      str[i++] = hexDigits[(bytes[j] >> 4) & 0xf];
      str[i++] = hexDigits[bytes[j] & 0xf];
    }
    return new String(str);
  }

  /**
   * Uppercase digits; callers comparing with lowercase hex must ignore case.
   */
  private static final char hexDigits[] = {'0', '1', '2', '3', '4', '5',
      '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  private static byte[] digestFile(File file) {
    if (file == null) {
      return null;
    }

    FileInputStream in = null;
    DigestInputStream dis = null;
    try {
      in = new FileInputStream(file);
      MessageDigest digest = MessageDigest.getInstance("MD5");
      dis = new DigestInputStream(in, digest);

      byte[] buffer = new byte[256 * 1024];
      while ((dis.read(buffer)) > 0) ;
      digest = dis.getMessageDigest();

      return digest.digest();

    } catch (NoSuchAlgorithmException | IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (dis != null) {
          // Closing the digest stream also closes the wrapped file stream.
          dis.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return null;
  }

}
