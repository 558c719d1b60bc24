/*
 * Plays full-screen emoji effects over an activity by adding a transparent FrameLayout to the
 * window's decor view and animating ImageViews inside it. show posts to the main-looper handler.
 * dispatchEffect removes any previous overlay, installs a new one and picks the bomb, clap or
 * heart routine. Each routine schedules clear on the same handler to remove the overlay after its
 * animations. The static overlay field is the shared state: it marks the effect now playing, so a
 * new effect or a call to clear detaches the old overlay, and delayed heart spawns check it before
 * adding views.
 */
package com.jalnetra.michat.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.VibrateUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class EmojiAnimator {

  /**
   * Main-looper handler used both to run effects on the UI thread and for every delayed spawn and
   * cleanup, so all these callbacks run on that thread.
   */
  private static final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Overlay of the effect now playing, or null; it is replaced on each dispatch and set to null by
   * clear.
   */
  private static FrameLayout overlay;

  public static void show(Activity activity, String effect) {
    // Posting moves the work onto the main thread, so callers need not be on it themselves.
    handler.post(() -> dispatchEffect(activity, effect));
  }

  private static void dispatchEffect(Activity activity, String effect) {
    if (activity.isFinishing()) return;

    // Removing the earlier overlay first keeps at most one overlay attached from here on.
    clear();

    Window window = activity.getWindow();
    if (window == null) return;
    ViewGroup decor = (ViewGroup) window.getDecorView();
    FrameLayout newOverlay = new FrameLayout(activity);
    // Neither clickable nor focusable, so the overlay does not consume touches aimed at the
    // activity underneath.
    newOverlay.setClickable(false);
    newOverlay.setFocusable(false);
    decor.addView(newOverlay, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    overlay = newOverlay;

    switch (effect) {
      case "bomb":
        playBomb(activity, newOverlay);
        break;
      case "clap":
        playClap(activity, newOverlay);
        break;
      case "heart":
      // Any unrecognized effect name falls through to the heart effect.
      default:
        playHearts(activity, newOverlay);
        break;
    }
  }

  public static void clear() {
    // The field is read and set to null before the view is removed, so a second call finds null
    // and returns at once.
    FrameLayout victim = overlay;
    overlay = null;
    if (victim == null) return;
    // A detached overlay has no parent; in that case only the field is reset.
    ViewGroup parent = (ViewGroup) victim.getParent();
    if (parent != null) parent.removeView(victim);
  }

  private static void playBomb(Activity activity, FrameLayout parent) {
    ImageView emoji = new ImageView(activity);
    Bitmap bm = loadBitmap(activity, "emoji/default/1f4a3.png");
    if (bm != null) emoji.setImageBitmap(bm);
    else emoji.setBackgroundColor(Color.parseColor("#FF5722"));

    int size = dpToPx(activity, 120);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
    parent.addView(emoji, lp);

    emoji.setScaleX(0.2f);
    emoji.setScaleY(0.2f);
    emoji.setAlpha(0f);
    // Phase one grows the bomb from 0.2 to 1.4 scale while it fades in over 450 ms; its end action
    // starts the explosion.
    emoji.animate()
        .scaleX(1.4f).scaleY(1.4f).alpha(1f)
        .setDuration(450)
        .setInterpolator(new DecelerateInterpolator())
        .withEndAction(() -> {
          // The pattern gives alternating off and on times in ms, starting with no delay; -1 means
          // it plays once.
          VibrateUtils.vibrate(new long[]{0, 80, 60, 120, 60, 200}, -1);
          emoji.animate()
              .scaleX(2.2f).scaleY(2.2f).alpha(0f)
              .setDuration(350)
              .setInterpolator(new AccelerateInterpolator())
              .start();
          flashScreen(parent);
          // Radial burst of 18 pieces, each lasting 1201–1600 ms, so the clear 1900 ms after the
          // explosion starts comes after every piece has finished.
          burst(activity, parent, "emoji/default/1f4a5.png", 18, 1800, true);
          handler.postDelayed(EmojiAnimator::clear, 1900);
        })
        .start();
  }

  private static void playHearts(Activity activity, FrameLayout parent) {
    VibrateUtils.vibrate(40L);

    String[] heartAssets = new String[]{
        "emoji/default/2764.png",
        "emoji/default/1f49a.png",
        "emoji/default/1f49b.png",
        "emoji/default/1f49c.png",
        "emoji/default/1f499.png"
    };

    Random rand = new Random();
    int widthPx = activity.getResources().getDisplayMetrics().widthPixels;
    int heightPx = activity.getResources().getDisplayMetrics().heightPixels;
    // Spawns are staggered 70 ms apart, so the last one starts at 27 × 70 = 1890 ms; the clear at
    // 4200 ms removes the overlay along with any hearts still falling.
    int count = 28;
    for (int i = 0; i < count; i++) {
      handler.postDelayed(() -> spawnHeart(parent, activity, heartAssets, rand,
          widthPx, heightPx), i * 70L);
    }
    handler.postDelayed(EmojiAnimator::clear, 4200);
  }

  private static void spawnHeart(FrameLayout parent, Activity activity, String[] heartAssets, Random rand,
                                 int widthPx, int heightPx) {
    // Skips the spawn once clear or a newer effect has replaced this overlay, so late callbacks
    // add nothing.
    if (overlay != parent) return;
    ImageView heart = new ImageView(activity);
    Bitmap bm = loadBitmap(activity, heartAssets[rand.nextInt(heartAssets.length)]);
    if (bm != null) heart.setImageBitmap(bm);
    // Heart size is 28–55 dp.
    int size = dpToPx(activity, 28 + rand.nextInt(28));
    // Picks a left edge that keeps the heart inside the width, using the screen width until the
    // overlay has been laid out; max(1, …) keeps nextInt's bound positive when the heart is wider
    // than the area.
    int startX = rand.nextInt(Math.max(1, (parent.getWidth() > 0 ? parent.getWidth() : widthPx) - size));
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
    lp.leftMargin = startX;
    // Starts one heart height above the top edge; the animation below moves it by the height plus
    // its size, so it ends just past the bottom.
    lp.topMargin = -size;
    parent.addView(heart, lp);

    // Horizontal drift is within ±40 dp.
    float driftX = (rand.nextFloat() - 0.5f) * dpToPx(activity, 80);
    // Fall time is 1600–2799 ms.
    long duration = 1600 + rand.nextInt(1200);

    heart.setAlpha(0.95f);
    heart.setTranslationY(0);
    heart.animate()
        .translationY((parent.getHeight() > 0 ? parent.getHeight() : heightPx) + size)
        .translationX(driftX)
        .rotation(rand.nextInt(60) - 30)
        .alpha(0.15f)
        .setDuration(duration)
        .setInterpolator(new AccelerateInterpolator(0.9f))
        .withEndAction(() -> parent.removeView(heart))
        .start();
  }

  private static void playClap(Activity activity, FrameLayout parent) {
    VibrateUtils.vibrate(new long[]{0, 40, 80, 40, 80, 40}, -1);
    // 22 pieces rise from below center, each lasting 1601–2000 ms, before the 2400 ms clear.
    burst(activity, parent, "emoji/default/1f44f.png", 22, 2200, false);
    ImageView clap = new ImageView(activity);
    Bitmap bm = loadBitmap(activity, "emoji/default/1f44f.png");
    if (bm != null) clap.setImageBitmap(bm);
    int size = dpToPx(activity, 100);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
    parent.addView(clap, lp);

    clap.setScaleX(0.5f);
    clap.setScaleY(0.5f);
    // Pops to 1.2 in 280 ms, then settles to 1.0 while fading out over 900 ms, so it is gone by
    // 1180 ms.
    clap.animate()
        .scaleX(1.2f).scaleY(1.2f)
        .setDuration(280)
        .setInterpolator(new AccelerateDecelerateInterpolator())
        .withEndAction(() -> clap.animate()
            .scaleX(1.0f).scaleY(1.0f).alpha(0f)
            .setDuration(900)
            .start())
        .start();

    handler.postDelayed(EmojiAnimator::clear, 2400);
  }

  private static void burst(Activity activity, FrameLayout parent, String assetPath,
                            int pieces, long durationMs, boolean radial) {
    Random rand = new Random();
    Bitmap bm = loadBitmap(activity, assetPath);
    int widthPx = activity.getResources().getDisplayMetrics().widthPixels;
    int heightPx = activity.getResources().getDisplayMetrics().heightPixels;
    // Prefers the overlay's laid-out size; before the first layout this is 0, so the screen
    // metrics are used then.
    if (parent.getWidth() > 0) widthPx = parent.getWidth();
    if (parent.getHeight() > 0) heightPx = parent.getHeight();

    for (int i = 0; i < pieces; i++) {
      ImageView img = new ImageView(activity);
      if (bm != null) img.setImageBitmap(bm);
      int size = dpToPx(activity, 20 + rand.nextInt(24));
      parent.addView(img, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

      float targetX;
      float targetY;

      if (radial) {
        // Radial mode picks a random direction and a distance of 120–299 dp from the center.
        double angle = rand.nextDouble() * Math.PI * 2;
        float distance = dpToPx(activity, 120 + rand.nextInt(180));
        targetX = (float) (Math.cos(angle) * distance);
        targetY = (float) (Math.sin(angle) * distance);
      } else {
        // Otherwise pieces start 35% of the height below center and rise to 40–90% of the height
        // above it, spread across the full width.
        targetX = (rand.nextFloat() - 0.5f) * widthPx;
        targetY = -heightPx * (0.4f + rand.nextFloat() * 0.5f);
        img.setTranslationY(heightPx * 0.35f);
      }

      // For durationMs 1800 this gives 1201–1600 ms; the 600 ms floor only applies to short
      // durations.
      long delay = durationMs - 200 - rand.nextInt(400);

      img.animate()
          .translationX(targetX)
          .translationY(targetY)
          .rotation(rand.nextInt(360))
          .alpha(0f)
          .setDuration(Math.max(600, delay))
          .setInterpolator(new DecelerateInterpolator())
          .withEndAction(() -> parent.removeView(img))
          .start();
    }
  }

  private static void flashScreen(FrameLayout parent) {
    // A white layer at 75% opacity fades out over 280 ms and then removes itself.
    View flash = new View(parent.getContext());
    flash.setBackgroundColor(Color.WHITE);
    flash.setAlpha(0.75f);
    parent.addView(flash, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    flash.animate()
        .alpha(0f)
        .setDuration(280)
        .withEndAction(() -> parent.removeView(flash))
        .start();
  }

  private static Bitmap loadBitmap(Context ctx, String assetFileName) {
    InputStream is = null;
    try {
      is = ctx.getAssets().open(assetFileName);
      return BitmapFactory.decodeStream(is);
    } catch (IOException e) {
      // A missing asset gives null; callers then leave the image empty, and the bomb shows a color
      // instead.
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  private static int dpToPx(Context c, int dp) {
    float density = c.getResources().getDisplayMetrics().density;
    // Rounds to the nearest pixel, e.g. 28 dp at density 2.625 gives 73.5 + 0.5 = 74.
    return (int) (dp * density + 0.5f);
  }

}
