/*
 * Builds link-share requests as card-share requests set to card type "2", tagged with this model
 * for cancellation; nothing is sent here.
 */
package app.net;

import com.nortanex.httpclient.model.request.ShareCardReq;

public class ShareLinkModelImpl extends ShareLinkContract.ShareLinkModel {

    public ShareLinkModelImpl() {
        // false reaches the base model as withAToken.
        super(false);
    }

    @Override
    public ShareCardReq buildRequest(String f001, String f002, String f003, String f004) {
        ShareCardReq reqBuilder = new ShareCardReq( f001,f002,f003,f004 ).setCardType("2");
        reqBuilder.setCancelTag(ShareLinkModelImpl.this);
        return reqBuilder;
    }
}
