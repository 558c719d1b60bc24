/*
 * Sends the group-wide mute switch to the server and, when the request fails, shows the error and
 * flips the switch back. reverting is set only around that flip, so a call to a coming from the
 * switch's own change listener during it sends nothing.
 */
package app.net;

import android.widget.CompoundButton;

import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.ForbiddenResp;

/**
 * Mutes or unmutes a whole group (mute-all switch of the management screen).
 */
public class ForbiddenPresenter extends ForbiddenContract.ForbiddenPresenter {
    private boolean reverting;

    public ForbiddenPresenter(BaseView view) {
        super(new ForbiddenModelImpl(), false);
    }

    /**
     * @param checked true mutes everyone but the managers; false lifts it
     */
    public void a(String groupId, final CompoundButton button, final boolean checked) {
        if (reverting) return;
        // no target uid: the whole group; isRevoke "1" lifts, "2" mutes
        getModel().forbidUser("", groupId, "", checked ? "2" : "1", String.valueOf(CurrentUser.getUid()), new DataCallback<ForbiddenResp>() {
            @Override
            public void onDataSuccess(ForbiddenResp data) {
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
                // setChecked can fire the switch's change listener synchronously, and the flag is
                // up only for that call.
                reverting = true;
                button.setChecked(!checked);
                reverting = false;
            }
        });
    }
}
