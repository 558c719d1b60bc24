/*
 * Loads a user into the view and sends a friend request for that user through an
 * AddFriendRequester. The friend id comes from the model, so addFriend does nothing until
 * loadUserInfo has succeeded. The request carries the view's direct-add flag and, when the host is
 * UserDetailActivity, that activity's add source. The listener handles two success shapes, a
 * direct add and an application, and both end by reloading the detail screen.
 */
package app.net;

import android.app.Activity;
import android.view.View;

import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.AddFriendResp;
import com.nortanex.httpclient.model.response.FriendApplyResp;
import com.nortanex.httpclient.model.response.UserInfoResp;

public class FriendAddPresenter extends FriendAddContract.Presenter {
    private final AddFriendRequester requester;

    public FriendAddPresenter(FriendAddContract.View2 view) {
        super(new FriendAddModel(), view);
        requester = new AddFriendRequester();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requester.onDestroy();
    }

    public void loadUserInfo() {
        getView().showLoading();
        getView().hideLoading();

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

    /**
     * 发送好友申请
     */
    public void addFriend(final View triggerView) {
        // Null until a fetch has returned a user, so a tap before that is ignored and the view
        // stays enabled.
        String friendId = getModel().getFriendId();
        if (friendId == null) {
            return;
        }

        // A global config switch can turn friend adding off; the trigger view is left enabled in
        // that case too.
        if (AppConfig.ConfigValues.isAddFriendDisabled()) {
            return;
        }

        triggerView.setEnabled(false);
        Activity activity = getView().getActivity();
        // Stays null when the host is not UserDetailActivity, and is passed as the last argument
        // to addFriend.
        String msg = null;
        if (activity instanceof UserDetailActivity) {
            UserDetailActivity uia = (UserDetailActivity) activity;
            msg = uia.getAddSource();
        }
        // The id text is parsed back to int. It was produced by String.valueOf of an int, so the
        // parse gives the same number back.
        requester.addFriend(Integer.parseInt(friendId), getView().isDirectAdd(), new AddFriendTask.Callback2.Listener() {
            @Override
            public void onSuccess(AddFriendResp addFriendResp) {
                ToastHelper.show("好友添加成功");
                refreshDetail();
            }

            @Override
            public void onSuccess(FriendApplyResp friendApplyResp) {
                super.onSuccess(friendApplyResp);
                // Status 1 picks the added message; any other status, or a null response, picks
                // the application-sent message.
                boolean isSuccess = friendApplyResp != null && friendApplyResp.status == 1;
                int resId = isSuccess ? R.string.friend_add_success : R.string.friend_apply_success;
                ToastHelper.show(getView().getActivity().getString(resId));
                refreshDetail();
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

            private void refreshDetail() {
                final Activity activity = getView().getActivity();
                if (activity instanceof UserDetailActivity) {
                    UserDetailActivity uia = (UserDetailActivity) activity;
                    uia.loadDetail();
                } else {
                    throw new ClassCastException("activity not UserInfoActivity");
                }
            }
        }, getView().getActivity(), msg);
    }
}
