/*
 * Builds forward requests without sending them; ForwardPresenterImpl posts them.
 */
package app.net;

import com.nortanex.httpclient.model.request.MsgForwardReq;
import com.nortanex.httpclient.model.request.MultiMsgForwardReq;

public class ForwardModelImpl extends ForwardContract.ForwardModel {
    /**
     * false reaches the base model as withAToken.
     */
    public ForwardModelImpl() { super(false); }
    @Override
    public MsgForwardReq buildMsgForwardReq(String senderType, String toUserId, String sessionType, String msgId) {
        MsgForwardReq reqBuilder = new MsgForwardReq(senderType,toUserId,sessionType,msgId);
        // Tags the single-message request with this model so it can be cancelled by that tag; the
        // multi-message request below is returned untagged.
        reqBuilder.setCancelTag( this );
        return reqBuilder;
    }

    @Override
    public MultiMsgForwardReq buildMultiMsgForwardReq(String senderType, String toUserId, String sessionType, String msgId) {
        return new MultiMsgForwardReq(senderType,toUserId,sessionType,msgId);
    }


}
