/*
 * Single static delegate to Md5Util.md5Hex with no state.
 */
package com.nortanex.imclient.utils;

import app.net.Md5Util;

/**
 * Signs handshake data: the lowercase hex MD5 of the joined text.
 */
public class SignUtils {

    public static String sign(String text) {
        return Md5Util.md5Hex(text);
    }
}
