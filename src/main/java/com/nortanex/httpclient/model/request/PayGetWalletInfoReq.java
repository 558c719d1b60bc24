/*
 * Fetches wallet info with only the inherited base parameters; the open-wallet request shares its
 * response type.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;

/**
 * 钱包信息
 */
public class PayGetWalletInfoReq extends BaseReq<PayGetWalletInfoResp> {
    @Override
    public String url() {
        return "/mytio/wallet/info.tio_x";
    }
}
