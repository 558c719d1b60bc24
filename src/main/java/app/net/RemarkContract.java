/*
 * Declares the roles for a friend remark screen. The view supplies the user id and friend state,
 * shows the user and a remark, and can close itself. The model fetches the user.
 */
package app.net;

import android.app.Activity;

import com.jalnetra.michat.feature.user.remark.FriendRemark;
import com.nortanex.httpclient.model.response.UserInfoResp;

public interface RemarkContract {
    interface View2 extends BaseView {
        String getUserId();
        boolean isFriend();
        void showUserInfo(UserInfoResp userInfoResp);
        void showRemark(FriendRemark remark);
        void closeView();
        Activity getActivity();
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
