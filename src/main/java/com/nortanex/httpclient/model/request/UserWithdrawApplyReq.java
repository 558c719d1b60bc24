/*
 * Applies for a withdrawal to a stored receiving account, sending the account id, the amount in
 * fen, the pay password and a caller-chosen timestamp on top of the base parameters.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 提现申请：收款账户、金额（分）、支付密码（支付密码框给出的值，同红包、转账）、时间戳
 */
public class UserWithdrawApplyReq extends BaseReq<String> {
    private final String accountid;
    private final Integer amount;
    private final String paypwd;
    private final long timestamp;

    public UserWithdrawApplyReq(String accountid, Integer amount, String paypwd, long timestamp) {
        this.accountid = accountid;
        this.amount = amount;
        this.paypwd = paypwd;
        this.timestamp = timestamp;
    }

    @Override
    public TioMap<String, String> params() {
        // amount is a boxed Integer, so a null amount goes out as the text "null", while the
        // primitive timestamp always goes out as digits.
        return super.params()
                .append("accountid", accountid)
                .append("amount", String.valueOf(amount))
                .append("paypwd", paypwd)
                .append("timestamp", String.valueOf(timestamp));
    }

    @Override
    public String url() {
        return "/mytio/wallet/withdrawApply.tio_x";
    }
}
