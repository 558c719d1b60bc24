/*
 * Sends a user search to the server and turns the reply into exactly one success or failure call
 * on the presenter's callback.
 */
package app.net;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UserSearchReq;
import com.nortanex.httpclient.model.response.UserSearchResp;

public class UserSearchModelImpl extends UserSearchContract.Model {
    @Override
    public void searchUsers(String keyword, int page, final Callback2<UserSearchResp> callback) {
        // The page number is sent as its decimal string, so page 3 becomes "3".
        HttpClient.post(this, new UserSearchReq(String.valueOf(page), keyword), new GroupInfoCallback<BaseResp<UserSearchResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<UserSearchResp>> response) {
                UserSearchResp body = response.body().getData();
                // A reply that carries no data counts as a failure and passes on the server's
                // message.
                if (body != null) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<UserSearchResp>> response) {
                super.onError(response);
                // Request errors report the exception's message as the failure text.
                callback.onFailure(response.getException().getMessage());
            }
        });
    }
}
