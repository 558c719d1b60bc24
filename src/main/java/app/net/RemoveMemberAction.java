/*
 * Member action whose label and icon come from app resources, read through the application context
 * when it is constructed; opening it starts RemoveMemberActivity for the given group.
 */
package app.net;

import com.jalnetra.michat.feature.group.removemember.RemoveMemberActivity;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.util.AppContextHolder;

public class RemoveMemberAction extends MemberAction {

    public RemoveMemberAction() {
        super(AppContextHolder.getContext().getString(R.string.yichu), R.drawable.btn_delete);
    }

    @Override
    public void openAction(TioActivity hostActivity, String groupId) {
        RemoveMemberActivity.start(hostActivity, groupId);
    }
}
