/*
 * Maps a chat message whose whole trimmed text is one bracketed token to an effect name for
 * EmojiAnimator: one token gives bomb, one gives clap, and any token in the heart set gives heart.
 * Any other text maps to null, and then nothing is shown.
 */
package com.jalnetra.michat.util;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class EmojiMapper {

  /**
   * Exact tokens that trigger the heart effect; matching uses the whole string, so any extra text
   * around a token means no match.
   */
  private static final Set<String> heartEmojis = new HashSet<>(Arrays.asList(
      "[\u7ea2\u5fc3]", "[\u7eff\u5fc3]", "[\u9ec4\u5fc3]", "[\u7d2b\u5fc3]", "[\u84dd\u5fc3]", "[\u6a59\u5fc3]", "[\u9ed1\u5fc3]",
      "[\u5fc3\u52a8]", "[\u5fc3\u8df3]", "[\u5fc3\u8f6c]", "[\u5fc3\u7ed3]", "[\u4e24\u5fc3]", "[\u52a8\u5fc3]", "[\u4e00\u89c1\u949f\u60c5]",
      "[\u5fc3\u6807]"));

  public static String mapEmoji(String content) {
    if (TextUtils.isEmpty(content)) return null;
    String piece = content.trim();

    if ("[\u70b8\u5f39]".equals(piece)) return "bomb";
    if ("[\u9f13\u638c]".equals(piece)) return "clap";
    if (heartEmojis.contains(piece)) return "heart";

    return null;
  }

  public static void showEmoji(Activity activity, String content) {
    String emoji = mapEmoji(content);
    if (emoji == null || activity == null || activity.isFinishing()) return;
    EmojiAnimator.show(activity, emoji);
  }
}
