/*
 * One page of red-packet records with a summary. totalamount in fen and totalcount come from the
 * answer as given and are not sums computed from list, so with paging list can hold fewer records
 * than totalcount; lastPage tells whether more pages exist.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 红包记录：合计金额（分）与个数，以及本页记录
 */
public class PayRedRecordResp implements Serializable {
    private long totalamount;
    private int totalcount;
    private boolean lastPage;
    private List<RecordBean> list;

    public long getTotalamount() {
        return totalamount;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public List<RecordBean> getList() {
        return list;
    }

    /** 一条记录：对方昵称、金额（分）、时间、流水号 */
    public static class RecordBean implements Serializable {
        private String serialnumber;
        private String nick;
        private long amount;
        private String time;

        public String getSerialnumber() {
            return serialnumber;
        }

        public String getNick() {
            return nick;
        }

        public long getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
