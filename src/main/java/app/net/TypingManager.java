/*
 * Tracks which other users are typing or doing another action in each chat and renders that as an
 * animated status line. Event-bus subscribers, all on the main thread, add or refresh one entry
 * per user when a user-operation notification with oper 56 arrives. They remove the entry when
 * that user's message or a stop action arrives, and drop everything on disconnect, error or
 * handshake. A main-thread handler tick every 400 ms expires entries not refreshed within 6
 * seconds and advances a shared three-frame dot animation. Each change notifies registered
 * listeners with the chat id, and they call getTypingText to redraw.
 */
package app.net;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ngooo.schhfz.R;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.event.StateEvent;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.WxHandshakeResp;
import com.nortanex.imclient.model.body.wx.WxUserOperNtf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TypingManager {

    public static final int typingColor = Color.parseColor("#3A88FB");
    private static final TypingManager INSTANCE = new TypingManager();

    public static TypingManager getInstance() {
        return INSTANCE;
    }

    /**
     * One user's status in a chat: the display name, the action code, and the elapsedRealtime at
     * which it lapses.
     */
    private static final class TypingEntry {
        String name;
        int action;
        long expiresAt;
    }

    private static final class TypingState {
        /**
         * Insertion-ordered, and refreshes update an existing entry in place, so order follows
         * when each user's entry was created.
         */
        final LinkedHashMap<String, TypingEntry> entries = new LinkedHashMap<>();
        boolean isGroup;
    }

    public interface TypingListener {
        void onTypingChanged(String chatlinkid);
    }

    private final Map<String, TypingState> typingStates = new HashMap<>();
    private final List<TypingListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = TypingManager.this::onTick;
    /**
     * Guards against posting a second tick while one is pending.
     */
    private boolean tickScheduled = false;
    private boolean registered = false;
    /**
     * Dot frame 0..2, shared by every chat.
     */
    private int animFrame = 0;

    private TypingManager() {
    }

    /**
     * Subscribes to ImClient's event bus once; later calls do nothing.
     */
    public void register() {
        if (registered) {
            return;
        }
        registered = true;
        ImClient.getInstance().getEventBus().register(this);
    }

    public void addListener(TypingListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TypingListener listener) {
        listeners.remove(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserOperNtf(WxUserOperNtf ntf) {
        if (ntf == null || ntf.oper != 56) {
            return;
        }
        if (!isInputStatusDisplayed()) {
            return;
        }

        String chatlinkid = ntf.chatlinkid;
        if (TextUtils.isEmpty(chatlinkid)) {
            return;
        }

        String uid = String.valueOf(ntf.uid);
        if (uid.equals(String.valueOf(CurrentUser.getUid()))) {
            return;
        }

        int action = parseAction(ntf.operbizdata);
        // Action 0 means the user stopped, so their entry is removed instead of stored.
        if (action == 0) {
            addTyper(chatlinkid, uid);
            return;
        }

        TypingState state = typingStates.get(chatlinkid);
        if (state == null) {
            state = new TypingState();
            typingStates.put(chatlinkid, state);
        }
        state.isGroup = ntf.chatmode == 2 || chatlinkid.startsWith("-");

        TypingEntry entry = state.entries.get(uid);
        if (entry == null) {
            entry = new TypingEntry();
            state.entries.put(uid, entry);
        }
        entry.action = action;
        entry.name = displayName(uid, ntf.actname);
        // Each notification pushes the expiry 6 seconds past now; without another one, the tick
        // removes the entry.
        entry.expiresAt = SystemClock.elapsedRealtime() + 6000L;

        notifyListeners(chatlinkid);
        scheduleTick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxFriendChatNtf(WxFriendChatNtf ntf) {
        if (ntf == null) {
            return;
        }
        // receiving a new message from this person means they are no longer typing
        addTyper(ntf.chatlinkid, String.valueOf(ntf.uid));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupChatNtf(WxGroupChatNtf ntf) {
        if (ntf == null) {
            return;
        }
        // receiving a new group message from this person means they are no longer typing
        addTyper(ntf.chatlinkid, String.valueOf(ntf.f));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTioStateEvent(StateEvent event) {
        if (event == null) {
            return;
        }
        switch (event.state) {
            case DISCONNECT:
            case ERROR:
                clearAll();
                break;
            default:
                break;
        }
    }

    /**
     * Any handshake response clears every chat's entries and notifies each chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxHandshakeResp(WxHandshakeResp resp) {
        clearAll();
    }

    /**
     * Returns null when the setting is off or nobody is typing. The first entry's action word is
     * used for the whole line. A one-to-one chat shows just that word, while a group adds the
     * first name, the first two names, or the first name and the count. A normalColor of 0 leaves
     * the text uncolored.
     */
    public CharSequence getTypingText(Context context, String chatlinkid, int normalColor) {
        if (chatlinkid == null || !isInputStatusDisplayed()) {
            return null;
        }

        TypingState state = typingStates.get(chatlinkid);
        if (state == null || state.entries.isEmpty()) {
            return null;
        }

        Iterator<TypingEntry> it = state.entries.values().iterator();
        TypingEntry first = it.next();
        String actionWord = context.getString(actionStringRes(first.action));

        String text;
        int count = state.entries.size();
        if (!state.isGroup) {
            text = actionWord;
        } else if (count == 1) {
            text = context.getString(R.string.typing_group_one, first.name, actionWord);
        } else if (count == 2) {
            TypingEntry second = it.next();
            text = context.getString(R.string.typing_group_two, first.name, second.name, actionWord);
        } else {
            text = context.getString(R.string.typing_group_many, first.name, count, actionWord);
        }

        SpannableStringBuilder out = new SpannableStringBuilder(text).append("...");
        if (normalColor != 0) {
            out.setSpan(new ForegroundColorSpan(normalColor), 0, out.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // hide the dots not yet shown in the current animation frame
        if (animFrame + 1 < 3) {
            // With text length 6, frame 0 hides indexes 7..8 and leaves one dot, and frame 1 hides
            // index 8 and leaves two. Frame 2 skips this step and shows all three.
            out.setSpan(new ForegroundColorSpan(Color.TRANSPARENT),
                    text.length() + animFrame + 1,
                    out.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    /**
     * Removes uid's entry from the chat and drops the chat once it is empty; listeners hear
     * nothing when there was no entry to remove.
     */
    private void addTyper(String chatlinkid, String uid) {
        if (chatlinkid == null || uid == null) {
            return;
        }
        TypingState state = typingStates.get(chatlinkid);
        if (state == null) {
            return;
        }
        if (state.entries.remove(uid) == null) {
            return;
        }
        if (state.entries.isEmpty()) {
            typingStates.remove(chatlinkid);
        }
        notifyListeners(chatlinkid);
    }

    private void clearAll() {
        if (typingStates.isEmpty()) {
            return;
        }
        // Keys are copied before clearing so each affected chat can still be notified.
        List<String> chatlinkidList = new ArrayList<>(typingStates.keySet());
        typingStates.clear();
        for (String chatlinkid : chatlinkidList) {
            notifyListeners(chatlinkid);
        }
    }

    private void scheduleTick() {
        if (tickScheduled) {
            return;
        }
        tickScheduled = true;
        // Runs onTick on the main thread.
        handler.postDelayed(tickRunnable, 400L);
    }

    private void onTick() {
        // Cleared first so scheduleTick at the end can post the next tick.
        tickScheduled = false;

        long now = SystemClock.elapsedRealtime();

        animFrame = (animFrame + 1) % 3;

        // Iterates a copy because chats are removed inside the loop. Every chat present at the
        // tick is notified, including ones just emptied, so dots animate and removals show.
        for (String chatlinkid : new ArrayList<>(typingStates.keySet())) {
            TypingState state = typingStates.get(chatlinkid);
            if (state == null) {
                continue;
            }
            Iterator<TypingEntry> it = state.entries.values().iterator();
            while (it.hasNext()) {
                TypingEntry entry = it.next();
                if (entry.expiresAt <= now) {
                    it.remove();
                }
            }
            if (state.entries.isEmpty()) {
                typingStates.remove(chatlinkid);
            }
            notifyListeners(chatlinkid);
        }

        // Ticking stops once no chat has entries, and the next notification restarts it.
        if (!typingStates.isEmpty()) {
            scheduleTick();
        }
    }

    private void notifyListeners(String chatlinkid) {
        // The list is copied so listeners may add or remove themselves during the callback.
        for (TypingListener listener : new ArrayList<>(listeners)) {
            listener.onTypingChanged(chatlinkid);
        }
    }

    private static boolean isInputStatusDisplayed() {
        return AppConfig.ConfigValues.isInputStatusDisplayed();
    }

    /**
     * Prefers a non-empty value stored under uid in AppConfig.configMap, then the sent name, then
     * the uid. The result is trimmed and cut to 8 code points plus an ellipsis, so "abcdefghij"
     * becomes "abcdefgh…" and surrogate pairs are never split.
     */
    private static String displayName(String uid, String name) {
        String remark = AppConfig.configMap.get(uid);
        if (!TextUtils.isEmpty(remark)) {
            name = remark;
        }
        if (TextUtils.isEmpty(name)) {
            name = uid;
        }
        name = name.trim();
        int max = 8;
        int length = name.codePointCount(0, name.length());
        if (length <= max) {
            return name;
        }
        int end = name.offsetByCodePoints(0, max);
        return name.substring(0, end) + "\u2026";
    }

    /**
     * Values 0..5 pass through after trimming, so " 3 " gives 3; null, non-numeric or out-of-range
     * input such as "7" gives 1.
     */
    private static int parseAction(String operbizdata) {
        try {
            int action = Integer.parseInt(operbizdata == null ? "" : operbizdata.trim());
            if (action >= 0 && action <= 5) {
                return action;
            }
        } catch (NumberFormatException ignored) {
        }
        // missing or unknown values count as plain typing
        return 1;
    }

    /**
     * Codes 2 to 5 each pick their own word; 0, 1 and anything else fall back to the typing word.
     */
    private static int actionStringRes(int action) {
        switch (action) {
            case 3:
                return R.string.typing_action_photo;
            case 2:
                return R.string.typing_action_record;
            case 4:
                return R.string.typing_action_video;
            case 5:
                return R.string.typing_action_file;
            default:
                return R.string.typing_action_typing;
        }
    }
}
