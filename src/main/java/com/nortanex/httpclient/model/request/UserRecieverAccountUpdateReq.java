/*
 * Changes a stored receiving account: the same seven fields as UserRecieverAccountAddReq are
 * copied from the held UserWithdrawAccount onto the base parameters, and only the endpoint
 * differs; id picks the account to change.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.UserRecieverAccountResp;

/**
 * 修改收款账户（id 为账户id）
 * 参数
 * type 1 微信，2 支付宝，3 银行卡，4 USDT；name 姓名；account 账号/卡号；bankname 收款银行；branchname 开户支行；remark 备注
 */
public class UserRecieverAccountUpdateReq extends BaseReq<String> {
    private final UserRecieverAccountResp.UserWithdrawAccount account;

    public UserRecieverAccountUpdateReq(UserRecieverAccountResp.UserWithdrawAccount account) {
        this.account = account;
    }

    @Override
    public TioMap<String, String> params() {
        // The id has to come from an account read from the list answer, because
        // UserWithdrawAccount has no setId; values are read at call time, and a null type is sent
        // as the text "null".
        return super.params()
                .append("id", account.getId())
                .append("type", String.valueOf(account.getType()))
                .append("name", account.getName())
                .append("account", account.getAccount())
                .append("bankname", account.getBankName())
                .append("branchname", account.getBranchName())
                .append("remark", account.getRemark());
    }

    @Override
    public String url() {
        return "/mytio/wallet/recieverAccountUpdate.tio_x";
    }
}
