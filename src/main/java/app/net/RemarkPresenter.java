/*
 * Runs the remark and friend management screen. It loads the user, deletes the friend through a
 * RequestTracker, and chains two dialogs: one to view the remark, then one to edit it. After a
 * successful delete it pushes a local notice for the matching chat link into the IM client, then
 * finishes the activity. Saving a remark updates the view and reloads the user.
 */
package app.net;

import android.content.Context;

import com.jalnetra.michat.feature.user.remark.FriendRemark;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.table.ChatList;
import com.nortanex.httpclient.model.response.UserInfoResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxUserOperNtf;

import android.view.View;

public class RemarkPresenter extends RemarkContract.Presenter {
    private final RequestTracker requestTracker;

    public RemarkPresenter(RemarkContract.View2 view) {
        super(new RemarkModel(), view);
        // The activity is read from the view each time the tracker needs a context.
        requestTracker = new RequestTracker(this::getContext);
    }

    private Context getContext() {
        return getView().getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestTracker.onDestroy();
    }

    public void loadUserInfo() {
        getModel().fetchUserInfo(getView().getUserId(), new BaseModel.Callback2<UserInfoResp>() {
            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                getView().showUserInfo(userInfoResp);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastHelper.show(msg);
            }
        });
    }

    public void closePage() {
        getView().closeView();
    }

    public void deleteFriend(final View triggerView) {
        triggerView.setEnabled(false);
        // The user id text is parsed to int, so it must be numeric. The view's friend flag is
        // passed along with it.
        requestTracker.deleteFriend(Integer.parseInt(getView().getUserId()), getView().isFriend(), new FriendDeleteTask.Callback2.Listener() {
            @Override
            public void onSuccess(String msg) {
                // The notice is sent before the activity finishes, while the view can still supply
                // the user id.
                notifyFriendDeleted(getView().getUserId());
                getView().getActivity().finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastHelper.show(msg);
            }

            @Override
            public void onFinally() {
                super.onFinally();
                triggerView.setEnabled(true);
            }
        });
    }

    private void notifyFriendDeleted(String userId) {
        try {
            // Looks up the chat link stored under this user id. Nothing is sent if there is none
            // or it has no region.
            ChatList chatList = ChatLinkDao.findByBizId(userId);
            if (chatList == null || chatList.getRegion() == null) {
                return;
            }
            WxUserOperNtf ntf = new WxUserOperNtf();
            ntf.oper = 5;
            // The chat link's region becomes the notice's chat link id.
            ntf.chatlinkid = chatList.getRegion();
            ImClient.getInstance().handle(ntf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRemarkDialog(Context context, String nidStr, FriendRemark friendRemark) {
        // saveRemark runs when the edit dialog reports a save.
        new RemarkEditDialog(context, nidStr, friendRemark).setOnSavedListener(this::saveRemark).show();
    }

    private void saveRemark(FriendRemark friendRemark) {
        getView().showRemark(friendRemark);
        // After showing the remark locally, the user is reloaded so the rest of the page
        // refreshes.
        loadUserInfo();
    }

    public void showRemarkEditDialog(final Context context, final String nidStr, final FriendRemark remark, String nickname, String userid) {
        // Opens the viewing dialog. Its edit action closes it and opens the edit dialog with the
        // same remark.
        new RemarkViewDialog(context).bindContact(
                nickname,
                userid
        ).setRemark(remark).setEditMode(remarkViewDialog -> onRemarkDialogDismissed(context, nidStr, remark, remarkViewDialog)).show();
    }

    private void onRemarkDialogDismissed(Context context, String nidStr, FriendRemark remark, RemarkViewDialog remarkViewDialog) {
        // The view dialog is dismissed first, so the two dialogs never show at the same time.
        remarkViewDialog.dismiss();
        showRemarkDialog(context, nidStr, remark);
    }
}
