/*
 * Declares the roles for a friend list: the model fetches a user's friends as MailListResp.Friend
 * entries, and the view only exposes its activity.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

public interface FriendListContract {
    interface View2 extends BaseView {
        Activity getActivity();
    }

    abstract class Model extends BaseModel {
        public abstract void fetchFriendList(String userId, Callback2<List<MailListResp.Friend>> callback);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(Model model, View2 view) {
            super(model, view);
        }
    }
}
