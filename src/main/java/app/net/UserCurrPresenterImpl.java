/*
 * Loads the UserCurr data through its model and passes it to the view on success. On error the
 * message is only shown as a toast, and the view receives no callback.
 */
package app.net;

import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.UserCurrResp;

public class UserCurrPresenterImpl extends UserCurrContract.UserCurrPresenter {
    public UserCurrPresenterImpl(UserCurrContract.UserCurrView view) {
        super(new UserCurrModel(), view);
    }

    public void loadUserCurr() {
        getModel().fetchUserCurr(new DataCallback<UserCurrResp>() {
            @Override
            public void onDataSuccess(UserCurrResp resp) {
                getView().onUserCurrLoaded(resp);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
