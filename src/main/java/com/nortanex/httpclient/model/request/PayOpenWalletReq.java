/*
 * Opens a wallet: an instance starts empty, is filled through setPassword and optionally setOwner,
 * and params() then sends all four fields; the result reuses the wallet info response type.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;

/**
 * 开通钱包：支付密码；开户页另带姓名、身份证号、手机号
 */
public class PayOpenWalletReq extends BaseReq<PayGetWalletInfoResp> {
    /**
     * The fields are mutable and start null; any not set before params() is called go out as null.
     */
    private String paypwd;
    private String realname;
    private String idno;
    private String phone;

    public void setPassword(String password) {
        this.paypwd = password;
    }

    /**
     * Sets the three owner fields together, so they cannot be set one at a time through this
     * class.
     */
    public void setOwner(String realname, String idno, String phone) {
        this.realname = realname;
        this.idno = idno;
        this.phone = phone;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params().append("paypwd", paypwd)
                .append("realname", realname)
                .append("idno", idno)
                .append("phone", phone);
    }

    @Override
    public String url() {
        return "/mytio/wallet/open.tio_x";
    }
}
