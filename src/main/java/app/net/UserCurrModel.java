/*
 * Fetches the UserCurr data with a GET request tagged by this model for cancellation, and hands
 * the response straight to the caller's callback.
 */
package app.net;

import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

public class UserCurrModel extends UserCurrContract.UserCurrModelBase {
    public void fetchUserCurr(DataCallback<UserCurrResp> callback) {
        UserCurrReq req = new UserCurrReq();
        req.setCancelTag(this);
        req.get(callback);
    }
}
