/*
 * Writes Android log lines in which chosen text can be partly masked: maskString replaces every
 * second matching character with '*'. info and error log the message unmasked. errorWithCause
 * keeps the prefix as it is and masks only the cause. Empty input produces no log line.
 */
package app.net;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaskedLog {

    /** 用于正则表达匹配 数字,英文|中文 */
    private static final Pattern maskPattern = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * 根据需要掩盖部分信息 用于日志信息脱敏<br>
     * @param originalString 原始信息
     * @param isMask 是否启用掩盖
     * @return 可能掩盖过部分信息的字符串
     */
    private static String maybeMask(String originalString, boolean isMask) {
        StringBuilder maskedStringBuilder = new StringBuilder(512);
        if (!TextUtils.isEmpty(originalString)) {
            if (isMask) {
                maskedStringBuilder.append(maskString(originalString));
            } else {
                maskedStringBuilder.append(originalString);
            }
        }
        return maskedStringBuilder.toString();
    }

    /**
     * 连接前缀字符串与掩盖后的字符串<br>
     * @param prefixString 前缀字符串
     * @param maskString 需要掩盖的字符串
     * @return 连接字符串
     */
    private static String joinForLog(String prefixString, String maskString) {

        StringBuilder stringBuilder = new StringBuilder(512);

        if (!TextUtils.isEmpty(prefixString)) {
            stringBuilder.append(prefixString);
        }

        // Only the second part goes through maskString; with an empty prefix the line is just the
        // masked cause.
        if (!TextUtils.isEmpty(maskString)) {
            stringBuilder.append(maskString(maskString));
        }

        return stringBuilder.toString();
    }

    /**
     * 输出info日志，不掩盖信息
     *
     * @param tag 标签
     * @param originalString 输出的日志信息
     */
    public static void info(String tag, String originalString) {
        if (TextUtils.isEmpty(originalString)) {
            return;
        }
        Log.i(tag, maybeMask(originalString, false));
    }

    /**
     * 输出error日志，不掩盖信息
     *
     * @param tag 标签
     * @param originalString 输出的日志信息
     */
    public static void error(String tag, String originalString) {
        if (TextUtils.isEmpty(originalString)) {
            return;
        }
        Log.e(tag, maybeMask(originalString, false));
    }

    /**
     * 打印error，originalString原样输出，cause掩盖部分信息后拼接在后面
     * @param tag 标签
     * @param originalString 前缀信息
     * @param cause 需要掩盖的信息
     */
    public static void errorWithCause(String tag, String originalString, String cause) {

        // A line is logged when either part is non-empty.
        if (TextUtils.isEmpty(originalString) && TextUtils.isEmpty(cause)) {
            return;
        }
        Log.e(tag, joinForLog(originalString, cause));
    }

    /**
     * 掩盖字符串：长度为1时全部掩码，否则每第偶数个匹配字符替换为*
     * @param s 默认必填
     * @return 掩码后内容
     */
    private static String maskString(String s) {
        // 不需要掩码处理情况
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        int n = s.length();

        // 长度为1时全部掩码
        if (1 == n) {
            // Any single character is masked, even one the pattern would not match, such as "-".
            return String.valueOf('*');
        }
        StringBuilder sb = new StringBuilder(n);

        // i counts matching characters only, starting at 1, so non-matching characters are copied
        // without changing the parity. Example: "ab12" becomes "a*1*", and "a-b" becomes "a-*".
        int i = 1;
        for (int z = 0; z < n; z++) {
            char c = s.charAt(z);
            // Each character is tested alone against the pattern, which accepts one digit, one
            // ASCII letter, a literal '|' inside the brackets, or one character from U+4E00 to
            // U+9FA5. Punctuation and spaces therefore stay visible.
            Matcher m = maskPattern.matcher(String.valueOf(c));
            boolean isMatch = m.matches();

            if (isMatch) {
                // 第偶数个匹配字符需掩码处理
                if (i % 2 == 0) {
                    // 掩码处理
                    c = '*';
                }
                i++;
            }
            sb.append(c);
        }

        return sb.toString();
    }

}
