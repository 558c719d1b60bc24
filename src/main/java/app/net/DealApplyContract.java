/*
 * Groups the view, model and presenter roles for a screen that shows one user's info. The
 * presenter reads the user id from the view, the model fetches that user, and the view renders the
 * result.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.UserInfoResp;

public interface DealApplyContract {
    interface View2 extends BaseView {
        Activity getActivity();

        String getUserId();

        void showUserInfo(UserInfoResp friendApply);

        void showLoading();

        void hideLoading();
    }

    abstract class Model extends BaseModel {
        public abstract void fetchUserInfo(String userId, Callback2<UserInfoResp> callback);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(Model model, View2 view) {
            super(model, view);
        }
    }
}
