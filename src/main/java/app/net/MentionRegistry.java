/*
 * Tracks mention spans in the input text, with one MentionText per id holding every place that id
 * was inserted. Edits are forwarded to every record so spans shift with the text. An id is dropped
 * once none of its spans is still clean (not dirty). MentionTextWatcher drives it with insertions,
 * deletions and span lookups for backspace.
 */
package app.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MentionRegistry {

    private Map<String, MentionText> records = new HashMap<>();

    public void clear() {
        records.clear();
    }

    /**
     * An id seen before keeps the name and kind it was first registered with, so a new span's
     * length comes from that first name.
     */
    public void addSpan(String id, String name, int kind, int start) {
        MentionText mentionText = records.get(id);
        if (mentionText == null) {
            mentionText = new MentionText(name, kind);
            records.put(id, mentionText);
        }
        mentionText.addSpan(start);
    }

    public List<String> collectMentionIds() {
        List<String> ids = new ArrayList<>();
        for (String id : records.keySet()) {
            MentionText text = records.get(id);
            if (text.kind == 2 && text.hasActiveSpans()) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Returns the first clean span, in HashMap order, whose last character sits just before
     * cursorEnd, or null when none does.
     */
    public MentionText.MentionSpan findSpan(int cursorEnd) {
        for (String key : records.keySet()) {
            MentionText text = records.get(key);
            MentionText.MentionSpan span = text.findSpanEndingAt(cursorEnd);
            if (span != null) {
                return span;
            }
        }
        return null;
    }

    public void insertText(int cursorStart, String newText) {
        for (Iterator<String> iterator = records.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            MentionText text = records.get(key);
            text.shiftForInsert(cursorStart, newText);
            if (!text.hasActiveSpans()) {
                iterator.remove();
            }
        }
    }

    public void deleteRange(int cursorEnd, int delLen) {
        for (Iterator<String> iterator = records.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            MentionText text = records.get(key);
            text.shiftForDelete(cursorEnd, delLen);
            if (!text.hasActiveSpans()) {
                iterator.remove();
            }
        }
    }
}
