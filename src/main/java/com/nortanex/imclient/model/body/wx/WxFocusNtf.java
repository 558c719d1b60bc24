/*
 * Plain holder; chatlinkids is a list that stays null, not empty, when unset, and code is a
 * string.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;
import java.util.List;

/**
 * 焦点通知 (777): the chat links the user's devices have open, which count no unread messages.
 */
public class WxFocusNtf extends Base {

    public List<String> chatlinkids;
    public String code;
}
