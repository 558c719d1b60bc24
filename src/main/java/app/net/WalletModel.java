/*
 * Implements the wallet model's two fetches as GET requests tagged with this model. Each forwards
 * a parsed response to Callback2.onSuccess and an error message to onFailure.
 */
package app.net;

import com.nortanex.httpclient.model.request.PayGetClientTokenReq;
import com.nortanex.httpclient.model.request.PayGetWalletInfoReq;
import com.nortanex.httpclient.model.response.PayGetClientTokenResp;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;

public class WalletModel extends WalletContract.Model {
    public WalletModel() {
        // false goes to the isAutoLifecycle flag of WalletContract.Model.
        super(false);
    }

    // 获取钱包信息
    @Override
    public void fetchWalletInfo(BaseModel.Callback2<PayGetWalletInfoResp> callback) {
        // The wallet-info request carries no parameters.
        PayGetWalletInfoReq req = new PayGetWalletInfoReq();
        req.setCancelTag(this);
        req.get(new DataCallback<PayGetWalletInfoResp>() {
            @Override
            public void onDataSuccess(PayGetWalletInfoResp data) {
                callback.onSuccess(data);
            }

            @Override
            public void onDataError(String errMsg) {
                callback.onFailure(errMsg);
            }
        });
    }

    // 获取client token
    @Override
    public void fetchClientToken(String authType, BaseModel.Callback2<PayGetClientTokenResp> callback) {
        // authType is the request's only argument; WalletPresenter.startRecharge passes the same
        // value on to WalletPay.evoke once the token arrives.
        PayGetClientTokenReq req = new PayGetClientTokenReq(authType);
        req.setCancelTag(this);
        req.get(new DataCallback<PayGetClientTokenResp>() {
            @Override
            public void onDataSuccess(PayGetClientTokenResp data) {
                callback.onSuccess(data);
            }

            @Override
            public void onDataError(String errMsg) {
                callback.onFailure(errMsg);
            }
        });
    }


}
