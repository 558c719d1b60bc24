/*
 * Fetches group information by posting a GroupInfoReq built from the user and room ids, with this
 * model instance set as the request's cancel tag.
 */
package app.net;

import com.nortanex.httpclient.model.request.GroupInfoReq;
import com.nortanex.httpclient.model.response.GroupInfoResp;

public class GroupInfoModelImpl extends GroupInfoContract.GroupInfoModel {

    public GroupInfoModelImpl() {
        super(false);
    }

    @Override
    public void fetchGroupInfo(String user_id, String room_id, DataCallback<GroupInfoResp> callback) {
        new GroupInfoReq(user_id, room_id)
                .setCancelTag(this)
                .post(callback);
    }
}
