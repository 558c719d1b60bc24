/*
 * Performs the network calls behind the friend application list: received applications, the user's
 * own sent applications, and deleting or rejecting one application. Each call turns the HTTP
 * outcome into one call on the caller's Callback2. The two list fetches treat failure differently:
 * the sent list never reports an error, while the received list can fall back to cached data and
 * does report errors.
 */
package app.net;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.ApplyListReq;
import com.nortanex.httpclient.model.request.DelApplyReq;
import com.nortanex.httpclient.model.request.MyApplyListReq;
import com.nortanex.httpclient.model.request.RejectApplyReq;
import com.nortanex.httpclient.model.response.ApplyListResp;

public class FriendApplyModel extends ApplyContract.Model {
    @Override
    public void fetchMyApplyList(ApplyContract.Model.Callback2<ApplyListResp> callback) {
        HttpClient.get(this, new MyApplyListReq(), new GroupInfoCallback<BaseResp<ApplyListResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<ApplyListResp>> response) {
                // Missing data becomes an empty list, so this callback always receives a non-null
                // result.
                ApplyListResp result = response.body().getData();
                if (result == null) {
                    result = new ApplyListResp();
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(Response<BaseResp<ApplyListResp>> response) {
                super.onError(response);
                // A failure is reported as an empty list rather than an error, so a caller that
                // merges lists still goes on.
                callback.onSuccess(new ApplyListResp());
            }
        });
    }

    @Override
    public void deleteApply(String applyId, Callback2<String> callback) {
        HttpClient.post(this, new DelApplyReq(applyId), new GroupInfoCallback<BaseResp<String>>() {
            @Override
            public void onSuccess(Response<BaseResp<String>> response) {
                BaseResp<String> body = response.body();
                // Success needs the body's ok flag, not just a successful HTTP call. The data
                // passed on may be null or empty.
                if (body.isOk()) {
                    callback.onSuccess(body.getData());
                } else {
                    callback.onError(body.getMsg());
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
    public void rejectApply(String applyId, String userName, Callback2<String> callback) {
        // The request takes the applyId and userName parameters, in that order.
        HttpClient.post(this, new RejectApplyReq(applyId, userName), new GroupInfoCallback<BaseResp<String>>() {
            @Override
            public void onSuccess(Response<BaseResp<String>> response) {
                BaseResp<String> body = response.body();
                if (body.isOk()) {
                    callback.onSuccess(body.getData());
                } else {
                    callback.onError(body.getMsg());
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
    public void fetchApplyList(final Callback2<ApplyListResp> callback) {
        ApplyListReq req = new ApplyListReq();
        // In okgo's REQUEST_FAILED_READ_CACHE mode the network is tried first, and the cache is
        // read only if that request fails.
        req.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        HttpClient.get(this, req, new GroupInfoCallback<BaseResp<ApplyListResp>>() {
            // cached data is delivered the same way as fresh data
            @Override
            public void onCacheSuccess(Response<BaseResp<ApplyListResp>> response) {
                super.onCacheSuccess(response);
                // Sends cached responses through the same null check and callback as network
                // responses.
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<BaseResp<ApplyListResp>> response) {
                BaseResp<ApplyListResp> body = response.body();
                ApplyListResp data = body.getData();
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    // Unlike the sent list, missing data here is reported as an error carrying the
                    // body's message.
                    callback.onError(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<ApplyListResp>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }
}
