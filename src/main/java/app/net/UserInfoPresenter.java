/*
 * Loads a user into the view and keeps that user's remark name. It also passes on a request to
 * hide the loading view.
 */
package app.net;

import android.content.Context;

import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.UserInfoResp;

public class UserInfoPresenter extends UserInfoContract.Presenter {
    private final RequestTracker requestTracker;
    /**
     * Remark name from the last successful load; null before any load succeeds.
     */
    private String remarkName;

    public UserInfoPresenter(UserInfoContract.View2 view) {
        super(new UserInfoModel(), view);
        // The host activity is read from the view each time the tracker needs a context.
        requestTracker = new RequestTracker(this::getContext);
    }

    private Context getContext() {
        return getView().getHostActivity();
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
                // Overwritten on each successful load, even when the response has no remark name.
                remarkName = userInfoResp.remarkname;
                getView().showUserInfo(userInfoResp);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastHelper.show(msg);
            }
        });
    }

    public void hideLoadingView() {
        getView().hideLoading();
    }
}
