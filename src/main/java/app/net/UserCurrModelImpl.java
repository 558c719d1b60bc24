/*
 * Fetches the current user's data by posting a UserCurrReq, with this model as its cancel tag, and
 * hands the response to the callback.
 */
package app.net;

import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

public class UserCurrModelImpl extends UserCurrContract.UserCurrModel {

    public UserCurrModelImpl() {
        super(false);
    }

    @Override
    public void fetchUserCurr(DataCallback<UserCurrResp> callback) {
        new UserCurrReq()
                .setCancelTag(this)
                .post(callback);
    }
}
