/*
 * Single-method callback that is handed a CallStateListener to act on.
 */
package app.net;

public interface CallStateCallback {
    void onIterator(CallStateListener listener);
}
