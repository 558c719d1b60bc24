/*
 * Implements the forbidden-user model by building one request object per call and sending it
 * through the HTTP client. The response goes straight to the caller's DataCallback, and no state
 * is kept between calls.
 */
package app.net;

import com.nortanex.httpclient.model.request.ForbiddenFlagReq;
import com.nortanex.httpclient.model.request.ForbiddenReq;
import com.nortanex.httpclient.model.request.ForbiddenUserListReq;
import com.nortanex.httpclient.model.response.ForbiddenFlagResp;
import com.nortanex.httpclient.model.response.ForbiddenResp;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;

public class ForbiddenModelImpl extends ForbiddenContract.ForbiddenModel {
    public ForbiddenModelImpl() {
        // Passes false as isDestroy to the base model.
        super(false);
    }

    @Override
    public void getForbiddenFlag(String toID, String channelID, final DataCallback<ForbiddenFlagResp> callback) {
        ForbiddenFlagReq req = new ForbiddenFlagReq(toID, channelID);
        // Registering this model as the cancel tag groups all its requests under one tag. The flag
        // and list lookups use GET, while forbidUser posts.
        req.setCancelTag(this).get(callback);
    }

    @Override
    public void forbidUser(String toID, String channelID, String durationID, String isRevoke, String userID, DataCallback<ForbiddenResp> callback) {
        ForbiddenReq req = new ForbiddenReq(toID, channelID, durationID, isRevoke, userID);
        req.setCancelTag(this).post(callback);
    }

    @Override
    public void getForbiddenUsers(String channelID, String page, String pageSize, DataCallback<ForbiddenUserListResp> callback) {
        ForbiddenUserListReq req = new ForbiddenUserListReq(channelID, page, pageSize);
        req.setCancelTag(this).get(callback);
    }
}
