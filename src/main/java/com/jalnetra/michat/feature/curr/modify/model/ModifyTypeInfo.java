/*
 * Immutable page settings for one field, built by from. ModifyActivity applies them to its title
 * and input when the presenter calls showInitialValue.
 */
package com.jalnetra.michat.feature.curr.modify.model;

import com.jalnetra.michat.R;

/**
 * How the edit page looks for a field: its title, input hint, length limit and whether the
 * input takes several lines.
 */
public class ModifyTypeInfo {
    public final int titleRes;
    public final int hintRes;
    public final int maxLength;
    public final boolean multiLine;

    public ModifyTypeInfo(int titleRes, int hintRes, int maxLength, boolean multiLine) {
        this.titleRes = titleRes;
        this.hintRes = hintRes;
        this.maxLength = maxLength;
        this.multiLine = multiLine;
    }

    /**
     * Null for a null type.
     */
    public static ModifyTypeInfo from(ModifyType type) {
        // A switch on a null enum throws NullPointerException, so null is returned before the
        // switch.
        if (type == null) return null;
        switch (type) {
            case USER_REMARK_NAME:
                return new ModifyTypeInfo(R.string.remark_edit, R.string.remark_name_hint, 20, false);
            case GROUP_NAME:
                // The group name, intro, notice, group nick and own nick entries use the same
                // string for title and hint.
                return new ModifyTypeInfo(R.string.modify_group_name, R.string.modify_group_name, 30, false);
            case GROUP_INTRO:
                return new ModifyTypeInfo(R.string.modify_group_intro, R.string.modify_group_intro, 200, true);
            case GROUP_NOTICE:
                return new ModifyTypeInfo(R.string.modify_group_notice, R.string.modify_group_notice, 500, true);
            case GROUP_NICK:
                return new ModifyTypeInfo(R.string.my_group_nick, R.string.my_group_nick, 20, false);
            case CURR_NICK:
                return new ModifyTypeInfo(R.string.nick, R.string.nick, 20, false);
            // The default covers CURR_SIGN and any constant without its own case; it gives a
            // multi-line input limited to 50 characters.
            default:
                return new ModifyTypeInfo(R.string.personal_sign, R.string.personal_sign, 50, true);
        }
    }
}
