/*
 * Holds the display strings of one withdraw record, and stores the status already turned into its
 * word. getStatus therefore returns text, not a code, and being Serializable the object can travel
 * in an Intent or Bundle.
 */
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

    /** 状态码：0 待确认，1 处理中，2 已到账，3 提现失败 */
    public void setStatus(int status) {
        String[] words = {"待确认", "处理中", "已到账", "提现失败"};
        // Codes 0 to 3 index the word array, and any other code is kept as its digits, so 5
        // becomes "5" and -1 becomes "-1".
        this.status = status >= 0 && status < words.length ? words[status] : String.valueOf(status);
    }
}
