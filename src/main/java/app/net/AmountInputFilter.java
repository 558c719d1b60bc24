/*
 * Restricts an amount EditText to a plain decimal number. Each edit is checked here and is either
 * vetoed by returning an empty string or accepted unchanged by returning null.
 */
package app.net;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Locale;

public class AmountInputFilter implements InputFilter {
    private final EditText editText;

    public AmountInputFilter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 首位输入"."时自动补"0"
        if (source.equals(".") && dstart == 0 && dend == 0) {
            editText.setText(String.format(Locale.getDefault(), "0%s%s", source, dest));
            editText.setSelection(2);
        }

        // 输入的小数点后两位，禁止输入第三位
        if (dest.toString().contains(".")
                && dest.length() - dest.toString().indexOf(".") > 2
                && dest.length() - dstart < 3) {
            // Example: with "1.23" the point is at index 1, so 4 - 1 = 3 > 2. An insert at dstart
            // 2 to 4 gives 4 - dstart < 3 and is dropped, while an insert at 0 or 1 still goes
            // through.
            return "";
        }

        // 已经有了小数点的情况下，不能再输入小数点
        if (dest.toString().contains(".") && source.toString().equals(".")) {
            return "";
        }

        int index = dest.toString().indexOf(".");
        // 如果输入一个数，不为.，且首位为0，禁止输入
        if (start < end && index < 0 && dest.toString().equals("0") && !source.equals(".")) {
            // Blocks only when the whole text is exactly "0", so "05" cannot be formed, while "."
            // is still let through to make "0.".
            return "";
        }

        return null;
    }
}
