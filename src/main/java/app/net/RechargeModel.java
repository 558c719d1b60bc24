/*
 * Sends a recharge request with the given amount as a POST and relays the parsed response or the
 * error message to the caller's Callback2.
 */
package app.net;

import com.nortanex.httpclient.model.request.PayRechargeReq;
import com.nortanex.httpclient.model.response.PayRechargeResp;

public class RechargeModel extends PayRechargeContract.PayRechargeModel {
    public RechargeModel() {
        super(false);
    }

    @Override
    public void fetchRecharge(String amount, BaseModel.Callback2<PayRechargeResp> callback) {
        // The amount is passed through unchanged; RechargePresenter supplies it already converted
        // to fen.
        PayRechargeReq req = new PayRechargeReq(amount);
        req.setCancelTag(this);
        req.post(new DataCallback<PayRechargeResp>() {
            @Override
            public void onDataSuccess(PayRechargeResp data) {
                callback.onSuccess(data);
            }

            @Override
            public void onDataError(String errMsg) {
                callback.onFailure(errMsg);
            }
        });
    }
}
