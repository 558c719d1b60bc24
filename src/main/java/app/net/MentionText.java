/*
 * Holds one mention label, "@" plus a name, and every span where it sits in the edited text, as
 * inclusive start and end indexes. Edits shift the spans. An edit inside a span marks it dirty,
 * and dirty spans are skipped by lookups and activity checks.
 */
package app.net;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MentionText {

    public String text;

    public int kind;

    public static class MentionSpan {
        public int start;
        public int end;

        public boolean dirty = false;

        public MentionSpan(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public List<MentionSpan> spans = new ArrayList<>();

    public MentionText(String name, int kind) {
        this.text = "@" + name;
        this.kind = kind;
    }

    public MentionSpan addSpan(int start) {
        // The end is inclusive: text "@Bob " (length 5) at start 10 gives span 10..14.
        int end = start + text.length() - 1;
        MentionSpan mentionSpan = new MentionSpan(start, end);
        spans.add(mentionSpan);
        return mentionSpan;
    }

    public void shiftForInsert(int cursorStart, String newText) {
        if (newText == null) {
            return;
        }
        int insertLen = newText.length();
        for (MentionSpan span : spans) {
            // For span 10..14, one char inserted at 12 gives 10..15, marked dirty; inserted at 10
            // it moves the span to 11..15; inserted at 15 it changes nothing.
            if (cursorStart > span.start && cursorStart <= span.end) {
                span.end += insertLen;
                span.dirty = true;
            } else if (cursorStart <= span.start) {
                span.start += insertLen;
                span.end += insertLen;
            }
        }
    }

    public void shiftForDelete(int cursorEnd, int delLen) {
        // cursorEnd is exclusive, and a deleted range that covers start removes the span. For span
        // 10..14, deleting index 14 gives 10..13, marked dirty, while deleting index 9 gives
        // 9..13.
        int cursorStart = cursorEnd - delLen;
        Iterator<MentionSpan> it = spans.iterator();
        while (it.hasNext()) {
            MentionSpan span = it.next();
            if (cursorEnd > span.start) {
                if (cursorStart <= span.start) {
                    it.remove();
                } else if (cursorStart <= span.end) {
                    span.dirty = true;
                    span.end -= delLen;
                }
            } else if (cursorEnd <= span.start) {
                span.start -= delLen;
                span.end -= delLen;
            }
        }
    }

    public MentionSpan findSpanEndingAt(int position) {
        // Matches a clean span whose last char is just before position, e.g. span 10..14 for
        // position 15.
        int lastPos = position - 1;
        for (MentionSpan span : spans) {
            if (span.dirty) continue;
            if (span.end == lastPos) {
                return span;
            }
        }
        return null;
    }

    public boolean hasActiveSpans() {
        if (spans.size() == 0) {
            return false;
        }
        for (MentionSpan span : spans) {
            if (!span.dirty) {
                return true;
            }
        }
        return false;
    }
}
