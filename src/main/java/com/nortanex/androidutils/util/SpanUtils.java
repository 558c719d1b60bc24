/*
 * Builds styled text as a SpannableStringBuilder, one segment at a time. Chained setters record
 * each segment's styles in SpanBuilder fields. applySpans then appends the pending text, attaches
 * one span per style that is set over exactly that range, and resets each style so it does not
 * carry into the next segment. append and build both run applySpans, so the last segment is styled
 * only when build is called. Image spans use the application context from Utils.getApp, and
 * drawable images are drawn vertically centred by CenteredImageSpan.
 */
package com.nortanex.androidutils.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.blankj.utilcode.util.Utils;

public class SpanUtils {
    private static Context getAppContext() {
        return Utils.getApp();
    }

    public static SpanBuilder newBuilder(CharSequence text) {
        return new SpanBuilder(text);
    }

    /**
     * Image span whose line metrics and drawing centre the drawable on the text line instead of
     * resting it on the baseline.
     */
    private static class CenteredImageSpan extends ImageSpan {
        private CenteredImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The drawable's bounds must be set before layout, since both its width and its height
            // are taken from them.
            Rect rect = getDrawable().getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = fontHeight / 2;
                int drCenterY = drHeight / 2;
                // Example: font height 40 and drawable height 60 give centerY 20, drCenterY 30, y
                // 20 and ascent -40, so the line runs from -40 to 20, the drawable's full 60 px.
                int y = drCenterY - centerY / 2;
                fm.top = fm.ascent = -(drCenterY + centerY / 2);
                fm.bottom = y;
                fm.descent = y;
            }
            // The horizontal advance is bounds.right, so bounds starting at a non-zero left edge
            // add that offset to the width.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            // save and restore keep the translate from shifting later drawing on the same canvas.
            canvas.save();
            // Shifts the drawable down by half the spare line height: for a line from top 0 to
            // bottom 80 and a drawable 60 tall, transY is 10.
            int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Chained setters return this and only record a style; nothing reaches the output until append
     * or build runs applySpans.
     */
    public static class SpanBuilder {
        private CharSequence text;
        private int flags;

        private boolean hasLeadingMargin;
        private int leadingMarginFirst;
        private int leadingMarginRest;

        /**
         * Integer so that null can mean no absolute size is set, leaving 0 as a real value.
         */
        private Integer absoluteSize;
        /**
         * Sentinel meaning no colour is chosen, used for the foreground, background and quote
         * colours; a real colour equal to this value is treated as unset.
         */
        private int noColor = 0x12000000;
        private int backgroundColor;
        private int foregroundColor;
        private int quoteColor;
        private float relativeSize;
        private float scaleX;
        private boolean hasStrikethrough;
        private boolean hasUnderline;
        private SpannableStringBuilder builder;

        private boolean hasBullet;
        private int bulletGapWidth;
        private int bulletColor;
        private boolean hasBitmap;
        private Bitmap bitmap;
        private boolean hasDrawable;
        private Drawable drawable;
        private boolean hasUri;
        private Uri uri;

        private boolean hasSuperscript;
        private boolean hasSubscript;

        private ClickableSpan clickableSpan;
        private String url;

        private boolean isBold;
        private boolean isItalic;
        private boolean isBoldItalic;
        private String fontFamily;

        private Layout.Alignment alignment;

        private boolean hasBlur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        private boolean hasResourceImage;
        private int resourceId;

        private SpanBuilder(CharSequence text) {
            this.text = text;
            // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of a range does
            // not take on that range's span.
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = noColor;
            backgroundColor = noColor;
            quoteColor = noColor;
            // -1 is the sentinel for no relative size and for no horizontal scale.
            relativeSize = -1.0f;
            scaleX = -1.0f;
            builder = new SpannableStringBuilder();
        }

        public SpanBuilder foregroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        /**
         * The size goes to the one-argument AbsoluteSizeSpan constructor, which treats it as
         * pixels.
         */
        public SpanBuilder absoluteSize(int size) {
            absoluteSize = size;
            return this;
        }

        public SpanBuilder bold() {
            isBold = true;
            return this;
        }

        /**
         * Closes the current segment with its styles before taking the new text, so styles set
         * after this call apply only to the new text.
         */
        public SpanBuilder append(CharSequence text) {
            applySpans();
            this.text = text;
            return this;
        }

        /**
         * Each call runs applySpans, which appends the current text again, so build is meant to be
         * called once.
         */
        public SpannableStringBuilder build() {
            applySpans();
            return builder;
        }

        private void applySpans() {
            // start and end bracket only the text appended now, so every span below covers this
            // segment alone; for example, with "Hi " already built and text "Bob", the spans cover
            // 3 to 6.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();

            if (foregroundColor != noColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flags);
                foregroundColor = noColor;
            }

            if (backgroundColor != noColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flags);
                backgroundColor = noColor;
            }

            if (hasLeadingMargin) {
                builder.setSpan(
                        new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest),
                        start, end, flags
                );
                hasLeadingMargin = false;
            }

            if (quoteColor != noColor) {
                // Quote and bullet spans are paragraph spans and are set with flags 0 instead of
                // the flags field.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = noColor;
            }

            if (hasBullet) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                hasBullet = false;
            }

            if (relativeSize != -1f) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, flags);
                relativeSize = -1f;
            }

            if (scaleX != -1f) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, flags);
                scaleX = -1f;
            }

            if (hasStrikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, flags);
                hasStrikethrough = false;
            }

            if (hasUnderline) {
                builder.setSpan(new UnderlineSpan(), start, end, flags);
                hasUnderline = false;
            }

            if (absoluteSize != null) {
                builder.setSpan(new AbsoluteSizeSpan(absoluteSize), start, end, flags);
                absoluteSize = null;
            }

            if (hasSuperscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, flags);
                hasSuperscript = false;
            }

            if (hasSubscript) {
                builder.setSpan(new SubscriptSpan(), start, end, flags);
                hasSubscript = false;
            }

            if (isBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);
                isBold = false;
            }

            if (isItalic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flags);
                isItalic = false;
            }

            if (isBoldItalic) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flags);
                isBoldItalic = false;
            }

            if (fontFamily != null) {
                builder.setSpan(new TypefaceSpan(fontFamily), start, end, flags);
                fontFamily = null;
            }

            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, flags);
                alignment = null;
            }

            // At most one image span is set per segment, chosen in the order bitmap, drawable,
            // URI, resource; the image is drawn in place of the segment's text.
            if (hasBitmap || hasDrawable || hasUri || hasResourceImage) {
                if (hasBitmap) {
                    builder.setSpan(new ImageSpan(getAppContext(), bitmap), start, end, flags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    // Drawable images go through CenteredImageSpan, while the other sources use
                    // the plain ImageSpan.
                    builder.setSpan(new CenteredImageSpan(drawable), start, end, flags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    builder.setSpan(new ImageSpan(getAppContext(), uri), start, end, flags);
                    uri = null;
                    hasUri = false;
                } else {
                    builder.setSpan(new ImageSpan(getAppContext(), resourceId), start, end, flags);
                    resourceId = 0;
                    hasResourceImage = false;
                }
            }

            if (clickableSpan != null) {
                builder.setSpan(clickableSpan, start, end, flags);
                clickableSpan = null;
            }

            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, flags);
                url = null;
            }

            if (hasBlur) {
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, flags);
                hasBlur = false;
            }

            // flags goes back to the default after every segment, like the other per-segment
            // styles.
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
