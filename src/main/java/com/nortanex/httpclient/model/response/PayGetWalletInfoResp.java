/*
 * Wallet details, with the balance held in fen as a long, so 12345 stands for 123.45.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 钱包信息：余额（分）、钱包状态、钱包id、钱包名称
 */
public class PayGetWalletInfoResp implements Serializable {
    private long balance;
    /**
     * walletStatus is a boxed Integer whose default is null, and unboxing a null value throws
     * NullPointerException.
     */
    private Integer walletStatus;
    private String walletid;
    private String walletname;

    public String getWalletid() {
        return walletid;
    }

    public String getWalletname() {
        return walletname;
    }

    public long getBalance() {
        return balance;
    }

    public Integer getWalletStatus() {
        return walletStatus;
    }
}
