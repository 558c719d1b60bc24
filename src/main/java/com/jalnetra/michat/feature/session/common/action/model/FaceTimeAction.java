/*
 * Video-call entry for the chat action panel, built the same way as CallAction. It differs only in
 * its icon, its label and call type 1, which is passed to TioCallActivity when the peer check
 * passes.
 */
package com.jalnetra.michat.feature.session.common.action.model;

import com.blankj.utilcode.util.Utils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.call.TioCallActivity;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseCallAction;
import com.nortanex.imclient.ImClient;

/**
 * 视频通话
 */
public class FaceTimeAction extends BaseCallAction {
    /** 通话类型：0 语音，1 视频 */
    public static final int CALL_TYPE = 1;

    public FaceTimeAction() {
        super(
                R.drawable.icon_im_facetime,
                R.string.video_call);
    }

    @Override
    public void onClick() {
        // A call needs a connected IM client and a peer.
        if (!ImClient.getInstance().isConnected() || getToUid() <= 0) {
            showToast("当前网络不可用");
            return;
        }
        // The same start path as the voice call, so TioCallActivity alone tells voice from video
        // by the CALL_TYPE argument.
        TioCallActivity.start(Utils.getApp(), getToUid(), CALL_TYPE);
    }
}
