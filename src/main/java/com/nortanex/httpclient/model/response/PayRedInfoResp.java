/*
 * Details of one red packet, read only through getters: sender nick and avatar, greeting, total
 * amount and count, grab count, the caller's own share, a status string and the list of grab
 * records.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 红包详情：发送人、祝福语、总额与个数（分）、本人领取金额、领取记录
 */
public class PayRedInfoResp implements Serializable {
    private String serialnumber;
    private String sendnick;
    private String sendavatar;
    private String remark;
    /**
     * The total is a long in fen, so 1000 is shown as 10.00 once divided by 100.
     */
    private long amount;
    private int num;
    private int grabnum;
    /**
     * myamount is the current user's share in fen, held apart from the per-record amounts in
     * grabs.
     */
    private long myamount;
    private String redstatus;
    /**
     * One GrabBean per grab record; each record's amount is also a long in fen.
     */
    private List<GrabBean> grabs;

    public String getSerialnumber() {
        return serialnumber;
    }

    public String getSendnick() {
        return sendnick;
    }

    public String getSendavatar() {
        return sendavatar;
    }

    public String getRemark() {
        return remark;
    }

    public long getAmount() {
        return amount;
    }

    public int getNum() {
        return num;
    }

    public int getGrabnum() {
        return grabnum;
    }

    public long getMyamount() {
        return myamount;
    }

    public String getRedstatus() {
        return redstatus;
    }

    public List<GrabBean> getGrabs() {
        return grabs;
    }

    /** 一条领取记录：领取人与金额（分） */
    public static class GrabBean implements Serializable {
        private String nick;
        private String avatar;
        private long amount;
        private String time;

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
