/*
 * MVP contract for a friend list. The model fetches friends matching a keyword through a
 * Callback2, the view exposes its Activity, and the presenter binds one model to one view.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

public interface FriendListContract2 {
    interface View2 extends BaseView {
        Activity getActivity();
    }

    abstract class Model extends BaseModel {
        public abstract void fetchFriends(String keyword,
                                          Callback2<List<MailListResp.Friend>> callback);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(Model model, View2 view) {
            super(model, view);
        }
    }
}
