/*
 * Declares the view, model and presenter roles for loading group information. The model fetches a
 * GroupInfoResp for a user and room, and the presenter ties one such model to one view.
 */
package app.net;

import android.graphics.Bitmap;

import com.nortanex.httpclient.model.response.GroupInfoResp;

public interface GroupInfoContract {

    interface GroupInfoView extends BaseView {
        void hideLoading();

        void showGroupInfo(GroupInfoResp tGroupInfoBean);

        void showAvatar(Bitmap bitmap);
    }

    abstract class GroupInfoModel extends BaseModel {
        public GroupInfoModel(boolean log) {
            super(log);
        }

        /**
         * The result reaches the caller through callback, not through a return value.
         */
        public abstract void fetchGroupInfo(String user_id, String room_id, DataCallback<GroupInfoResp> callback);
    }

    abstract class GroupInfoPresenter extends BaseMvpPresenterWithView<GroupInfoModel, GroupInfoView> {
        public GroupInfoPresenter(GroupInfoModel model, GroupInfoView view, boolean log) {
            super(model, view, log);
        }
    }
}
