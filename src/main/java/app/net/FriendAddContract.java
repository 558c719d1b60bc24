/*
 * Groups the roles for a screen that loads a user and sends a friend request. The model keeps the
 * loaded user so it can later report the friend id, and the view says whether the add is direct.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.UserInfoResp;

public interface FriendAddContract {
    interface View2 extends BaseView {
        Activity getActivity();

        String getUserId();

        boolean isDirectAdd();

        void showUserInfo(UserInfoResp friendApply);

        void showLoading();

        void hideLoading();
    }

    abstract class Model extends BaseModel {
        public abstract void fetchUserInfo(String userId, Callback2<UserInfoResp> callback2);

        public abstract String getFriendId();
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(Model model, View2 view) {
            super(model, view);
        }
    }
}
