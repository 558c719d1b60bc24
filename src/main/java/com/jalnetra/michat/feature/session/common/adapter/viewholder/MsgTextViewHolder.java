/*
 * Shows a text message with an optional quote bar above it, emoji drawn inline and an edited mark.
 * QuoteUtils parses the raw content. When it carries a quoted message id, QuoteBinder fills the
 * bar, tapping the bar asks the adapter to jump to that message, and only the reply text is shown
 * and copied. getCopyContent repeats the same parse, so the long-press copy matches what is
 * displayed.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.jalnetra.michat.util.EmojiSpanHelper;

import app.net.QuoteBinder;
import app.net.QuoteUtils;

/**
 * 文本消息：引用条 + 文字（含表情）
 */
public class MsgTextViewHolder extends MsgBaseViewHolder {
    private View quoteLayout;
    private com.nortanex.androidutils.widget.imageview.TioImageView quoteThumbView;
    private TextView quoteTextView;
    private TextView textView;
    private TextView editedView;

    public MsgTextViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int contentResId() {
        return R.layout.message_item_text;
    }

    @Override
    protected void inflateContent() {
        quoteLayout = findViewById(R.id.ll_quote);
        quoteThumbView = (com.nortanex.androidutils.widget.imageview.TioImageView) findViewById(R.id.iv_quote_thumb);
        quoteTextView = (TextView) findViewById(R.id.tv_quote);
        textView = (TextView) findViewById(R.id.tv_msgText);
        editedView = (TextView) findViewById(R.id.tv_edited);
    }

    @Override
    protected void bindContent(BaseViewHolder holder) {
        // A null content is treated as empty, so parsing and display always get a string.
        String raw = getMessage().getContent() == null ? "" : getMessage().getContent();
        QuoteUtils.QuoteInfo quoteInfo = QuoteUtils.parseQuote(raw);
        QuoteBinder.bindQuote(quoteLayout, quoteThumbView, quoteTextView, quoteInfo,
                mid -> getAdapter().onJumpToMessage(mid));
        // Without a quoted id the whole raw content is shown, so text that does not parse as a
        // quote appears unchanged.
        String text = quoteInfo.hasMid() ? quoteInfo.text : raw;
        EmojiSpanHelper.setEmojiText(textView, text, 0);
        // The edited mark follows the message flag on every bind, so a recycled row does not keep
        // the previous message's mark.
        editedView.setVisibility(getMessage().isEdited() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String getCopyContent() {
        String raw = getMessage().getContent() == null ? "" : getMessage().getContent();
        QuoteUtils.QuoteInfo quoteInfo = QuoteUtils.parseQuote(raw);
        // Same choice as in bindContent: the reply text when a quoted id is present, otherwise the
        // raw content.
        return quoteInfo.hasMid() ? quoteInfo.text : raw;
    }
}
