/*
 * Reads the system property afresh on every call and returns null when it is unset.
 */
package app.net;

/**
 * Source of the handshake signing key. The key is not kept in the code: it comes from the setting
 * "michat.imkey" when one is given; without it SessionKeyStore uses its own fallback.
 */
public class KeySource {

    public static String readKey() {
        return System.getProperty("michat.imkey");
    }
}
