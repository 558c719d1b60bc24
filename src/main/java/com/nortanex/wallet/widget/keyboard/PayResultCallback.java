/*
 * Receives the double-hashed pay password and the timestamp mixed into it.
 */
package com.nortanex.wallet.widget.keyboard;

public interface PayResultCallback {
    void onResult(String payPassword, long currentTimeMillis);
}
