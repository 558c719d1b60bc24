/*
 * Derives the resource base from the server base url by adding a trailing slash.
 */
package app.net;

/**
 * Addresses the app reads from its server setting.
 */
public class ConfigPrefs {

    /**
     * Base address that relative resource paths (avatars, files) are appended to.
     */
    public static String getResUrl() {
        return ServerConfig.getBaseUrl() + "/";
    }
}
