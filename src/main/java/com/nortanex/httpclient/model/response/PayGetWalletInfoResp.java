package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 钱包信息：余额（分）、钱包状态
 */
public class PayGetWalletInfoResp implements Serializable {
    private long balance;
    private Integer walletStatus;

    public long getBalance() {
        return balance;
    }

    public Integer getWalletStatus() {
        return walletStatus;
    }
}
