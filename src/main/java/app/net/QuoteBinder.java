/*
 * Fills a quote bar from a parsed QuoteUtils.QuoteInfo. Without a quoted message id it hides and
 * clears the bar; otherwise it shows the nickname and summary, an optional rounded thumbnail, and
 * a click that passes the quoted id to a QuoteJumpListener.
 */
package app.net;

import android.view.View;
import android.widget.TextView;

import com.nortanex.androidutils.widget.imageview.TioImageView;

/**
 * 绑定引用条视图
 */
public final class QuoteBinder {

    public interface QuoteJumpListener {
        void onJump(String commandId);
    }

    public static void bindQuote(View bar,
                                 TioImageView imgThumb,
                                 TextView tvQuoteText,
                                 QuoteUtils.QuoteInfo info,
                                 QuoteJumpListener listener) {
        if (bar == null) {
            return;
        }
        // No quote: the click, text and thumbnail are cleared too, so a bar bound earlier to a
        // quote keeps none of its old values.
        if (info == null || !info.hasMid()) {
            bar.setVisibility(View.GONE);
            bar.setOnClickListener(null);
            if (tvQuoteText != null) {
                tvQuoteText.setText("");
            }
            if (imgThumb != null) {
                imgThumb.setVisibility(View.GONE);
            }
            return;
        }
        bar.setVisibility(View.VISIBLE);
        if (tvQuoteText != null) {
            String nick = info.nick == null ? "" : info.nick;
            String summary = info.summary == null ? "" : info.summary;
            // Example: nick "Ann" and summary "hi" give "Ann：hi" with a full-width colon; an empty
            // nick leaves just "hi".
            String text = nick.length() > 0 ? (nick + "：" + summary) : summary;
            tvQuoteText.setText(text);
        }
        if (imgThumb != null) {
            if (info.hasThumb()) {
                imgThumb.setVisibility(View.VISIBLE);
                imgThumb.loadRoundUrl(info.thumb, 3.0F);
            } else {
                imgThumb.setVisibility(View.GONE);
            }
        }
        // The id is copied into a final local for the lambda; a null listener leaves a click that
        // does nothing rather than no click handler.
        final String mid = info.mid;
        bar.setOnClickListener(v -> {
            if (listener != null) {
                listener.onJump(mid);
            }
        });
    }

    /**
     * Only static use; no instances.
     */
    private QuoteBinder() {
    }
}
