/*
 * Performs the network calls behind group creation: a keyword search of the friend list and the
 * create-group post, each unwrapped from a BaseResp into the presenter's ResultCallback. A server
 * reply without data becomes onError with the server message, and a transport failure becomes
 * onError with the exception message. createGroup lets only one request be in flight at a time.
 */
package app.net;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.CreateGroupReq;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.CreateGroupResp;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

public class CreateGroupModelImpl extends CreateGroupContract.CreateGroupModel {
    /**
     * Non-null while a create request is in flight; set before posting and cleared in onFinish.
     */
    private CreateGroupReq pendingRequest;

    @Override
    public void fetchFriendList(String keyword, final ResultCallback<List<MailListResp.Friend>> callback) {
        HttpClient.get(this, new MailListReq("1", keyword), new JsonCallback<BaseResp<MailListResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<MailListResp>> response) {
                BaseResp<MailListResp> resp = response.body();
                MailListResp data = resp.getData();
                // A response whose data or fd list is null counts as a failure and reports the
                // server message.
                if (data != null && data.fd != null) {
                    callback.onSuccess(data.fd);
                } else {
                    callback.onError(resp.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<MailListResp>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void createGroup(String groupName, String memberIds, final ResultCallback<CreateGroupResp> callback) {
        // A call made while another is pending returns here, and none of its callback methods run.
        if (pendingRequest != null) {
            return;
        }

        pendingRequest = new CreateGroupReq(groupName, memberIds);
        HttpClient.post(this, pendingRequest, new JsonCallback<BaseResp<CreateGroupResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<CreateGroupResp>> response) {
                CreateGroupResp data = response.body().getData();
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<CreateGroupResp>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared before onFinish is forwarded, so the callback can start a new creation
                // right away.
                pendingRequest = null;
                callback.onFinish();
            }
        });
    }
}
