/*
 * Volatile statics hold the salting settings so a change on one thread is seen by others;
 * checkStrength is a pure function of its input.
 */
package app.net;

/**
 * 密码加盐方式与强度。
 * <p>
 * enabled 时以 fixedKey 加盐，否则各请求以自己的规则加盐（见 SecurityQuestionUpdatePwdReq、UpdatePwdNewReq）。
 */
public class PasswordChecker {
    public static volatile boolean enabled = false;
    public static volatile String fixedKey;

    /**
     * 密码难度：含数字、小写、大写、其他字符的种类数（0~4），作为 pwdRule 发送。
     */
    public static String checkStrength(String pwd) {
        if (pwd == null) {
            return "0";
        }
        boolean digit = false, lower = false, upper = false, other = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            // Classes are ASCII ranges, so any other character, accented letters included, counts
            // as other; e.g. "abc123" gives "2" and "Ab1!" gives "4".
            if (c >= '0' && c <= '9') digit = true;
            else if (c >= 'a' && c <= 'z') lower = true;
            else if (c >= 'A' && c <= 'Z') upper = true;
            else other = true;
        }
        int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
        return String.valueOf(kinds);
    }
}
