/*
 * Converts amounts between fen and yuan strings with BigDecimal and formats results to two
 * decimals. Each method returns null rather than throwing when given unusable input.
 */
package app.net;

import java.math.BigDecimal;

public class MoneyUtils {
    // 用于把分等单位的数额格式化为如：元的格式
    public static String formatFenToYuan(String fen) {
        try {
            BigDecimal bd = new BigDecimal(fen);
            // Dividing by 100 always terminates, so no rounding mode is needed: "12345" becomes
            // 123.45 and "5" becomes 0.05. Text that is not a number, or null, ends in the catch
            // and yields null.
            bd = bd.divide(new BigDecimal(100));
            // The pattern pads to two decimals with no grouping, so 123.4 prints as "123.40"; the
            // separator comes from the default locale.
            java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");
            return df.format(bd);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String formatFenToYuan(BigDecimal fen) {
        try {
            BigDecimal bd = fen.divide(new BigDecimal(100));
            java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");
            return df.format(bd);
        } catch (Exception ignored) {
        }
        return null;
    }

    // 用于把元单位的数额格式化为如：分的格式
    public static String yuanToFen(String yuan) {
        try {
            // intValue drops any fraction left after scaling: "12.34" gives "1234", but "0.125"
            // gives 12.5 and then "12".
            return String.valueOf(new BigDecimal(yuan)
                    .multiply(new BigDecimal(100)).intValue());
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String formatYuan(String amount) {
        try {
            BigDecimal bd = new BigDecimal(amount);
            java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");
            return df.format(bd);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String multiplyAmount(String amount, String multiplier) {
        try {
            BigDecimal bd = new BigDecimal(amount);
            bd = bd.multiply(new BigDecimal(multiplier));
            java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");
            return df.format(bd);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String lastFourDigits(String cardNo) {
        // A null card number, or one shorter than four characters, gives null.
        if (cardNo != null && cardNo.length() >= 4) {
            return cardNo.substring(cardNo.length() - 4);
        }
        return null;
    }
}
