/*
 * Pages through wallet entries on the items endpoint, sending mode and pageNumber with the base
 * parameters.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayGetWalletItemsResp;

/**
 * 钱包明细：mode、页码
 */
public class PayGetWalletItemsReq extends BaseReq<PayGetWalletItemsResp> {
    private final String mode;
    private final String pageNumber;

    /**
     * The page number is a String; nothing here parses it or checks that it is positive.
     */
    public PayGetWalletItemsReq(String mode, String pageNumber) {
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
        return "/mytio/wallet/items.tio_x";
    }
}
