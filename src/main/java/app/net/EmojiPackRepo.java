/*
 * Keeps the process-wide list of remote emoji packs, which is replaced as a whole and searched by
 * code, and turns an emoji's image paths into full addresses through ApiConfig. Every access to
 * the list is synchronized on the singleton, and readers get a copy, so they can iterate while
 * setPacks replaces the contents.
 */
package app.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程表情包：按表情代码找到表情，以及表情的缩略图和动画地址
 */
public class EmojiPackRepo {
    private static final EmojiPackRepo INSTANCE = new EmojiPackRepo();

    private final List<EmojiPack> packs = new ArrayList<>();

    public static EmojiPackRepo getInstance() {
        return INSTANCE;
    }

    /** 换成新的表情包列表 */
    public synchronized void setPacks(List<EmojiPack> newPacks) {
        // Clearing comes before the null check, so null input leaves the repo empty rather than
        // keeping the old packs.
        packs.clear();
        if (newPacks != null) {
            packs.addAll(newPacks);
        }
    }

    public synchronized List<EmojiPack> getPacks() {
        return new ArrayList<>(packs);
    }

    /** 代码为 code 的表情，没有时为 null */
    public synchronized Emoji getEmoji(String code) {
        if (code == null) {
            return null;
        }
        // A linear search over every pack in order; when codes repeat, the emoji from the first
        // pack wins, and a null code never matches.
        for (EmojiPack pack : packs) {
            // Packs without an emoji list are skipped instead of failing.
            if (pack.emojis == null) {
                continue;
            }
            for (Emoji emoji : pack.emojis) {
                if (code.equals(emoji.code)) {
                    return emoji;
                }
            }
        }
        return null;
    }

    /** 缩略图地址 */
    public String getThumbUrl(Emoji emoji) {
        // Not synchronized, because it reads only the given emoji and not the pack list.
        return emoji == null || emoji.thumb == null ? null : ApiConfig.resolveUrl(emoji.thumb);
    }

    /** 动画（Lottie）地址 */
    public String getEmojiUrl(Emoji emoji) {
        return emoji == null || emoji.url == null ? null : ApiConfig.resolveUrl(emoji.url);
    }

    public static class EmojiPack {
        public String name;
        public List<Emoji> emojis;
    }

    public static class Emoji {
        /** 插入到文字中的代码 */
        public String code;
        public String thumb;
        public String url;
    }
}
