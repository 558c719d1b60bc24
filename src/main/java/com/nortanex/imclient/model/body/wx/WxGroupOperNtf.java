/*
 * Plain holder whose int oper can be mapped to the nested Oper enum through Oper.valueOf(int);
 * bizdata stays one comma-separated string.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 群操作通知 (750): an operation on a group (oper), on the users in bizdata (comma-separated uids).
 */
public class WxGroupOperNtf extends Base {

    public int oper;
    public String chatlinkid;
    public String g;
    public String bizdata;
    public String opernick;
    /**
     * Boxed Long, so null rather than 0 when unset.
     */
    public Long t;

    public enum Oper {
        /** Users were removed from the group. */
        KICK_OUT_GROUP(3),
        /** A user joined the group again. */
        REJOIN_GROUP(4);

        public final int value;

        Oper(int value) {
            this.value = value;
        }

        /** The operation of a code, or null when it is none of these. */
        public static Oper valueOf(int value) {
            // Linear scan of the two constants: 3 gives KICK_OUT_GROUP, 4 gives REJOIN_GROUP, any
            // other code such as 5 gives null; this int overload sits beside the enum's own
            // valueOf(String), which looks up by constant name.
            for (Oper oper : values()) {
                if (oper.value == value) {
                    return oper;
                }
            }
            return null;
        }
    }
}
