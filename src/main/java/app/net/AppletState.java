/*
 * Keeps the entered applet in one static field. After each set or clear, every registered listener
 * is called with the new value, even when the value has not changed.
 */
package app.net;

import com.nortanex.httpclient.model.response.AppletEnterResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The applet the user entered on the discover tab (null when none), with listeners told of each
 * change.
 */
public class AppletState {
    public interface AppletChangeListener {
        void onAppletChanged(AppletEnterResp resp);
    }

    private static AppletEnterResp current;
    private static final List<AppletChangeListener> listeners = new ArrayList<>();

    public static AppletEnterResp getCurrent() {
        return current;
    }

    public static boolean isActive() {
        return current != null;
    }

    public static void setCurrent(AppletEnterResp resp) {
        current = resp;
        notifyListeners();
    }

    public static void clear() {
        current = null;
        notifyListeners();
    }

    public static void addListener(AppletChangeListener listener) {
        // Null and duplicate listeners are ignored, so each one is notified only once per change.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(AppletChangeListener listener) {
        listeners.remove(listener);
    }

    private static void notifyListeners() {
        // Iterates over a copy, so a listener may add or remove listeners while it is being
        // notified.
        for (AppletChangeListener listener : new ArrayList<>(listeners)) {
            listener.onAppletChanged(current);
        }
    }
}
