/*
 * Implements the withdrawal model: wallet info comes from a GET request and a withdrawal is sent
 * as a POST. Each request is tagged with this model and relays the parsed response or the error
 * message to the given Callback2.
 */
package app.net;

import com.nortanex.httpclient.model.request.PayGetWalletInfoReq;
import com.nortanex.httpclient.model.request.PayWithholdReq;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;
import com.nortanex.httpclient.model.response.PayWithholdResp;

public class WithholdModel extends WithholdContract.Model {
    public WithholdModel() {
        super(false);
    }
    

    /*获取钱包信息*/
    @Override
    public void fetchWalletInfo(BaseModel.Callback2<PayGetWalletInfoResp> callback) {
        // The same parameterless wallet-info request that WalletModel sends.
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

    /*提现申请*/
    @Override
    public void withhold(BaseModel.Callback2<PayWithholdResp> callback, String amount) {
        // amount is sent as given; WithholdPresenter supplies it already converted from yuan to
        // fen.
        PayWithholdReq req = new PayWithholdReq(amount);
        req.setCancelTag(this);
        req.post(new DataCallback<PayWithholdResp>() {
            @Override
            public void onDataSuccess(PayWithholdResp data) {
                callback.onSuccess(data);
            }

            @Override
            public void onDataError(String errMsg) {
                callback.onFailure(errMsg);
            }
        });
    }


    


}
