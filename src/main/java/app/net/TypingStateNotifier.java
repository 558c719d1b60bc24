/*
 * Sends the current user's own status for a chat to the server with TypingReq, throttled per chat.
 * Plain typing is sent at most once every 5 seconds. Ongoing actions, such as recording or those
 * started by beginAction, are kept alive by a main-thread runnable that resends the action every 5
 * seconds until it is finished or the setting is turned off. Stops (action 0) go through a check
 * that requires a non-stop action sent within the last 6 seconds. getState ignores calls for an
 * empty chat id or while the input-status setting is off.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.httpclient.model.request.TypingReq;

import java.util.HashMap;
import java.util.Map;

public final class TypingStateNotifier {

    private static final TypingStateNotifier INSTANCE = new TypingStateNotifier();

    public static TypingStateNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * Per chat: the last action sent and when, the action being kept alive in stage (0 for none),
     * its refresh runnable, and how many beginAction calls are still open.
     */
    private static final class SendState {
        int action = 0;
        long lastSent = 0L;
        int stage = 0;
        Runnable refresher;
        int depth = 0;
    }

    private final Map<String, SendState> states = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TypingStateNotifier() {
    }

    public void setTyping(String chatlinkid, boolean stop) {
        SendState state = getState(chatlinkid);
        if (state == null) {
            return;
        }

        if (!stop) {
            // Typing is resent only if the last action differs or is 5 s old: sent at 0, skipped
            // at 3000, resent at 5200.
            if (state.action != 1
                    || now() - state.lastSent >= 5000L) {
                sendAction(chatlinkid, state, 1);
            }
            return;
        }

        // A stop is ignored while a refreshed action is running.
        if (state.stage == 0) {
            sendStopIfRecent(chatlinkid, state);
        }
    }

    public void markStale(String chatlinkid) {
        SendState state = getState(chatlinkid);
        if (state == null) {
            return;
        }
        state.lastSent = 0L;
    }

    public void stopTyping(String chatlinkid) {
        SendState state = getState(chatlinkid);
        if (state == null) {
            return;
        }
        state.stage = 0;
        cancelRefresher(state);
        sendStopIfRecent(chatlinkid, state);
    }

    public void startRecording(String chatlinkid) {
        SendState state = getState(chatlinkid);
        if (state == null) {
            return;
        }
        startRefresher(chatlinkid, state, 2);
    }

    public void stopRecording(String chatlinkid, boolean allowStop) {
        SendState state = getState(chatlinkid);
        if (state == null) {
            return;
        }
        if (state.stage != 2) {
            return;
        }
        finishAction(chatlinkid, state, allowStop);
    }

    public void beginAction(String chatlinkid, int action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> dispatchBegin(chatlinkid, action));
            return;
        }
        SendState state = getState(chatlinkid);
        if (state == null) {
            return;
        }
        // Nested calls share one refresher: begin(3) twice, then end twice, finishes only on the
        // second end.
        state.depth++;
        startRefresher(chatlinkid, state, action);
    }

    private void dispatchBegin(String chatlinkid, int action) {
        beginAction(chatlinkid, action);
    }

    // the depth counter is only touched on the main thread
    public void endAction(String chatlinkid, boolean stop) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> dispatchEnd(chatlinkid, stop));
            return;
        }
        SendState state = chatlinkid == null ? null : states.get(chatlinkid);
        if (state == null) {
            return;
        }
        if (state.depth <= 0) {
            return;
        }
        state.depth--;
        if (state.depth > 0) {
            return;
        }
        // A stage below 3, such as recording, is left for stopRecording or stopTyping to end.
        if (state.stage < 3) {
            return;
        }

        finishAction(chatlinkid, state, stop);
    }

    private void dispatchEnd(String chatlinkid, boolean stop) {
        endAction(chatlinkid, stop);
    }

    private SendState getState(String chatlinkid) {
        if (TextUtils.isEmpty(chatlinkid) || !AppConfig.ConfigValues.isInputStatusDisplayed()) {
            return null;
        }
        SendState state = states.get(chatlinkid);
        if (state == null) {
            state = new SendState();
            states.put(chatlinkid, state);
        }
        return state;
    }

    private void startRefresher(String chatlinkid, SendState state, int action) {
        state.stage = action;

        long initialDelay;
        // Action 3 sent at 0 and restarted at 2000 waits 3000 ms before its first refresh, keeping
        // one send per 5 s; otherwise the action is sent now.
        if (state.action == action && now() - state.lastSent < 5000L) {
            initialDelay = Math.max(0L, 5000L
                    - (now() - state.lastSent));
        } else {
            sendAction(chatlinkid, state, action);
            initialDelay = 5000L;
        }

        // Only one refresher runs per chat, because the old one is removed before it is replaced.
        cancelRefresher(state);
        state.refresher = new Runnable() {
            @Override
            public void run() {
                if (state.stage == 0) {
                    return;
                }
                // Turning the setting off ends the refresh loop but leaves stage as it is.
                if (!AppConfig.ConfigValues.isInputStatusDisplayed()) {
                    return;
                }
                sendAction(chatlinkid, state, state.stage);
                handler.postDelayed(this, 5000L);
            }
        };
        handler.postDelayed(state.refresher, initialDelay);
    }

    private void finishAction(String chatlinkid, SendState state, boolean sendStop) {
        state.stage = 0;
        cancelRefresher(state);
        if (sendStop) {
            sendStopIfRecent(chatlinkid, state);
        } else {
            // Without a stop, the last send is marked long past, so a later stop check finds no
            // recent send and the next typing call goes out immediately.
            state.lastSent = 0L;
        }
    }

    private void cancelRefresher(SendState state) {
        if (state.refresher == null) {
            return;
        }
        handler.removeCallbacks(state.refresher);
        state.refresher = null;
    }

    private void sendStopIfRecent(String chatlinkid, SendState state) {
        boolean needsStop = state.action != 0;
        // 6000 ms matches the expiry TypingManager gives received entries.
        boolean sentRecently = now() - state.lastSent < 6000L;
        if (!needsStop || !sentRecently) {
            return;
        }
        sendAction(chatlinkid, state, 0);
    }

    private void sendAction(String chatlinkid, SendState state, int action) {
        // Recorded before the request is posted, so throttling counts the attempt whatever its
        // outcome.
        state.action = action;
        state.lastSent = now();
        LogUtil.log("typing send chatlinkid=" + chatlinkid + " action=" + action);
        new TypingReq(chatlinkid, action).post(new SimpleDataCallback());
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }
}
