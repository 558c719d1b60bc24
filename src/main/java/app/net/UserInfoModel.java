/*
 * Fetches one user's info over HTTP and passes it to the callback, or passes the body's message as
 * an error when the server returned no data.
 */
package app.net;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UserInfoReq;
import com.nortanex.httpclient.model.response.UserInfoResp;

public class UserInfoModel extends UserInfoContract.Model {

    @Override
    public void fetchUserInfo(String nidStr, final Callback2<UserInfoResp> callback) {
        HttpClient.get(this, new UserInfoReq(nidStr), new GroupInfoCallback<BaseResp<UserInfoResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<UserInfoResp>> response) {
                UserInfoResp userInfoResp = response.body().getData();
                // Non-null data is the only success case.
                if (userInfoResp != null) {
                    callback.onSuccess(userInfoResp);
                } else {
                    callback.onError(response.body().getMsg());
                }
            }
        });
    }
}
