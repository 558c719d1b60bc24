/*
 * Asks the server whether a user is a friend and reports either the raw integer status or an error
 * message.
 */
package app.net;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.IsFriendReq;

public class IsFriendModel extends IsFriendContract.Model {

    @Override
    public void fetchIsFriend(int userId, final Callback2<Integer> callback) {
        // The int id is sent as text, for example 42 becomes "42".
        HttpClient.get(this, new IsFriendReq(String.valueOf(userId)), new GroupInfoCallback<BaseResp<Integer>>() {
            @Override
            public void onSuccess(Response<BaseResp<Integer>> response) {
                BaseResp<Integer> body = response.body();
                Integer data = body.getData();
                // Null data is an error carrying the body's message. Any non-null integer,
                // including 0, counts as a success.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<Integer>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }
}
