/*
 * Declares the roles for a user info screen. The model fetches a user by id; the view supplies the
 * id, shows the user, hides loading and exposes its host activity.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.UserInfoResp;

public interface UserInfoContract {
    interface View2 extends BaseView {
        String getUserId();
        void showUserInfo(UserInfoResp userInfoResp);
        void hideLoading();
        Activity getHostActivity();
    }

    abstract class Model extends BaseModel {
        public abstract void fetchUserInfo(String nidStr, Callback2<UserInfoResp> callback);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(Model model, View2 view) {
            super(model, view);
        }
    }
}
