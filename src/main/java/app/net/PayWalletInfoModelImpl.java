/*
 * Fetches wallet information by posting a PayGetWalletInfoReq. It adapts the request's
 * DataCallback to the caller's Callback2, forwarding data to onSuccess and error messages to
 * onError.
 */
package app.net;

import com.nortanex.httpclient.model.request.PayGetWalletInfoReq;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;

public class PayWalletInfoModelImpl extends PayWalletInfoContract.PayWalletInfoModel {

    public PayWalletInfoModelImpl() {
        super(false);
    }

    @Override
    public void fetchWalletInfo(Callback2<PayGetWalletInfoResp> callback2) {
        // Unlike the other models here, no cancel tag is set on this request.
        new PayGetWalletInfoReq().post(new DataCallback<PayGetWalletInfoResp>() {
            @Override
            public void onDataSuccess(PayGetWalletInfoResp payGetWalletInfoResp) {
                callback2.onSuccess(payGetWalletInfoResp);
            }

            @Override
            public void onDataError(String msg) {
                callback2.onError(msg);
            }
        });
    }
}
