/*
 * A page of wallet entries in the newer item shape, read only through getters. Each ListDTO
 * carries the amount as a string rather than a number, the order id, an int pay type, an int
 * status together with its display text, and the time as a string.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包明细（新）：分页
 */
public class PayGetWalletItems2Resp implements Serializable {
    private List<ListDTO> list;
    private boolean lastPage;
    /**
     * lastPage and nextPage are two separate flags taken from the answer; nothing in this type
     * keeps them consistent with each other.
     */
    private boolean nextPage;

    public List<ListDTO> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public static class ListDTO implements Serializable {
        private String amount;
        private String orderId;
        private int payType;
        private int status;
        private String statusText;
        private String time;
    
        public String getAmount() {
            return amount;
        }
    
        public String getOrderId() {
            return orderId;
        }
    
        public int getPayType() {
            return payType;
        }
    
        public int getStatus() {
            return status;
        }
    
        public String getStatusText() {
            return statusText;
        }
    
        public String getTime() {
            return time;
        }
    }
}
