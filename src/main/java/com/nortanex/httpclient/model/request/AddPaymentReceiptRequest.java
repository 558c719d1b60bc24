/*
 * Uploads a payment receipt image with its amount and pay type. Because fileParams is normally
 * non-empty, a post of this request goes out as multipart form data.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.UpPayResp;

import java.io.File;

/**
 * 添加收款码：收款码图片 uploadFile、金额、收款方式
 */
public class AddPaymentReceiptRequest extends BaseReq<UpPayResp> {
    private final String path;
    private final String amount;
    private final String paytype;

    public AddPaymentReceiptRequest(String path, String amount, String paytype) {
        this.path = path;
        this.amount = amount;
        this.paytype = paytype;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("amount", amount)
                .append("paytype", paytype);
    }

    @Override
    public TioMap<String, File> fileParams() {
        TioMap<String, File> map = TioMap.getParamMap();
        // A null path gives a null File, which append drops; the map is then empty, and the
        // request falls back to a plain form body without an image.
        map.append("uploadFile", path == null ? null : new File(path));
        return map;
    }

    @Override
    public String url() {
        return "/mytio/wallet/addPaymentReceipt.tio_x";
    }
}
