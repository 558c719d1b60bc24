package com.nortanex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.nortanex.wallet.widget.keyboard.PasswordView;
import com.nortanex.wallet.widget.keyboard.PayPasswordDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.net.AmountInputFilter;
import app.net.Md5Util;
import app.net.MoneyUtils;

/**
 * Rules the wallet jobs rest on: fen and yuan, the amount input, the pay-password pad.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    @Test
    public void fenAndYuan() {
        assertEquals("12.50", MoneyUtils.formatFenToYuan("1250"));
        assertEquals("0.05", MoneyUtils.formatFenToYuan("5"));
        assertNull(MoneyUtils.formatFenToYuan("abc"));
        // Fractions of a fen are cut, not rounded.
        assertEquals("1234", MoneyUtils.yuanToFen("12.349"));
        assertNull(MoneyUtils.yuanToFen(""));
        assertEquals("7.50", MoneyUtils.multiplyAmount("2.5", "3"));
    }

    @Test
    public void amountInputKeepsTwoDecimals() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        input.setFilters(new InputFilter[]{new AmountInputFilter(input)});
        input.append("12.3");
        input.append("4");
        input.append("5");
        assertEquals("12.34", input.getText().toString());
        input.setText("");
        input.append(".");
        assertEquals("0.", input.getText().toString());
        input.setText("0");
        input.append("5");
        assertEquals("0", input.getText().toString());
    }

    @Test
    public void payPasswordPadHashesPinWithTimestamp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] result = new String[2];
        PayPasswordDialogs.showPayPasswordDialog(activity, 1250, (payPassword, time) -> {
            result[0] = payPassword;
            result[1] = String.valueOf(time);
        });
        // Keys 1-9 sit at positions 0-8, 0 at position 10; position 9 is blank. PIN 123450.
        tap(new int[]{0, 1, 2, 3, 4, 10, 9});
        assertEquals(Md5Util.md5Hex(Md5Util.md5Hex("123450") + result[1] + WalletSettings.defaultText), result[0]);
    }

    @Test
    public void setPasswordMismatchStartsOver() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] hash = new String[1];
        PayPasswordDialogs.showSetPasswordDialog(activity, true, false, (success, info) -> hash[0] = info);
        tap(new int[]{0, 0, 0, 0, 0, 0});
        tap(new int[]{1, 1, 1, 1, 1, 1});
        // The two entries differ: nothing is reported and the popup asks for a new password again.
        assertNull(hash[0]);
        tap(new int[]{2, 2, 2, 2, 2, 2});
        tap(new int[]{2, 2, 2, 2, 2, 2});
        assertEquals(Md5Util.md5Hex("333333"), hash[0]);
    }

    /** Taps the keys of the latest password popup, then lets its delayed finish run. */
    private static void tap(int[] positions) throws InterruptedException {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PasswordView view = popup.getContentView().findViewById(R.id.pwd_view);
        GridView grid = view.getVirtualKeyboardView().getGridView();
        for (int p : positions) {
            grid.performItemClick(null, p, p);
        }
        Thread.sleep(700);
        ShadowLooper.idleMainLooper();
    }
}
