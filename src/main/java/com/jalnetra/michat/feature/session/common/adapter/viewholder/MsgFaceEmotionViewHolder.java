package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFaceEmotion;

/**
 * 表情消息：显示表情图
 */
public class MsgFaceEmotionViewHolder extends MsgThumbViewHolder {

    public MsgFaceEmotionViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    private InnerMsgFaceEmotion data() {
        Object obj = getMessage().getContentObj();
        return obj instanceof InnerMsgFaceEmotion ? (InnerMsgFaceEmotion) obj : null;
    }

    @Override
    protected Thumb thumb() {
        InnerMsgFaceEmotion data = data();
        return data == null ? null : new Thumb(data.width, data.height, data.url, data.url);
    }

    @Override
    protected void onContentClick(View view) {
        InnerMsgFaceEmotion data = data();
        if (data != null) {
            com.jalnetra.michat.util.PrefsEngine.getInstance().showImages(view, 0, app.net.ApiConfig.resolveUrl(data.url));
        }
    }
}
