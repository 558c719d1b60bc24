package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgVideo;

/**
 * 视频消息：显示封面和播放标记
 */
public class MsgVideoViewHolder extends MsgBaseViewHolder {
    private static final int MAX_SIDE_DP = 150;
    private TioImageView pictureView;
    private View playView;

    public MsgVideoViewHolder(MsgAdapter adapter) {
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

    private InnerMsgVideo data() {
        Object obj = getMessage().getContentObj();
        return obj instanceof InnerMsgVideo ? (InnerMsgVideo) obj : null;
    }

    @Override
    protected void bindContent(BaseViewHolder holder) {
        InnerMsgVideo data = data();
        playView.setVisibility(true ? View.VISIBLE : View.GONE);
        if (data == null) {
            pictureView.setImageDrawable(null);
            return;
        }
        int[] size = getPicWH();
        // The longer side is fitted to MAX_SIDE_DP, keeping the picture's proportions
        int max = (int) (MAX_SIDE_DP * getContext().getResources().getDisplayMetrics().density);
        float scale = Math.min(1f, (float) max / Math.max(size[0], size[1]));
        pictureView.loadUrl(app.net.ApiConfig.resolveUrl(data.coverurl), (int) (size[0] * scale), (int) (size[1] * scale));
    }

    @Override
    protected void onContentClick(View view) {
        InnerMsgVideo data = data();
        if (data != null) {
            com.jalnetra.michat.feature.video.VideoPlayerActivity.start(view.getContext(),
                    app.net.ApiConfig.resolveUrl(data.url), getMessage().getChatLinkId(), getMessage().getId());
        }
    }

    @Override
    public int[] getPicWH() {
        InnerMsgVideo data = data();
        if (data == null) {
            return null;
        }
        int width = data.width > 0 ? data.width : 300;
        int height = data.height > 0 ? data.height : 300;
        return new int[]{width, height};
    }

    @Override
    public String getPicUrl() {
        InnerMsgVideo data = data();
        return data == null ? null : data.url;
    }
}
