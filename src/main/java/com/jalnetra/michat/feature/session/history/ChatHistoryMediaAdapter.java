/*
 * Turns chat-history search results into grid cells of image and video covers, and binds each cell
 * to a cover view and a play icon. The search page runs the static buildItems on each fetched page
 * before adding it here. buildItems turns one message into zero, one or several MediaItem entries.
 * Each entry keeps a reference to its source message, so a tap can still reach that message's mid.
 * convert then casts each row back to MediaItem for binding.
 */
package com.jalnetra.michat.feature.session.history;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.ChatHistorySearchResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录 - 媒体网格 Adapter
 * <p>
 * 展示图片/视频媒体。
 */
public class ChatHistoryMediaAdapter extends BaseQuickAdapter {

    /**
     * 媒体项
     */
    public static class MediaItem {
        /**
         * 原始消息项
         */
        public final ChatHistorySearchResp.Item item;
        /**
         * 封面 URL
         */
        public final String url;
        /**
         * 是否为视频
         */
        public final boolean video;

        MediaItem(ChatHistorySearchResp.Item item, String url, boolean video) {
            this.item = item;
            this.url = url;
            this.video = video;
        }
    }

    public ChatHistoryMediaAdapter() {
        // Passing null as data leaves the list empty until the search page calls setNewData or
        // addData.
        super(R.layout.tio_chat_history_media_item, null);
    }

    /**
     * 将消息列表展开为媒体列表
     */
    public static List<MediaItem> buildItems(List<ChatHistorySearchResp.Item> items) {
        List<MediaItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }

        for (ChatHistorySearchResp.Item item : items) {
            if (item == null) {
                continue;
            }

            // Only types 6, 5 and 18 yield cells, the ones the formatter labels as image, video
            // and text with images. A message of those types with no media payload is dropped
            // rather than shown as a blank cell.
            if (item.ct == 6 && item.ic != null) {
                result.add(new MediaItem(item, coverUrlOf(item.ic), false));
            } else if (item.ct == 5 && item.vc != null) {
                result.add(new MediaItem(item, coverUrlOf(item.vc), true));
            } else if (item.ct == 18 && item.mixc != null && item.mixc.imgs != null) {
                // A mixed message adds one cell per non-null image, and all of them share the same
                // source message, so three images give three cells that jump to the same mid.
                for (ChatHistorySearchResp.Media img : item.mixc.imgs) {
                    if (img != null) {
                        result.add(new MediaItem(item, coverUrlOf(img), false));
                    }
                }
            }
        }
        return result;
    }

    private static String coverUrlOf(ChatHistorySearchResp.Media media) {
        if (media == null) {
            return "";
        }
        // Prefers the cover URL and falls back to the full URL when the cover is null or empty; a
        // null media gives an empty string.
        return (media.coverurl != null && media.coverurl.length() > 0) ? media.coverurl : media.url;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object rawItem) {
        bindItem(holder, (MediaItem) rawItem);
    }

    protected void bindItem(BaseViewHolder holder, MediaItem item) {
        if (item == null) {
            return;
        }
        TioImageView ivCover = holder.getView(R.id.iv_cover);
        if (ivCover != null) {
            ivCover.loadRoundUrl(item.url, 2.0F);
        }
        View playIcon = holder.getView(R.id.iv_play);
        if (playIcon != null) {
            // GONE matters because cells are recycled: an image bound into a cell that last showed
            // a video must hide the icon again.
            playIcon.setVisibility(item.video ? View.VISIBLE : View.GONE);
        }
    }

}
