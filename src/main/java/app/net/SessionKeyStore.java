/*
 * Holds two static strings: a key read from KeySource once and then cached, with a fixed constant
 * used when the read gives null, and a user key set from outside.
 */
package app.net;

/** 密钥缓存：缓存读取到的密钥，并保存外部设置的用户密钥。 */
public class SessionKeyStore {

    private static String cachedKey;
    private static String userKey;

    /** 获取缓存密钥，读取不到时使用默认值 */
    public static String getCachedKey() {
        if (cachedKey == null) cachedKey = KeySource.readKey();
        if (cachedKey == null) cachedKey = "pxo0xI";
        return cachedKey;
    }

    public static void setUserKey(String key) {
        userKey = key;
    }

    public static String getUserKey() {
        return userKey;
    }
}
