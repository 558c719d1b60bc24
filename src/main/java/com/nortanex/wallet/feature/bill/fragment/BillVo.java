package com.nortanex.wallet.feature.bill.fragment;

import com.nortanex.androidutils.util.AppContextHolder;
import com.nortanex.wallet.R;

import java.io.Serializable;

/**
 * The static entries read AppContextHolder.getContext() when the class loads, so that context must be
 * set before BillVo is first used.
 */
public class BillVo implements Serializable {
    /*** 全部 */
    public static final BillVo ALL = new BillVo("", null);
    /*** 充值 */
    public static final BillVo RECHARGE = new BillVo(AppContextHolder.getContext().getString(R.string.chongzhi), "1");
    /*** 提现 */
    public static final BillVo WITHDRAW = new BillVo(AppContextHolder.getContext().getString(R.string.tixian), "2");
    /*** 红包 */
    public static final BillVo RED_PAPER = new BillVo(AppContextHolder.getContext().getString(R.string.hongbao), "3");
    /*** 凭证 */
    public static final BillVo PINGZHENG = new BillVo("凭证", "6");

    /**
     * The mode value is the bill type code. ALL uses a null mode and an empty name.
     */
    private BillVo(String name, String mode) {
        this.name = name;
        this.mode = mode;
    }

    /** 标题 */
    public String name;
    /** 类型 */
    public String mode;
}
