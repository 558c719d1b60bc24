/*
 * Posts a BackgroundListReq through HttpClient and reduces the wrapped BaseResp to one success or
 * error call on the caller's ResultCallback, with cached data used when the network request fails.
 */
package app.net;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.BackgroundListReq;
import com.nortanex.httpclient.model.response.BackgroundListResp;

public class BackgroundListModel extends BackgroundListContract.Model {

    @Override
    public void fetchBackgroundList(final BaseModel.ResultCallback<BackgroundListResp> callback) {
        BackgroundListReq req = new BackgroundListReq();
        // With REQUEST_FAILED_READ_CACHE a failed request can still produce data through
        // onCacheSuccess below.
        req.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        HttpClient.post(this, req, new GroupInfoCallback<BaseResp<BackgroundListResp>>() {
            @Override
            public void onCacheSuccess(Response<BaseResp<BackgroundListResp>> response) {
                super.onCacheSuccess(response);
                // Cached responses go through the same unwrapping as live ones, so the caller
                // cannot tell them apart.
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<BaseResp<BackgroundListResp>> response) {
                BaseResp<BackgroundListResp> resp = response.body();
                BackgroundListResp data = resp.getData();
                // A null data payload counts as a failure, and the server's message is passed on
                // instead.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(resp.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<BackgroundListResp>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }
}
