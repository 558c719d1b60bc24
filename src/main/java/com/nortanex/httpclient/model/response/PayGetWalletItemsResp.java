/*
 * A page of wallet entries in the older item shape: the same paging flags as
 * PayGetWalletItems2Resp, but each ListBean carries a title where the newer shape has a pay type.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包明细：分页
 */
public class PayGetWalletItemsResp implements Serializable {
    private List<ListBean> list;
    private boolean lastPage;
    private boolean nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    /**
     * amount and time are strings and status is an int paired with statusText, so an amount must
     * be parsed before any arithmetic.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String time;
        private String amount;
        private int status;
        private String orderId;
        private String statusText;
    
        public String getTitle() {
            return title;
        }
    
        public String getTime() {
            return time;
        }
    
        public String getAmount() {
            return amount;
        }
    
        public int getStatus() {
            return status;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatusText() {
            return statusText;
        }
    }
}
