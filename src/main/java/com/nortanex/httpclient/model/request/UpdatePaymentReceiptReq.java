/*
 * Uploads a payment-code image as the uploadFile part. The path is wrapped in a File only when it
 * is non-null, which avoids the NullPointerException that new File(null) throws.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;

/**
 * 更新收款码：图片 uploadFile
 */
public class UpdatePaymentReceiptReq extends BaseReq<Void> {
    private final String path;

    public UpdatePaymentReceiptReq(String path) {
        this.path = path;
    }

    @Override
    public TioMap<String, File> fileParams() {
        TioMap<String, File> map = TioMap.getParamMap();
        map.append("uploadFile", path == null ? null : new File(path));
        return map;
    }

    @Override
    public String url() {
        return "/mytio/wallet/updatePaymentReceipt.tio_x";
    }
}
