/*
 * Shows a video message as its cover picture with a play mark over it, and opens the video player
 * on tap. The player receives the resolved video address, plus the chat link id and message id of
 * the tapped message.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgVideo;

/**
 * 视频消息：显示封面和播放标记
 */
public class MsgVideoViewHolder extends MsgThumbViewHolder {

    public MsgVideoViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    private InnerMsgVideo data() {
        Object obj = getMessage().getContentObj();
        return obj instanceof InnerMsgVideo ? (InnerMsgVideo) obj : null;
    }

    @Override
    protected Thumb thumb() {
        InnerMsgVideo data = data();
        // The cover address is the thumbnail; the video address is kept as the original for the
        // long-press menu.
        return data == null ? null : new Thumb(data.width, data.height, data.url, data.coverurl);
    }

    @Override
    protected boolean showPlay() {
        // Makes the shared thumbnail layout show the play mark on every video row.
        return true;
    }

    @Override
    protected void onContentClick(View view) {
        InnerMsgVideo data = data();
        if (data != null) {
            com.jalnetra.michat.feature.video.VideoPlayerActivity.start(view.getContext(),
                    app.net.ApiConfig.resolveUrl(data.url), getMessage().getChatLinkId(), getMessage().getId());
        }
    }
}
