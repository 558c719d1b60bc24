package com.jalnetra.michat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The built-in emoji set: each emoji is written in the text as a "[name]" token and drawn from its
 * Unicode character.
 */
public class EmojiUtil {

    private static final Map<String, String> EMOJI = new LinkedHashMap<>();
    private static final String[] NAMES;
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]\\s]{1,8}\\]");
    private static final LruCache<String, Bitmap> BITMAPS = new LruCache<>(64);

    static {
        String[][] table = {
                {"微笑", "\uD83D\uDE42"}, {"大笑", "\uD83D\uDE04"}, {"偷笑", "\uD83D\uDE0A"}, {"眨眼", "\uD83D\uDE09"},
                {"色", "\uD83D\uDE0D"}, {"亲亲", "\uD83D\uDE18"}, {"得意", "\uD83D\uDE0E"}, {"害羞", "\uD83D\uDE33"},
                {"流泪", "\uD83D\uDE22"}, {"大哭", "\uD83D\uDE2D"}, {"发怒", "\uD83D\uDE20"}, {"惊讶", "\uD83D\uDE32"},
                {"思考", "\uD83E\uDD14"}, {"睡", "\uD83D\uDE34"}, {"汗", "\uD83D\uDE05"}, {"呲牙", "\uD83D\uDE01"},
                {"调皮", "\uD83D\uDE1C"}, {"撇嘴", "\uD83D\uDE12"}, {"难过", "\uD83D\uDE1E"}, {"晕", "\uD83D\uDE35"},
                {"捂脸", "\uD83E\uDD26"}, {"强", "\uD83D\uDC4D"}, {"弱", "\uD83D\uDC4E"}, {"握手", "\uD83E\uDD1D"},
                {"胜利", "\u270C\uFE0F"}, {"OK", "\uD83D\uDC4C"}, {"鼓掌", "\uD83D\uDC4F"}, {"抱拳", "\uD83D\uDE4F"},
                {"爱心", "\u2764\uFE0F"}, {"心碎", "\uD83D\uDC94"}, {"玫瑰", "\uD83C\uDF39"}, {"凋谢", "\uD83E\uDD40"},
                {"炸弹", "\uD83D\uDCA3"}, {"便便", "\uD83D\uDCA9"}, {"月亮", "\uD83C\uDF19"}, {"太阳", "\u2600\uFE0F"},
                {"礼物", "\uD83C\uDF81"}, {"红包", "\uD83E\uDDE7"}, {"蛋糕", "\uD83C\uDF82"}, {"咖啡", "\u2615"},
                {"啤酒", "\uD83C\uDF7A"}, {"庆祝", "\uD83C\uDF89"},
        };
        for (String[] e : table) EMOJI.put("[" + e[0] + "]", e[1]);
        NAMES = EMOJI.keySet().toArray(new String[0]);
    }

    /**
     * Matches "[name]" tokens; a token that is not in the set gets no drawable.
     */
    public static Pattern getEmojiPattern() {
        return PATTERN;
    }

    public static int getCount() {
        return NAMES.length;
    }

    /**
     * @return the token of the emoji at index, or null
     */
    public static String getName(int index) {
        return index >= 0 && index < NAMES.length ? NAMES[index] : null;
    }

    /**
     * @param name the "[name]" token
     * @return the drawable (about 32 dp), or null when the token is not a built-in emoji
     */
    public static Drawable getEmojiDrawable(Context context, String name) {
        String glyph = name == null ? null : EMOJI.get(name);
        if (glyph == null || context == null) return null;
        Bitmap bitmap = BITMAPS.get(name);
        if (bitmap == null) {
            int size = Math.max(1, (int) (32 * context.getResources().getDisplayMetrics().density));
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            new Canvas(bitmap).drawText(glyph, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2f, paint);
            BITMAPS.put(name, bitmap);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
