package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;

/**
 * 开通钱包：支付密码
 */
public class PayOpenWalletReq extends BaseReq<PayGetWalletInfoResp> {
    private String paypwd;

    public void setPassword(String password) {
        this.paypwd = password;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params().append("paypwd", paypwd);
    }

    @Override
    public String url() {
        return "/mytio/wallet/open.tio_x";
    }
}
