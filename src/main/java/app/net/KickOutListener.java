/*
 * Callback that receives the kick-out message to show.
 */
package app.net;

public interface KickOutListener {
    /**
     * The flag tells the listener whether the kick-out can be undone.
     */
    void onKickOut(String msg, boolean revisable);
}
