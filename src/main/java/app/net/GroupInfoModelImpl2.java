/*
 * Implements the group info model over HttpClient: GET requests for group info, quitting and
 * dismissing, and POST requests for the member list and the group operation. Each response body is
 * unwrapped from BaseResp and handed to the caller's ResultCallback. Only quit and dismiss forward
 * transport errors and not-ok responses to onError. Every request is tagged with this model,
 * either by passing it to HttpClient or by setting it as the cancel tag.
 */
package app.net;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.DelGroupReq;
import com.nortanex.httpclient.model.request.GroupInfoReq;
import com.nortanex.httpclient.model.request.GroupUserListReq;
import com.nortanex.httpclient.model.request.LeaveGroupReq;
import com.nortanex.httpclient.model.request.OperReq;
import com.nortanex.httpclient.model.response.DelGroupResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;

public class GroupInfoModelImpl2 extends GroupInfoContract2.GroupInfoModel {
    @Override
    public void fetchGroupInfo(String userId, String groupId, final ResultCallback<GroupInfoResp> callback) {
        HttpClient.get(this, new GroupInfoReq(userId, groupId), new JsonCallback<BaseResp<GroupInfoResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<GroupInfoResp>> response) {
                // Success is reported only for non-null data; null data and request errors reach
                // no callback method.
                GroupInfoResp data = response.body().getData();
                if (data != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    @Override
    public void fetchMemberList(String userId, String groupId, final ResultCallback<GroupUserListResp> callback) {
        // The request takes the group id first, unlike this method's parameters, and its third
        // argument is left null.
        GroupUserListReq req = new GroupUserListReq(groupId, userId, null);
        // This post overload takes no tag, so the model is set on the request itself as its cancel
        // tag.
        req.setCancelTag(this);
        HttpClient.post(req, new SimpleDataCallback<GroupUserListResp>() {
            @Override
            public void onDataSuccess(GroupUserListResp data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void quitGroup(String groupId, final ResultCallback<String> callback) {
        // Acts for the user from CurrentUser.getUid(), not for a passed-in id.
        HttpClient.get(this, new LeaveGroupReq(String.valueOf(CurrentUser.getUid()), groupId), new JsonCallback<BaseResp<String>>() {
            @Override
            public void onSuccess(Response<BaseResp<String>> response) {
                BaseResp<String> resp = response.body();
                if (resp != null && resp.isOk()) {
                    String data = resp.getData();
                    // A missing data string is replaced by a fixed message, so onSuccess never
                    // receives null.
                    callback.onSuccess(data == null ? "操作成功" : data);
                } else {
                    // A null body reports onError with a null message.
                    callback.onError(resp == null ? null : resp.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<String>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void dismissGroup(String groupId, final ResultCallback<DelGroupResp> callback) {
        HttpClient.get(this, new DelGroupReq(String.valueOf(CurrentUser.getUid()), groupId), new JsonCallback<BaseResp<DelGroupResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<DelGroupResp>> response) {
                BaseResp<DelGroupResp> resp = response.body();
                if (resp != null && resp.isOk()) {
                    DelGroupResp data = resp.getData();
                    // An empty DelGroupResp is substituted so callers need no null check on
                    // success.
                    callback.onSuccess(data == null ? new DelGroupResp() : data);
                } else {
                    callback.onError(resp == null ? null : resp.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<DelGroupResp>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void performOperation(String groupId, final ResultCallback<String> callback) {
        // Only onSuccess is overridden, so a failed request reaches no callback method.
        HttpClient.post(this, OperReq.ofGroup(groupId), new JsonCallback<BaseResp<String>>() {
            @Override
            public void onSuccess(Response<BaseResp<String>> response) {
                BaseResp<String> resp = response.body();
                if (resp.isOk()) {
                    callback.onSuccess(resp.getData());
                } else {
                    // The server message is delivered through the success path as well
                    callback.onSuccess(resp.getMsg());
                }
            }
        });
    }
}
