package app.net;

import android.graphics.Bitmap;

import com.nortanex.httpclient.model.response.UserCurrResp;

/**
 * Groups the view, model and presenter types for the current-user screen.
 */
public interface UserCurrContract {

    interface UserCurrView extends BaseView {
        void hideLoading();

        void showUserCurr(UserCurrResp data);

        void showAvatar(Bitmap bitmap);
    }

    abstract class UserCurrModel extends BaseModel {
        public UserCurrModel(boolean log) {
            super(log);
        }

        /**
         * Takes no arguments; the request itself carries no parameters here.
         */
        public abstract void fetchUserCurr(DataCallback<UserCurrResp> callback);
    }

    abstract class UserCurrPresenter extends BaseMvpPresenterWithView<UserCurrModel, UserCurrView> {
        public UserCurrPresenter(UserCurrModel model, UserCurrView view, boolean log) {
            super(model, view, log);
        }
    }
}
