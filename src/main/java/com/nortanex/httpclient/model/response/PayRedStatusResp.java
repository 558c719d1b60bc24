/*
 * Red packet status reply, exposed through getters with no setters.
 */
package com.nortanex.httpclient.model.response;

/**
 * 红包状态查询
 */
public class PayRedStatusResp {
    private int realnameflag;
    //用户是否开通钱包：1=开通钱包，0=未开通
    private int openflag;
    //用户是否领取了红包：1=领取了，0=未领取
    private String grabstatus;
    //红包状态：ON=领取中，END=已领完，TIMEOUT=已过期，EMPTY=已被退回零金额
    private String redstatus;

    public int getRealnameFlag() {
        return realnameflag;
    }

    public int getOpenFlag() {
        return openflag;
    }

    public String getGrabStatus() {
        return grabstatus;
    }

    /**
     * Returns the raw status text. It is not parsed here, so compare it to the status codes
     * exactly.
     */
    public String getRedStatus() {
        return redstatus;
    }
}
