package com.nortanex.wallet.feature.withdraw_record.adapter;

import java.io.Serializable;

/**
 * One withdraw record as shown: title (bank and card tail), time, amount in yuan and status.
 */
public class WithdrawRecordInfo implements Serializable {
    private String title;
    private String time;
    private String amount;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = String.valueOf(status);
    }
}
