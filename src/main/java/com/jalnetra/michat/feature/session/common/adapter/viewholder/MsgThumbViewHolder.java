/*
 * Base for messages shown as a scaled picture. Subclasses only supply a Thumb built from their
 * content object and say whether to show a play mark. bindContent sizes the image from getPicWH
 * and loads the thumbnail address. getPicWH and getPicUrl also give the base class's long-press
 * menu the original size and address. A null Thumb clears the picture and makes both getters
 * return null.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.androidutils.widget.imageview.TioImageView;

/**
 * 以缩略图显示的消息（图片、视频、表情）：按比例显示，长边不超过 MAX_SIDE_DP
 */
public abstract class MsgThumbViewHolder extends MsgBaseViewHolder {
    /**
     * Limit in dp for the longer side; it is converted to pixels with the screen density at bind
     * time.
     */
    private static final int MAX_SIDE_DP = 150;
    private TioImageView pictureView;
    private View playView;

    /** 内容里的宽、高、原图地址和缩略图地址 */
    protected static final class Thumb {
        final int width;
        final int height;
        final String url;
        final String thumbUrl;

        Thumb(int width, int height, String url, String thumbUrl) {
            this.width = width;
            this.height = height;
            this.url = url;
            this.thumbUrl = thumbUrl;
        }
    }

    protected MsgThumbViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    /** 当前消息的缩略图，没有内容对象时为 null */
    protected abstract Thumb thumb();

    /** 是否在缩略图上显示播放标记 */
    protected boolean showPlay() {
        return false;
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

    @Override
    protected void bindContent(BaseViewHolder holder) {
        Thumb thumb = thumb();
        // The play mark is set before the null check, so it is also correct for a row without
        // content.
        playView.setVisibility(showPlay() ? View.VISIBLE : View.GONE);
        if (thumb == null) {
            // Clears the previous message's picture on a recycled row.
            pictureView.setImageDrawable(null);
            return;
        }
        int[] size = getPicWH();
        // The longer side is fitted to MAX_SIDE_DP, keeping the picture's proportions
        int max = (int) (MAX_SIDE_DP * getContext().getResources().getDisplayMetrics().density);
        // Images are only shrunk, never enlarged. At density 2 the limit is 300 px, so a 1200x800
        // image gets scale 0.25 and loads at 300x200, while a 200x100 image keeps scale 1.
        float scale = Math.min(1f, (float) max / Math.max(size[0], size[1]));
        pictureView.loadUrl(app.net.ApiConfig.resolveUrl(thumb.thumbUrl), (int) (size[0] * scale), (int) (size[1] * scale));
    }

    @Override
    public int[] getPicWH() {
        Thumb thumb = thumb();
        if (thumb == null) {
            return null;
        }
        // A missing or non-positive side falls back to 300. The larger side is therefore always
        // positive for the scale step, and an image with no sizes shows as a square.
        int width = thumb.width > 0 ? thumb.width : 300;
        int height = thumb.height > 0 ? thumb.height : 300;
        return new int[]{width, height};
    }

    @Override
    public String getPicUrl() {
        Thumb thumb = thumb();
        return thumb == null ? null : thumb.url;
    }
}
