package app.net;

import com.nortanex.httpclient.model.response.UserCurrResp;

/**
 * Contract pairing the view and presenter for loading the current user.
 */
public interface UserCurrContract {
    interface UserCurrView extends BaseView {
        void onUserCurrLoaded(UserCurrResp userCurrResp);
    }

    abstract class UserCurrModelBase extends BaseModel {
    }

    abstract class UserCurrPresenter extends BaseMvpPresenterWithView<UserCurrModel, UserCurrView> {
        public UserCurrPresenter(UserCurrModel model, UserCurrView view) {
            super(model, view);
        }
    }
}
