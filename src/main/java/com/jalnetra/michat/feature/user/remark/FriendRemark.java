/*
 * Holds the seven remark fields of a friend and gives one way to reach them all. The Field enum
 * maps each field to its label, length limit, line mode and getter and setter, so code can loop
 * over Field.values() instead of naming each field. filledLines and toPlainText build their
 * display text from that loop.
 */
package com.jalnetra.michat.feature.user.remark;

import android.content.Context;
import android.text.TextUtils;

import com.jalnetra.michat.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The remarks one user keeps about a friend: a remark name and six more fields, as the server
 * stores them.
 */
public class FriendRemark implements Serializable {
    public String remarkname;
    public String remarkdesc;
    public String remarkrealname;
    public String remarkphone;
    public String remarkemail;
    public String remarkaddress;
    public String remarkjob;

    /**
     * One remark field: its label, input length limit, and whether it takes several lines.
     */
    public enum Field {
        /**
         * The order of the constants sets the order in filledLines and toPlainText, not the order
         * of the fields above. maxLen caps input length, for example 200 for the multi-line
         * description.
         */
        NAME(R.string.remark_label_name, 20, false),
        REAL_NAME(R.string.remark_label_realname, 20, false),
        PHONE(R.string.remark_label_phone, 20, false),
        EMAIL(R.string.remark_label_email, 50, false),
        ADDRESS(R.string.remark_label_address, 100, false),
        JOB(R.string.remark_label_job, 50, false),
        DESC(R.string.remark_label_desc, 200, true);

        public final int labelRes;
        public final int maxLen;
        public final boolean multiLine;

        Field(int labelRes, int maxLen, boolean multiLine) {
            this.labelRes = labelRes;
            this.maxLen = maxLen;
            this.multiLine = multiLine;
        }

        public String get(FriendRemark r) {
            switch (this) {
                case NAME: return r.remarkname;
                case REAL_NAME: return r.remarkrealname;
                case PHONE: return r.remarkphone;
                case EMAIL: return r.remarkemail;
                case ADDRESS: return r.remarkaddress;
                case JOB: return r.remarkjob;
                // The default branch covers DESC, so a new constant without its own case would
                // read and write remarkdesc.
                default: return r.remarkdesc;
            }
        }

        public void set(FriendRemark r, String value) {
            switch (this) {
                case NAME: r.remarkname = value; break;
                case REAL_NAME: r.remarkrealname = value; break;
                case PHONE: r.remarkphone = value; break;
                case EMAIL: r.remarkemail = value; break;
                case ADDRESS: r.remarkaddress = value; break;
                case JOB: r.remarkjob = value; break;
                default: r.remarkdesc = value; break;
            }
        }
    }

    /**
     * A filled field as shown: its label text and value.
     */
    public static class RemarkLine {
        public final String label;
        public final String value;

        public RemarkLine(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * The fields that hold text, in field order.
     */
    public List<RemarkLine> filledLines(Context context) {
        List<RemarkLine> lines = new ArrayList<>();
        for (Field field : Field.values()) {
            String value = field.get(this);
            // A value made only of spaces is skipped, but a kept value is not trimmed: " a " stays
            // " a ".
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
                lines.add(new RemarkLine(context.getString(field.labelRes), value));
            }
        }
        return lines;
    }

    /**
     * The nick on the first line, then one "label: value" line per filled field.
     */
    public String toPlainText(Context context, String nick) {
        // A null nick starts the text empty, so the result then begins with a newline whenever a
        // field is filled. For example, nick "sam" with phone "123" gives "sam", then a line made
        // of the phone label, ": " and "123".
        StringBuilder sb = new StringBuilder(nick == null ? "" : nick);
        for (RemarkLine line : filledLines(context)) {
            sb.append('\n').append(line.label).append(": ").append(line.value);
        }
        return sb.toString();
    }
}
