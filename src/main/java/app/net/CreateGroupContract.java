/*
 * Contract for the create-group screen: a base presenter pairing a CreateGroupModel with a
 * CreateGroupView, and the model's two async calls, a keyword friend search and group creation.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.CreateGroupResp;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

public interface CreateGroupContract {
    abstract class CreateGroupBasePresenter extends BasePresenter<CreateGroupModel, CreateGroupView> {

        public CreateGroupBasePresenter(CreateGroupModel model, CreateGroupView view) {
            super(model, view);
        }
    }

    interface CreateGroupView extends BaseView {
        void finish();

        Activity getHostActivity();
    }

    abstract class CreateGroupModel extends BaseModel {
        public abstract void fetchFriendList(String keyword, ResultCallback<List<MailListResp.Friend>> callback);

        /**
         * memberIds is a single string; CreateGroupPresenter builds it by joining the checked ids.
         */
        public abstract void createGroup(String groupName, String memberIds, ResultCallback<CreateGroupResp> callback);
    }
}
