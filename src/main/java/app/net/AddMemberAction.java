/*
 * Member action whose label and icon come from app resources, read through the application context
 * when it is constructed; opening it starts InviteMemberActivity for the given group.
 */
package app.net;

import com.jalnetra.michat.feature.group.invitemember.InviteMemberActivity;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.util.AppContextHolder;

public class AddMemberAction extends MemberAction {

    public AddMemberAction() {
        super(AppContextHolder.getContext().getString(R.string.tianjia), R.drawable.btn_add_mem);
    }

    @Override
    public void openAction(TioActivity hostActivity, String groupId) {
        InviteMemberActivity.start(hostActivity, groupId);
    }
}
