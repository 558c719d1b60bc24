/*
 * Shows an image message through the shared thumbnail layout and opens the full image on tap.
 * thumb() prefers the cover address for the small picture. It keeps the original address for the
 * preview and for the long-press menu.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgImage;

/**
 * 图片消息：按比例显示缩略图，点击预览
 */
public class MsgPictureViewHolder extends MsgThumbViewHolder {

    public MsgPictureViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    private InnerMsgImage data() {
        Object obj = getMessage().getContentObj();
        return obj instanceof InnerMsgImage ? (InnerMsgImage) obj : null;
    }

    @Override
    protected Thumb thumb() {
        InnerMsgImage data = data();
        // Without a cover address, the original image is also used as the thumbnail.
        return data == null ? null : new Thumb(data.width, data.height, data.url, data.coverurl != null ? data.coverurl : data.url);
    }

    @Override
    protected void onContentClick(View view) {
        InnerMsgImage data = data();
        if (data != null) {
            com.jalnetra.michat.util.PrefsEngine.getInstance().showImages(view, 0, app.net.ApiConfig.resolveUrl(data.url));
        }
    }
}
