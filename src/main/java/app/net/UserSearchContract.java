/*
 * Declares the user search MVP pieces. The model must fetch users for a keyword and page index
 * through a callback, the view supplies its host Activity, and the presenter is given its model
 * instead of building one.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.UserSearchResp;

public interface UserSearchContract {
    interface View2 extends BaseView {
        Activity getHostActivity();
    }

    abstract class Model extends BaseModel {
        public abstract void searchUsers(String keyword, int pageIndex, Callback2<UserSearchResp> callback2);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(Model mModel, View2 mView) {
            super(mModel, mView);
        }
    }
}
