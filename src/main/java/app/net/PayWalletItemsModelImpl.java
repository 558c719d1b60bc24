/*
 * Fetches one page of wallet bill items. It posts PayGetWalletItemsReq for the first response
 * format or PayGetWalletItems2Req for the second; both carry the mode and page strings and use
 * this model as their cancel tag.
 */
package app.net;

import com.nortanex.httpclient.model.request.PayGetWalletItems2Req;
import com.nortanex.httpclient.model.request.PayGetWalletItemsReq;
import com.nortanex.httpclient.model.response.PayGetWalletItems2Resp;
import com.nortanex.httpclient.model.response.PayGetWalletItemsResp;

public class PayWalletItemsModelImpl extends PayWalletItemsContract.PayWalletItemsModel {
    public PayWalletItemsModelImpl() {
        super(false);
    }

    @Override
    public void fetchWalletItems(String mode, String page, DataCallback<PayGetWalletItemsResp> callback) {
        new PayGetWalletItemsReq(mode, page)
                .setCancelTag(this)
                .post(callback);
    }

    @Override
    public void fetchWalletItemsV2(String mode, String page, DataCallback<PayGetWalletItems2Resp> callback) {
        // The presenter calls this only when the bill mode is "6".
        new PayGetWalletItems2Req(mode, page)
                .setCancelTag(this)
                .post(callback);
    }
}
