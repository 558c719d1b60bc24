/*
 * Loads the mail list for a type and keyword from the server and hands either the data or an error
 * message to the caller's Callback2. The last request object is kept in a field. Each new load and
 * onDestroy cancel by that same object before anything else happens, so only the newest request is
 * left for this presenter to cancel.
 */
package app.net;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

public class MailListPresenter extends BaseModel {

    // ========== 属性 ==========
    private MailListReq request;

    // ========== 生命周期 ==========
    public MailListPresenter() {
    }

    // ========== 状态管理 ==========

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequest();
    }

    // ========== 辅助方法 ==========

    public void loadMailList(String type, String keyword, Callback2<MailListResp> callback) {
        // The previous request is cancelled by its own object before the field is overwritten;
        // after this line the old object can no longer be reached for cancelling.
        cancelRequest();
        request = new MailListReq(type, keyword);
        HttpClient.post(request, request, new GroupInfoCallback<BaseResp<MailListResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<MailListResp>> response) {
                BaseResp<MailListResp> body = response.body();
                MailListResp data = body.getData();
                // A successful reply with null data still counts as a failure and passes the
                // server's message on; non-null data goes to onSuccess unchanged.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<MailListResp>> response) {
                super.onError(response);
                // The base error handling runs first, then the caller gets the exception's
                // message.
                callback.onFailure(response.getException().getMessage());
            }
        });
    }

    private void cancelRequest() {
        if (request != null) {
            HttpClient.cancel((Object) request);
        }
    }
}
