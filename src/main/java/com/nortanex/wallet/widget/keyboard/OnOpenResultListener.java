/*
 * Callback reporting success or failure plus a message or a password hash.
 */
package com.nortanex.wallet.widget.keyboard;

public interface OnOpenResultListener {
    void onComplete(boolean success, String info);
}
