/*
 * Declares the roles for loading the current user's data. The model fetches a UserCurrResp through
 * a DataCallback. The view must implement onUserCurrLoaded, while its other display hooks default
 * to doing nothing.
 */
package app.net;

import android.graphics.Bitmap;

import com.nortanex.httpclient.model.response.UserCurrResp;

public interface UserCurrContract {

    interface UserCurrView extends BaseView {
        /**
         * The presenter reports through onUserCurrLoaded; these three are optional for a view.
         */
        default void hideLoading() {
        }

        default void showUserCurr(UserCurrResp data) {
        }

        default void showAvatar(Bitmap bitmap) {
        }

        void onUserCurrLoaded(UserCurrResp userCurrResp);
    }

    abstract class UserCurrModel extends BaseModel {
        public UserCurrModel(boolean log) {
            super(log);
        }

        public abstract void fetchUserCurr(DataCallback<UserCurrResp> callback);
    }

    /**
     * Fixes logging off, so a subclass only has to implement fetchUserCurr.
     */
    abstract class UserCurrModelBase extends UserCurrModel {
        public UserCurrModelBase() {
            super(false);
        }
    }

    abstract class UserCurrPresenter extends BaseMvpPresenterWithView<UserCurrModel, UserCurrView> {
        public UserCurrPresenter(UserCurrModel model, UserCurrView view, boolean log) {
            super(model, view, log);
        }

        /**
         * Uses the base presenter's two-argument constructor and leaves the log flag to that
         * class.
         */
        public UserCurrPresenter(UserCurrModel model, UserCurrView view) {
            super(model, view);
        }
    }
}
