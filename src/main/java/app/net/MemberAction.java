/*
 * Base for group-member actions: a label and an icon resource for display, plus openAction, which
 * starts the action for a group.
 */
package app.net;

import com.nortanex.androidutils.page.TioActivity;

public abstract class MemberAction {
    public String label;
    public int iconRes;

    public MemberAction(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    /**
     * 打开一个 Action
     */
    public abstract void openAction(TioActivity hostActivity, String groupId);
}
