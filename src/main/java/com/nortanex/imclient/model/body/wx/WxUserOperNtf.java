/*
 * Plain holder whose int oper holds one of the codes named in the constants and class comment;
 * operbizdata and actname are strings that stay null when unset.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 用户操作通知 (700): an operation on a user or a friend (5 friend removed, 56 typing), with its data.
 */
public class WxUserOperNtf extends Base {
    /** oper: one of the user's own chats pinned (operbizdata "1") or unpinned ("2") */
    public static final int CHAT_TOP = 6;
    /** oper: do-not-disturb of one of the user's own chats on (operbizdata "1") or off ("2") */
    public static final int CHAT_NODISTURB = 7;
    /** oper: one of the user's own chats deleted from his chat list */
    public static final int CHAT_DELETED = 8;

    public int oper;
    public int uid;
    public String chatlinkid;
    public int chatmode;
    public String actname;
    /**
     * Holds the states as text, "1" or "2", not as ints.
     */
    public String operbizdata;
    public Long t;
}
