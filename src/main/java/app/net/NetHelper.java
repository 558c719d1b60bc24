/*
 * The listener sits in a volatile field; notifyNetChanged copies it into a local first, so a
 * listener cleared on another thread after the null check cannot lead to a call on null.
 */
package app.net;

/**
 * Holder of the one listener that hears network reachability changes; the audio recorder clears
 * it while recording.
 */
public class NetHelper {

    public interface Listener {
        void onNetChanged(boolean connected);
    }

    private static final NetHelper INSTANCE = new NetHelper();

    private volatile Listener listener;

    public static NetHelper getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void notifyNetChanged(boolean connected) {
        Listener l = listener;
        if (l != null) l.onNetChanged(connected);
    }
}
