/*
 * Offers two string mappings: one that delegates to StringCodec.convert, and an identity one that
 * returns its input unchanged.
 */
package com.nortanex.androidutils.util;

import app.net.StringCodec;

/**
 * 字符串转换
 */
public class StringTransform {

    /**
     * 字符串转换
     */
    public static String transform(String src) {
        return StringCodec.convert(src);
    }

    public static String passThrough(String src) {
        return src;
    }
}
