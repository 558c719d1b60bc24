/*
 * Fetches one user's info over HTTP and turns each outcome into a single success or error call on
 * the caller's Callback2.
 */
package app.net;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UserInfoReq;
import com.nortanex.httpclient.model.response.UserInfoResp;

public class DealApplyModel extends DealApplyContract.Model {
    /**
     * Result of the last successful response, overwritten on each one, including with null when
     * the body carried no data.
     */
    private UserInfoResp userInfo;

    @Override
    public void fetchUserInfo(String userId, Callback2<UserInfoResp> callback) {
        HttpClient.get(this, new UserInfoReq(userId), new GroupInfoCallback<BaseResp<UserInfoResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<UserInfoResp>> response) {
                // A success response can still carry no data; in that case the body's message goes
                // to onError instead.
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
                // On a transport failure the superclass handler runs first, then the caller gets
                // the exception's message.
                callback.onError(response.getException().getMessage());
            }
        });
    }
}
