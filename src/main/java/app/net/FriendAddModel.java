/*
 * Fetches a user over HTTP, keeps the returned user, and exposes that user's id as the friend id
 * for a later add request.
 */
package app.net;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UserInfoReq;
import com.nortanex.httpclient.model.response.UserInfoResp;

public class FriendAddModel extends FriendAddContract.Model {
    /**
     * Set by each successful fetch. It is null before the first one, or when the server returned
     * no data.
     */
    private UserInfoResp userInfo;

    @Override
    public String getFriendId() {
        // Null until a user is loaded; otherwise the numeric id as text, for example id 42 gives
        // "42".
        return userInfo != null ? String.valueOf(userInfo.id) : null;
    }

    @Override
    public void fetchUserInfo(String userId, FriendAddContract.Model.Callback2<UserInfoResp> callback) {
        HttpClient.get(this, new UserInfoReq(userId), new GroupInfoCallback<BaseResp<UserInfoResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<UserInfoResp>> response) {
                // Stored before the null check, so a response without data resets the friend id to
                // null.
                userInfo = response.body().getData();
                if (userInfo != null) {
                    callback.onSuccess(userInfo);
                } else {
                    callback.onError(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<UserInfoResp>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }
}
