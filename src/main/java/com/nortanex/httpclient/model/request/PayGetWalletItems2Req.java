/*
 * Pages through wallet entries on the items2 endpoint: mode and page number are appended to the
 * base parameters.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayGetWalletItems2Resp;

/**
 * 钱包明细（新）：mode、页码
 */
public class PayGetWalletItems2Req extends BaseReq<PayGetWalletItems2Resp> {
    private final String mode;
    private final String pageNumber;

    /**
     * It takes the same arguments as PayGetWalletItemsReq; the two differ only in endpoint and
     * response type.
     */
    public PayGetWalletItems2Req(String mode, String pageNumber) {
        this.mode = mode;
        this.pageNumber = pageNumber;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("mode", mode)
                .append("pageNumber", pageNumber);
    }

    @Override
    public String url() {
        return "/mytio/wallet/items2.tio_x";
    }
}
