package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFaceEmotion;

/**
 * 表情消息：显示表情图
 */
public class MsgFaceEmotionViewHolder extends MsgBaseViewHolder {
    private static final int MAX_SIDE_DP = 150;
    private TioImageView pictureView;
    private View playView;

    public MsgFaceEmotionViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int contentResId() {
        return R.layout.message_item_picture;
    }

    @Override
    protected void inflateContent() {
        pictureView = (TioImageView) findViewById(R.id.iv_picture);
        playView = findViewById(R.id.iv_play);
    }

    private InnerMsgFaceEmotion data() {
        Object obj = getMessage().getContentObj();
        return obj instanceof InnerMsgFaceEmotion ? (InnerMsgFaceEmotion) obj : null;
    }

    @Override
    protected void bindContent(BaseViewHolder holder) {
        InnerMsgFaceEmotion data = data();
        playView.setVisibility(false ? View.VISIBLE : View.GONE);
        if (data == null) {
            pictureView.setImageDrawable(null);
            return;
        }
        int[] size = getPicWH();
        // The longer side is fitted to MAX_SIDE_DP, keeping the picture's proportions
        int max = (int) (MAX_SIDE_DP * getContext().getResources().getDisplayMetrics().density);
        float scale = Math.min(1f, (float) max / Math.max(size[0], size[1]));
        pictureView.loadUrl(app.net.ApiConfig.resolveUrl(data.url), (int) (size[0] * scale), (int) (size[1] * scale));
    }

    @Override
    protected void onContentClick(View view) {
        InnerMsgFaceEmotion data = data();
        if (data != null) {
            com.jalnetra.michat.util.PrefsEngine.getInstance().showImages(view, 0, app.net.ApiConfig.resolveUrl(data.url));
        }
    }

    @Override
    public int[] getPicWH() {
        InnerMsgFaceEmotion data = data();
        if (data == null) {
            return null;
        }
        int width = data.width > 0 ? data.width : 300;
        int height = data.height > 0 ? data.height : 300;
        return new int[]{width, height};
    }

    @Override
    public String getPicUrl() {
        InnerMsgFaceEmotion data = data();
        return data == null ? null : data.url;
    }
}
