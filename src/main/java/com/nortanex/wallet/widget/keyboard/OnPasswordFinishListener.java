/*
 * Callback receiving the digits a PasswordView collected, as one string.
 */
package com.nortanex.wallet.widget.keyboard;

public interface OnPasswordFinishListener {
    void onFinish(String password);
}
