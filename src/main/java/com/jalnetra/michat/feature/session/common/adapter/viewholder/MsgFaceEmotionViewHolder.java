/*
 * Shows a sticker message through the shared thumbnail layout, then swaps in the local image for
 * built-in stickers. thumb() uses the sticker's own address for both the original and the
 * thumbnail. A tap opens that address in the image viewer at index 0.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFaceEmotion;

import app.net.EmoticonPickerPresenter;

/**
 * 表情消息：显示表情图；内置的动图（type 0）按名称显示面板里的那张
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
    protected void bindContent(BaseViewHolder holder) {
        super.bindContent(holder);
        InnerMsgFaceEmotion data = data();
        // Only type 0 looks up a local resource by name. A result of 0 means no match, and the
        // image requested by super.bindContent stays.
        int face = data == null || data.type != 0 ? 0 : EmoticonPickerPresenter.faceResId(data.name);
        // Runs after super.bindContent so the local resource replaces the image the base class
        // asked for.
        if (face != 0) {
            ((ImageView) findViewById(R.id.iv_picture)).setImageResource(face);
        }
    }

    @Override
    protected void onContentClick(View view) {
        InnerMsgFaceEmotion data = data();
        if (data != null) {
            com.jalnetra.michat.util.PrefsEngine.getInstance().showImages(view, 0, app.net.ApiConfig.resolveUrl(data.url));
        }
    }
}
