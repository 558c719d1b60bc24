/*
 * Watches the message input so a MentionRegistry stays in step with edits, and inserts or removes
 * whole mentions. Each change flows through beforeTextChanged and onTextChanged, then
 * afterTextChanged calls applyChange, which updates the cursor and shifts spans. Typing a lone "@"
 * starts AtActivity, and its TeamMember result inserts the name at the saved cursor. Text is
 * changed through the InputActions listener while suppressed is set, so the watcher skips its own
 * edits and updates the registry directly.
 */
package app.net;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.jalnetra.michat.feature.group.at.AtActivity;
import com.jalnetra.michat.feature.group.at.TeamMember;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.util.StringUtils;

import java.util.List;

public class MentionTextWatcher implements TextWatcher {

    private final Fragment fragment;
    private final String chatId;

    private InputActions listener;

    private MentionRegistry registry;
    private boolean deleting;
    private int cursor;
    private int lastStart;
    private int lastBefore;
    private int lastAfter;
    /**
     * True while the listener edits the text, so applyChange ignores the callbacks those edits
     * cause.
     */
    private boolean suppressed = false;

    public MentionTextWatcher(Fragment fragment, String chatId) {
        this.fragment = fragment;
        this.chatId = chatId;
        this.registry = new MentionRegistry();
    }

    public void reset() {
        registry.clear();
        suppressed = false;
        this.cursor = 0;
    }

    private void openPicker() {
        AtActivity.start(fragment, chatId);
    }

    public void onPickerResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 16) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        TeamMember member = (TeamMember) data.getSerializableExtra("data");
        if (member == null) {
            return;
        }
        // withAt is false here because the user already typed the "@", which sits just before
        // cursor.
        insertMention(member.uid, member.name, 2, cursor, false);
    }

    public void setListener(InputActions listener) {
        this.listener = listener;
    }

    public List<String> getMentionIds() {
        List<String> ids = this.registry.collectMentionIds();
        // The id "-99999" replaces the whole list with the single entry "all".
        if (ids != null && ids.contains("-99999")) {
            ids.clear();
            ids.add("all");
        }
        return ids;
    }

    public String getMentionText() {
        return StringUtils.join(getMentionIds());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.lastStart = start;
        this.lastBefore = before;
        this.lastAfter = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        applyChange(s, lastStart, deleting ? lastBefore : lastAfter, deleting);
    }

    private void applyChange(Editable s, int start, int before, boolean deleting) {
        // The cursor is set before the suppressed check, so the listener's own edits still move
        // it.
        this.cursor = deleting ? start : start + before;
        if (suppressed) {
            return;
        }

        if (deleting) {
            int end = start + before;
            // A one-character deletion of a clean mention's last character removes the whole
            // mention from the registry, and from the text via the listener.
            if (handleDeletion(end, before)) {
                return;
            }
            registry.deleteRange(end, before);
        } else if (before > 0) {
            if (s.length() < start + before) {
                return;
            }
            CharSequence chars = s.subSequence(start, start + before);
            if (chars == null) {
                return;
            }
            // Only a change inserting exactly "@" opens the picker; pasted text containing "@"
            // does not.
            if (chars.toString().equals("@")) {
                openPicker();
            }
            registry.insertText(start, chars.toString());
        }
    }

    private boolean handleDeletion(int endPos, int delLen) {
        if (delLen != 1) {
            return false;
        }
        MentionText.MentionSpan span = registry.findSpan(endPos);
        if (span != null) {
            // Take span 10..14 and a backspace at index 14: endPos is 15 and spanLen is 5. The
            // listener removes all of "@Bob ", and deleteRange(15, 5) drops the span and shifts
            // later spans back by 5.
            int spanLen = endPos - span.start;
            if (listener != null) {
                suppressed = true;
                listener.onMentionRemoved(span.start, spanLen);
                suppressed = false;
            }
            registry.deleteRange(endPos, spanLen);
            return true;
        }
        return false;
    }

    private void insertMention(String id, String name, int kind, int position, boolean withAt) {
        String label = name + " ";
        String text;
        if (withAt) {
            text = "@" + label;
        } else {
            text = label;
        }
        if (listener != null) {
            suppressed = true;
            listener.onMentionInserted(text, position, text.length());
            suppressed = false;
        }
        // Existing spans are shifted before the new span is added, so the new span is not itself
        // shifted.
        registry.insertText(position, text);
        // without a leading "@" the mention starts at the "@" typed before the cursor
        int spanStart = !withAt ? position - 1 : position;
        // E.g. "@" typed at 10 sets cursor to 11. Picking "Bob" then inserts "Bob " at 11 and
        // registers span 10..14 over "@Bob ".
        registry.addSpan(id, label, kind, spanStart);
    }

    public void insertMentionFor(String id, String text) {
        insertMention(id, text, 2, cursor, true);
    }

    /**
     * Returns false without inserting when msg, its uid or its name is null.
     */
    public boolean insertFromMsg(TioMsg msg) {
        if (msg == null) {
            return false;
        }
        String uid = msg.getUid();
        String aitName = msg.getAitName();
        if (uid == null || aitName == null) {
            return false;
        }
        insertMentionFor(uid, aitName);
        return true;
    }
}
