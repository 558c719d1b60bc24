package com.nortanex.httpclient.model.response;

/**
 * 钱包是否打开
 */
public class PayOpenFlagResp {
    private String walletid;  // 钱包id
    private int uid;  // 用户id
    private int openid;  // 开通人id
    private int openflag;  // 1表示开通，0表示未开通
    private int realnameflag;  // 1表示实名，0表示未实名
}
