/*
 * Turns emoji tokens matched by EmojiUtil's pattern into ImageSpans, either on an Editable being
 * edited or on a new SpannableString set into a TextView. Each match goes through
 * createEmojiDrawable, which first tries a local drawable scaled from its intrinsic size and
 * otherwise falls back to loadRemoteEmoji for a thumbnail by URL. A remote emoji gets a fixed-size
 * placeholder drawable at once; when its bitmap arrives, the bitmap is set on that same drawable
 * and the host view is invalidated so the span redraws.
 */
package com.jalnetra.michat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.BitmapHolderDrawable;
import app.net.EmojiImageLoader;
import app.net.EmojiPackRepo;

public class EmojiSpanHelper {
    /**
     * Scans only the changed range [start, start + count), so earlier spans are not rebuilt; the
     * guard returns when nothing was inserted or the range runs past the text. Matcher offsets are
     * relative to the subsequence and are shifted by start: with start 5 and a match at 0..4, the
     * span covers 5..9. Spans here use a fixed 0.4 scale and bottom alignment.
     */
    public static void applyEmojiSpans(Context context, View hostView, Editable editable, int start, int count) {
        if (count <= 0 || editable.length() < start + count) {
            return;
        }
        CharSequence chars = editable.subSequence(start,start + count);
        Pattern pattern = EmojiUtil.getEmojiPattern();
        Matcher matcher = pattern.matcher(chars);

        while (matcher.find()) {
            int spanStart = start + matcher.start();
            int spanEnd = start + matcher.end();
            String emojiName = editable.subSequence(spanStart, spanEnd).toString();
            Drawable drawable = createEmojiDrawable(context, hostView, emojiName, 0.4f);
            if (drawable != null) {
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                editable.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Sizes a local drawable to scale times its intrinsic size, so a 100x100 emoji at 0.4 becomes
     * 40x40; with no local image it uses the remote lookup, which can return null and leave the
     * text unspanned.
     */
    private static Drawable createEmojiDrawable(Context context, View hostView, String emojiName, float scale) {
        Drawable drawable = EmojiUtil.getEmojiDrawable(context, emojiName);
        if (drawable != null) {
            int width = (int) (drawable.getIntrinsicWidth() * scale);
            int height = (int) (drawable.getIntrinsicHeight() * scale);
            drawable.setBounds(0, 0, width, height);
            return drawable;
        }
        return loadRemoteEmoji(context, hostView, emojiName, scale);
    }

    /**
     * Returns null when the pack repo has no such emoji or no thumbnail URL. A cached bitmap is
     * shown at once; otherwise the drawable starts empty and the load callback fills it.
     */
    private static Drawable loadRemoteEmoji(Context context, View hostView, String emojiName, float scale) {
        EmojiPackRepo repo = EmojiPackRepo.getInstance();
        EmojiPackRepo.Emoji emoji = repo.getEmoji(emojiName);
        if (emoji == null) {
            return null;
        }
        String thumbUrl = repo.getThumbUrl(emoji);
        if (TextUtils.isEmpty(thumbUrl)) {
            return null;
        }

        Bitmap cachedBitmap = EmojiImageLoader.getInstance().getCachedBitmap(thumbUrl);
        BitmapHolderDrawable drawable = new BitmapHolderDrawable(computeEmojiSize(context, scale), cachedBitmap);
        if (cachedBitmap == null) {
            // Held weakly so a pending download does not keep the view alive; onEmojiLoaded then
            // skips the invalidate.
            WeakReference<View> ref = new WeakReference<>(hostView);
            EmojiImageLoader.getInstance().load(thumbUrl, (url, bitmap) -> {
                onEmojiLoaded(drawable, ref, url, bitmap);
            });
        }
        return drawable;
    }

    private static void onEmojiLoaded(BitmapHolderDrawable drawable, WeakReference<View> hostViewRef,
                                      String url, Bitmap bitmap) {
        drawable.setBitmap(bitmap);
        View hostView = hostViewRef.get();
        if (hostView != null) {
            hostView.invalidate();
        }
    }


    /**
     * Pixel size from screen density: at 480 dpi and scale 0.45, 480 * 72 / 240 * 0.45 = 64.8,
     * truncated to 64; never below 1.
     */
    private static int computeEmojiSize(Context context, float scale) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(1, (int) (metrics.densityDpi * 72.0f / 240.0f * scale));
    }

    public static void setEmojiText(TextView hostView, CharSequence sequence,int sourceType) {
        setEmojiTextScaled(hostView, sequence,  sourceType,0.45f);
    }

    /**
     * sourceType is passed straight through as the ImageSpan vertical alignment. The simple break
     * strategy is set only on API 29 and above, where LineBreaker exists.
     */
    public static void setEmojiTextScaled(TextView hostView, CharSequence sequence,  int sourceType,float scale) {
        SpannableString spannable = buildEmojiText(hostView, sequence, scale,sourceType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hostView.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE);
        }
        hostView.setText(spannable);
    }


    private static SpannableString buildEmojiText(TextView hostView, CharSequence sequence, float scale,int sourceType) {
        if (TextUtils.isEmpty(sequence)) {
            sequence = "";
        }
        SpannableString spannable = new SpannableString(sequence);
        Pattern pattern = EmojiUtil.getEmojiPattern();
        Matcher matcher = pattern.matcher(sequence);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String emojiName = sequence.toString().substring(start, end);
            Drawable drawable = createEmojiDrawable(hostView.getContext(), hostView, emojiName, scale);
            if (drawable != null) {
                ImageSpan span = new ImageSpan(drawable, sourceType);
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
