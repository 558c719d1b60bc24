/*
 * Renders a chat message that mixes text and images into a vertical container, rebuilding its
 * child views on every bind. bindContent casts the message content, shows or hides the edited
 * marker, strips any quote header through QuoteUtils, then walks the ordered blocks. Runs of
 * consecutive image blocks are buffered and flushed as one image or one album grid whenever a text
 * block or the end arrives. Without blocks, the plain text comes first and then all images
 * together. Image taps open a preview across every image in the message, and long presses on text
 * or album cells offer the quote-stripped text for copying.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.jalnetra.michat.util.EmojiSpanHelper;
import com.jalnetra.michat.util.PrefsEngine;
import com.jalnetra.michat.util.SplitPlanner;
import com.jalnetra.michat.widget.AlbumGridLayout;
import com.nortanex.androidutils.engine.ImgForwardModel;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgImage;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgMixed;

import java.util.ArrayList;
import java.util.List;

import app.net.QuoteBinder;
import app.net.QuoteUtils;

public class MsgMixedViewHolder extends MsgBaseViewHolder {
    /**
     * Content from the latest bind, or null when that content was not InnerMsgMixed; click and
     * long-press handlers read it later, so they see whatever was bound most recently.
     */
    private InnerMsgMixed data;
    private View quoteLayout;
    private TioImageView quoteThumbView;
    private TextView quoteTextView;
    private LinearLayout blockContainer;
    private TextView editedTextView;

    /**
     * Sizes below are in dp and converted with dp2px at use; ALBUM_CELL_BG is an ARGB color
     * painted behind each album cell.
     */
    private static final int TEXT_MAX_WIDTH_DP = 216;
    private static final int MAX_SIDE_DP = 150;
    private static final int BLOCK_GAP_DP = 6;
    private static final int ALBUM_WIDTH_DP = 216;
    private static final int ALBUM_ROW_HEIGHT_DP = 70;
    private static final int ALBUM_CELL_BG = 0xFFE9EBEE;

    public MsgMixedViewHolder(MsgAdapter mAdapter) {
        super(mAdapter);
    }

    @Override
    protected int contentResId() {
        return R.layout.message_item_mixed;
    }

    @Override
    protected void inflateContent() {
        quoteLayout = findViewById(R.id.ll_quote);
        quoteThumbView = (TioImageView) findViewById(R.id.iv_quote_thumb);
        quoteTextView = (TextView) findViewById(R.id.tv_quote);
        blockContainer = (LinearLayout) findViewById(R.id.ll_blocks);
        editedTextView = (TextView) findViewById(R.id.tv_edited);
    }

    @Override
    protected void bindContent(BaseViewHolder holder) {
        Object contentObj = getMessage().getContentObj();
        // Other content types leave data null, and the removeAllViews below then clears blocks
        // left over from a recycled holder.
        data = contentObj instanceof InnerMsgMixed ? (InnerMsgMixed) contentObj : null;
        if (editedTextView != null) {
            editedTextView.setVisibility(getMessage().isEdited() ? View.VISIBLE : View.GONE);
        }
        if (data == null) {
            blockContainer.removeAllViews();
            return;
        }
        String plainText = bindQuoteAndGetText();
        bindBlocks(plainText);
    }

    private String bindQuoteAndGetText() {
        // A null text becomes empty so parseQuote always receives a string.
        String rawText = data.text == null ? "" : data.text;
        QuoteUtils.QuoteInfo quoteInfo = QuoteUtils.parseQuote(rawText);
        QuoteBinder.bindQuote(quoteLayout, quoteThumbView, quoteTextView, quoteInfo,
                mid -> ((MsgAdapter) getAdapter()).onJumpToMessage(mid));
        // When the parsed quote carries a message id, the parsed text replaces the raw text;
        // otherwise the raw text is shown unchanged.
        return quoteInfo.hasMid() ? quoteInfo.text : rawText;
    }

    private void bindBlocks(String plainText) {
        // Must run before any block is added, because blockParams uses the child count to decide
        // the top gap, and a recycled holder still holds the previous message's views.
        blockContainer.removeAllViews();
        List<InnerMsgImage> imgs = data.imgs;
        List<InnerMsgMixed.Block> blocks = data.blocks;

        // Indexes into data.imgs, buffered until a text block or the end forces flushImages.
        List<Integer> pendingImageIndexes = new ArrayList<>();
        // Without blocks, for example with one text and three images, the result is a text view
        // followed by a single album of three.
        if (blocks == null || blocks.isEmpty()) {
            if (plainText != null && !plainText.trim().isEmpty()) {
                addTextBlock(plainText);
            }
            if (imgs != null) {
                for (int i = 0; i < imgs.size(); i++) {
                    pendingImageIndexes.add(i);
                }
            }
            flushImages(pendingImageIndexes);
            return;
        }

        for (InnerMsgMixed.Block block : blocks) {
            if (block == null) {
                continue;
            }
            if (block.isText()) {
                // Blank text blocks are skipped without flushing, so image 0, a whitespace-only
                // text, then image 1 still merge into one album of two.
                if (block.text != null && !block.text.trim().isEmpty()) {
                    flushImages(pendingImageIndexes);
                    addTextBlock(block.text);
                }
            } else if (imgs != null && block.index >= 0 && block.index < imgs.size()) {
                pendingImageIndexes.add(block.index);
            }
        }
        flushImages(pendingImageIndexes);
    }

    /**
     * One pending index becomes a single sized image, and two or more become an album; clearing
     * the list lets the next run start empty.
     */
    private void flushImages(List<Integer> pendingImageIndexes) {
        if (pendingImageIndexes.isEmpty()) {
            return;
        }
        if (pendingImageIndexes.size() == 1) {
            int index = pendingImageIndexes.get(0);
            // A null entry at this index makes addImageBlock return, so no view is added.
            addImageBlock(data.imgs.get(index), index);
        } else {
            addAlbumBlock(pendingImageIndexes);
        }
        pendingImageIndexes.clear();
    }

    private void addAlbumBlock(List<Integer> imageIndexes) {
        final Context context = blockContainer.getContext();
        // SplitPlanner supplies the row and column counts for this many images.
        SplitPlanner.Plan plan = SplitPlanner.plan(imageIndexes.size());
        AlbumGridLayout album = new AlbumGridLayout(context);
        LinearLayout.LayoutParams params = blockParams(context);
        // Overrides the wrap-content width so every album is 216dp wide, with rows 70dp tall.
        params.width = dp2px(context, ALBUM_WIDTH_DP);
        album.setLayoutParams(params);
        album.setupGrid(plan.rowCount, plan.columnCount, dp2px(context, ALBUM_ROW_HEIGHT_DP));
        for (int i = 0; i < imageIndexes.size(); i++) {
            int index = imageIndexes.get(i);
            InnerMsgImage img = data.imgs.get(index);
            TioImageView image = new TioImageView(context);
            image.setBackgroundColor(ALBUM_CELL_BG);
            // Prefers the cover url and falls back to the full url; a null entry loads a null url.
            String url = img == null ? null : img.coverurl;
            if (url == null || url.isEmpty()) {
                url = img == null ? null : img.url;
            }
            image.loadUrl(url);
            // The index is the position in data.imgs, not in the album, so the preview opens on
            // the matching image across the whole message.
            image.setOnClickListener(v -> openPreview(v, index));
            image.setOnLongClickListener(v -> {
                showAttachView(v, getCopyText());
                return true;
            });
            album.addView(image);
        }
        blockContainer.addView(album);
    }

    private void addTextBlock(String text) {
        final Context context = blockContainer.getContext();
        TextView textView = new TextView(context);
        textView.setLayoutParams(blockParams(context));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without scaling
        // it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_16));
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_333333));
        textView.setLinkTextColor(ContextCompat.getColor(context, R.color.blue_2e52a3));
        textView.setIncludeFontPadding(false);
        textView.setMaxWidth(dp2px(context, TEXT_MAX_WIDTH_DP));
        textView.setGravity(Gravity.START);
        textView.setOnLongClickListener(v -> {
            showAttachView(v, getCopyText());
            return true;
        });
        EmojiSpanHelper.setEmojiText(textView, text, 0);
        blockContainer.addView(textView);
    }

    private void addImageBlock(InnerMsgImage img, int index) {
        if (img == null) {
            return;
        }
        final Context context = blockContainer.getContext();
        TioImageView image = new TioImageView(context);
        image.setLayoutParams(blockParams(context));
        int maxSide = dp2px(context, MAX_SIDE_DP);
        // Missing sizes fall back to 150dp; at density 2, width 0 and height 400 give 300 by 400.
        int width = img.width > 0 ? img.width : maxSide;
        int height = img.height > 0 ? img.height : maxSide;
        image.loadUrl(img.url, width, height);
        image.setOnClickListener(v -> openPreview(v, index));
        blockContainer.addView(image);
    }

    private LinearLayout.LayoutParams blockParams(Context context) {
        // -2 is WRAP_CONTENT; only blocks after the first get the 6dp top gap, so the first block
        // sits flush.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        if (blockContainer.getChildCount() > 0) {
            params.topMargin = dp2px(context, BLOCK_GAP_DP);
        }
        return params;
    }

    private static int dp2px(Context context, int dp) {
        // The cast truncates; for example 6dp at density 2.75 gives 16.5, stored as 16.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private void openPreview(View view, int index) {
        List<InnerMsgImage> imgs = data.imgs;
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        // Null entries become empty strings so list positions stay aligned with the tapped index.
        ArrayList<String> imgUrls = new ArrayList<>(imgs.size());
        ArrayList<ImgForwardModel> imgForwardModels = new ArrayList<>(imgs.size());
        for (InnerMsgImage i : imgs) {
            imgUrls.add(i == null ? "" : i.url);
            ImgForwardModel imgForwardModel = new ImgForwardModel();
            // Every forward model carries the same message id and chat link id, one per image.
            imgForwardModel.setId(getMessage().getId());
            imgForwardModel.setChatLinkId(getMessage().getChatLinkId());
            imgForwardModels.add(imgForwardModel);
        }
        PrefsEngine.getInstance().showImagesWithForward(view, index, imgForwardModels, imgUrls.toArray(new String[0]));
    }

    private String getCopyText() {
        if (data == null || data.text == null) {
            return "";
        }
        // Uses the same parse as binding, so the copied text matches the body shown when the
        // message has no blocks.
        QuoteUtils.QuoteInfo quoteInfo = QuoteUtils.parseQuote(data.text);
        return quoteInfo.hasMid() ? quoteInfo.text : data.text;
    }

    @Override
    protected void onContentClick(View view) {
        // Each block sets up its own click handling.
    }

    @Override
    public int[] getPicWH() {
        // Null signals that this message has no picture to report.
        if (data == null || data.imgs == null || data.imgs.isEmpty()) {
            return null;
        }
        InnerMsgImage img = data.imgs.get(0);
        if (img == null || img.width <= 0 || img.height <= 0) {
            // Falls back to 300 by 300 when the first image is null or lacks a positive size.
            return new int[]{300, 300};
        }
        return new int[]{img.width, img.height};
    }

    @Override
    public String getPicUrl() {
        if (data == null || data.imgs == null || data.imgs.isEmpty()) {
            return null;
        }
        InnerMsgImage img = data.imgs.get(0);
        // Only the first image's full url is reported, never its cover url.
        return img == null ? null : img.url;
    }
}
