/*
 * A page of withdrawal records with firstPage and lastPage flags for paging. Each item holds the
 * amount as a long, unlike the string amounts of the wallet-entry types, plus bank name, card
 * number, creation time as a string, and an int status.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录：分页
 */
public class PayWithholdListResp implements Serializable {
    private List<ListBean> list;
    private boolean firstPage;
    private boolean lastPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public static class ListBean implements Serializable {
        private long amount;
        private String bankName;
        /**
         * cardNo is held as text, so leading zeros are kept.
         */
        private String cardNo;
        private String createTime;
        private int status;
    
        public long getAmount() {
            return amount;
        }
    
        public String getBankName() {
            return bankName;
        }
    
        public String getCardNo() {
            return cardNo;
        }
    
        public String getCreateTime() {
            return createTime;
        }
    
        public int getStatus() {
            return status;
        }
    }
}
