package app.net;

public interface KickOutListener2 {
    /**
     * The flag tells the listener whether the kick-out can be undone.
     */
    void onKickOut(String msg, boolean revisable);
}
