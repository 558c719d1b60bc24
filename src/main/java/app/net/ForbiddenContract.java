/*
 * Declares the MVP contract for forbidden-user actions in a channel, plus the AitMemberListener
 * callback interface. The presenter is bound to a ForbiddenModel and the plain BaseView. The
 * abstract model has three asynchronous operations: read a flag for one target, submit a forbid or
 * revoke action, and page through the forbidden users. Each answers through a typed DataCallback.
 */
package app.net;

import com.nortanex.httpclient.model.response.ForbiddenFlagResp;
import com.nortanex.httpclient.model.response.ForbiddenResp;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;

public interface ForbiddenContract {

    interface AitMemberListener {
        void insertAitMemberInner();
    }

    abstract class ForbiddenPresenter extends BaseMvpPresenterWithView<ForbiddenModel, BaseView> {
        /**
         * Takes only the model and the isDestroy flag, and hands both to the base presenter
         * unchanged.
         */
        public ForbiddenPresenter(ForbiddenModel model, boolean isDestroy) {
            super(model, isDestroy);
        }
    }

    abstract class ForbiddenModel extends BaseModel {
        public ForbiddenModel(boolean isDestroy) {
            super(isDestroy);
        }

        public abstract void getForbiddenFlag(String toID, String channelID, DataCallback<ForbiddenFlagResp> callback);

        /**
         * Every argument here and in the list call below is a plain string. The implementation
         * passes them to the request objects without parsing, so any formatting is up to the
         * caller.
         */
        public abstract void forbidUser(String toID, String channelID, String durationID, String isRevoke, String userID, DataCallback<ForbiddenResp> callback);

        public abstract void getForbiddenUsers(String channelID, String page, String pageSize, DataCallback<ForbiddenUserListResp> callback);
    }
}
