/*
 * Drives a user-detail screen: it loads the user through DealApplyModel and accepts a pending
 * friend application through a RequestLifecycle that takes the view's activity as context. After a
 * successful accept, the host UserDetailActivity is told to reload its detail. The trigger view is
 * disabled while an accept is in flight and re-enabled in onFinally. onDestroy forwards to
 * requestLifecycle after the base teardown.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.DealApplyResp;
import com.nortanex.httpclient.model.response.UserInfoResp;

public class DealApplyPresenter extends DealApplyContract.Presenter {
    private final RequestLifecycle requestLifecycle;

    public DealApplyPresenter(DealApplyContract.View2 view) {
        super(new DealApplyModel(), view);
        // The context is passed as a method reference, so the activity is read from the view each
        // time it is needed, not captured at construction.
        requestLifecycle = new RequestLifecycle(this::getContext);
    }

    private Context getContext() {
        return getView().getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestLifecycle.onDestroy();
    }

    public void loadUserInfo() {
        getView().showLoading();
        getView().hideLoading();

        // The user id is read from the view at call time. Success renders the user; failure shows
        // the message as a toast.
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
     * 接受申请
     */
    public void acceptApply(String userId, final String remark, final View triggerView) {
        // Disabled to block repeat taps while the request runs; the listener's onFinally enables
        // it again.
        triggerView.setEnabled(false);
        requestLifecycle.acceptApply(userId, remark, new DealApplyTask.Callback2.Listener() {
            @Override
            public void onSuccess(DealApplyResp dealApplyResp) {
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
                // Reloads only when the host is UserDetailActivity; any other host makes the
                // success callback throw ClassCastException.
                if (activity instanceof UserDetailActivity) {
                    UserDetailActivity userInfoActivity = (UserDetailActivity) activity;
                    userInfoActivity.loadDetail();
                } else {
                    throw new ClassCastException("activity not UserInfoActivity");
                }
            }
        });
    }
}
