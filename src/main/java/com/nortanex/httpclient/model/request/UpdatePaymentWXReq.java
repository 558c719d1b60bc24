/*
 * Uploads a payment-code image for one account: the id goes as a text parameter and the image as
 * the uploadFile part. Both constructor arguments are strings, path first and then id, so swapping
 * them at a call site still compiles.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;

/**
 * 更新微信收款码：图片 uploadFile、账户 id
 */
public class UpdatePaymentWXReq extends BaseReq<Void> {
    private final String path;
    private final String id;

    public UpdatePaymentWXReq(String path, String id) {
        this.path = path;
        this.id = id;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("id", id);
    }

    @Override
    public TioMap<String, File> fileParams() {
        TioMap<String, File> map = TioMap.getParamMap();
        map.append("uploadFile", path == null ? null : new File(path));
        return map;
    }

    @Override
    public String url() {
        return "/mytio/wallet/updatePaymentWx.tio_x";
    }
}
