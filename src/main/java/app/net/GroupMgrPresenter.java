/*
 * Keeps the screen's switches in step with the server without reloading after each change. refresh
 * stores the loaded group in shown and displays it. Each switch method compares the new state with
 * shown, posts the flag only when they differ, and on success writes the new value into shown so
 * the next comparison holds. On failure the switch is put back, and because that state now
 * matches, nothing is posted again; the muted count comes from a separate model that detachView
 * releases.
 */
package app.net;

import android.widget.CompoundButton;

import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.UpdateGroupFlagReq;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;

/**
 * Group management: loads the group's settings and the muted count, and sends each switch.
 * a..g are the switches in screen order: invite, join review, no adding friends, no leaving,
 * hidden member list, @all for managers only, no joining by QR code.
 */
public class GroupMgrPresenter extends BasePresenter<GroupInfoContract2.GroupInfoModel, GroupMgrContract.View> {
    /**
     * A separate model for the muted-member request, owned by this presenter and destroyed in
     * detachView.
     */
    private final ForbiddenModelImpl forbiddenModel = new ForbiddenModelImpl();
    /**
     * The group as last shown; a switch that matches it (set while showing) sends nothing.
     */
    private GroupInfoResp.Group shown;

    public GroupMgrPresenter(GroupMgrContract.View view) {
        super(new GroupInfoModelImpl2(), view);
    }

    public void init() {
        getView().bindListeners();
    }

    public void refresh() {
        if (getView() == null) return;
        String groupId = getView().getGroupId();
        getModel().fetchGroupInfo(String.valueOf(CurrentUser.getUid()), groupId, new BaseModel.ResultCallback<GroupInfoResp>() {
            @Override
            public void onSuccess(GroupInfoResp data) {
                if (getView() == null) return;
                // Must be set before showGroupInfo; otherwise the switch events raised while
                // showing would be compared with the old group or with null.
                shown = data.group;
                getView().showGroupInfo(data);
            }
        });
        // Runs alongside the info request; errors are ignored and leave the shown count as it was.
        forbiddenModel.getForbiddenUsers(groupId, "1", "1", new DataCallback<ForbiddenUserListResp>() {
            @Override
            public void onDataSuccess(ForbiddenUserListResp data) {
                if (getView() != null) getView().showForbiddenCount(data);
            }

            @Override
            public void onDataError(String msg) {
            }
        });
    }

    public void a(boolean checked, CompoundButton button) {
        // Example: with inviteflag 1 loaded, turning the switch off gives current true and checked
        // false, so value 2 is posted.
        send("inviteflag", checked, shown == null ? null : shown.inviteflag == 1, checked ? 1 : 2, button);
    }

    public void b(boolean checked, CompoundButton button) {
        send("joinmode", checked, shown == null ? null : shown.joinmode == 1, checked ? 1 : 2, button);
    }

    public void c(boolean checked, CompoundButton button) {
        // For friendflag and exitflag the on state is 2, the reverse of the other switches, so
        // both the comparison and the value sent use 2.
        send("friendflag", checked, shown == null ? null : shown.friendflag == 2, checked ? 2 : 1, button);
    }

    public void d(boolean checked, CompoundButton button) {
        send("exitflag", checked, shown == null ? null : shown.exitflag == 2, checked ? 2 : 1, button);
    }

    public void e(boolean checked, CompoundButton button) {
        send("hideflag", checked, shown == null ? null : shown.hideflag == 1, checked ? 1 : 2, button);
    }

    public void f(boolean checked, CompoundButton button) {
        send("atallflag", checked, shown == null ? null : shown.atallflag == 1, checked ? 1 : 2, button);
    }

    public void g(boolean checked, CompoundButton button) {
        send("qrflag", checked, shown == null ? null : shown.qrflag == 1, checked ? 1 : 2, button);
    }

    /**
     * @param current the switch's state on the server, null before the group is loaded
     */
    private void send(final String flag, final boolean checked, Boolean current, final int value, final CompoundButton button) {
        // No view, no loaded group or a switch already matching the server's state sends nothing;
        // the last case absorbs the change events from showing the group and from rollbacks.
        if (getView() == null || current == null || current == checked) return;
        UpdateGroupFlagReq req = new UpdateGroupFlagReq(getView().getGroupId(), flag, String.valueOf(value));
        // Tagged so detachView cancels it.
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                // the switch already shows the new state; refreshing here would set the other
                // switches back to a state read before their own requests land
                apply(flag, value);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
                // back to the server's state; the guard above keeps this from sending again
                button.setChecked(!checked);
            }
        });
    }

    /**
     * Updates only the field named by flag; an unknown flag changes nothing, and before the group
     * is loaded nothing is updated.
     */
    private void apply(String flag, int value) {
        if (shown == null) return;
        switch (flag) {
            case "inviteflag": shown.inviteflag = value; break;
            case "joinmode": shown.joinmode = value; break;
            case "friendflag": shown.friendflag = value; break;
            case "exitflag": shown.exitflag = value; break;
            case "hideflag": shown.hideflag = value; break;
            case "atallflag": shown.atallflag = value; break;
            case "qrflag": shown.qrflag = value; break;
        }
    }

    @Override
    public void detachView() {
        // Cancels this presenter's tagged requests and destroys the muted-count model before the
        // base detach.
        HttpClient.cancel(this);
        forbiddenModel.onDestroy();
        super.detachView();
    }
}
