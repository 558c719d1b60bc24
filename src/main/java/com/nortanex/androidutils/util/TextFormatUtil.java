/*
 * Normalises text before sending: CRLF becomes LF, the ends are trimmed, and at most one blank
 * line is kept between paragraphs.
 */
package com.nortanex.androidutils.util;

/**
 * Text clean-up before sending.
 */
public class TextFormatUtil {

    /**
     * Drops leading and trailing blank lines and whitespace, and joins runs of more than two
     * line breaks into two; null stays null.
     */
    public static String format(String text) {
        if (text == null) return null;
        String s = text.replace("\r\n", "\n").trim();
        // Example: "a\n\n\n\nb" becomes "a\n\nb", while "a\n\nb" stays as it is.
        return s.replaceAll("\n{3,}", "\n\n");
    }
}
