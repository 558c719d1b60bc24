/*
 * Each constant selects one set of page settings through ModifyTypeInfo.from.
 */
package com.jalnetra.michat.feature.curr.modify.model;

/**
 * The one field the edit page saves.
 */
public enum ModifyType {
    USER_REMARK_NAME,
    GROUP_NAME,
    GROUP_INTRO,
    GROUP_NOTICE,
    GROUP_NICK,
    CURR_NICK,
    CURR_SIGN
}
