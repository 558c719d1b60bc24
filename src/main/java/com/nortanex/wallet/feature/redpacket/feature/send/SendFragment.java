/*
 * Reuses ReceiveFragment's list, totals and paging as they are, changing only recordType to "2".
 */
package com.nortanex.wallet.feature.redpacket.feature.send;

import com.nortanex.wallet.feature.redpacket.feature.receive.ReceiveFragment;

/**
 * 发出的红包：与收到的红包同一页面，按发出记录查询
 */
public class SendFragment extends ReceiveFragment {

    @Override
    protected String recordType() {
        return "2";
    }
}
