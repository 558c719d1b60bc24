/*
 * Captcha view for tapping points on an image. It shows a bitmap, records each tap as a point in
 * dp, and places a numbered dot where the tap landed. When the set number of taps is reached, it
 * sends the points to the listener as Gson JSON. Callers set the tap count with setSize and give
 * the image with setUp. resetLayout clears the points and dots; it runs from init, and again one
 * second after scheduleReset or scheduleRefresh is called.
 */
package com.lanrafen.verification.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrafen.verification.R;
import com.lanrafen.verification.model.Point;

import java.util.ArrayList;
import java.util.List;

import app.net.DensityUtils;

public class WordImageView extends FrameLayout {
    private FrameLayout contentLayout;
    private ImageView coverImage;
    private View flashView;
    private Bitmap bitmap;
    private ResultListener listener;
    /**
     * 用于判定用户是否点够了边数的值
     */
    private int remaining = 0;

    /**
     * 用于存放用户触摸的点的坐标的集合
     */
    private List<Point> points = new ArrayList<>();
    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates the
     * view, so the delayed resets run on that thread.
     */
    private Handler handler = new Handler();

    public WordImageView(Context context) {
        super(context);
        init();
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WordImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.vercode_word_view, this);
        contentLayout = findViewById(R.id.word_fl_content);
        coverImage = findViewById(R.id.word_iv_cover);
        flashView = findViewById(R.id.word_v_flash);
        resetLayout();
    }

    /**
     * resetLayout does not change remaining, so setSize has to be called again before a new round
     * can add dots or call the listener.
     */
    public void setSize(int i) {
        this.remaining = i;
    }

    /**
     * Bitmap pixel sizes are treated as dp. For example, a 300x150 bitmap sets both the image and
     * the content area to dpToPx(300) by dpToPx(150).
     */
    public void setUp(Bitmap bitmap) {
        this.bitmap = bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        params.width = DensityUtils.dpToPx(getContext(), w);
        params.height = DensityUtils.dpToPx(getContext(), h);
        coverImage.setLayoutParams(params);
        coverImage.setImageBitmap(bitmap);
        resizeContent(bitmap.getWidth(), bitmap.getHeight());
    }

    private void resizeContent(int w, int h) {
        // This cast needs contentLayout's parent in the layout to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params.width = DensityUtils.dpToPx(getContext(), w);
        params.height = DensityUtils.dpToPx(getContext(), h);
        contentLayout.setLayoutParams(params);
    }

    /**
     * This behaves the same as scheduleRefresh. A pending runnable is not cancelled, so two calls
     * reset the view twice.
     */
    public void scheduleReset() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetLayout();
            }
        }, 1000);
    }

    public void scheduleRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetLayout();
            }
        }, 1000);
    }

    private void resetLayout() {
        points.clear();
        // Removing everything clears the dot views. Adding the cover and flash views back in this
        // order keeps the flash view drawn above the image.
        contentLayout.removeAllViews();
        contentLayout.addView(coverImage);
        contentLayout.addView(flashView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN counts as a tap. Returning true keeps the rest of the gesture coming to
        // this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // For example, after setSize(3), taps 1 and 2 leave 2 and 1 and each add a dot. Tap 3
            // reaches 0, adds a dot and sends 3 points. Tap 4 reaches -1, so its point is stored
            // but no dot is added and the listener is not called.
            remaining--;
            Point point = new Point();
            // The point is stored in dp, the same unit setUp used to size the image.
            point.setX(DensityUtils.pxToDp(getContext(), event.getX()));
            point.setY(DensityUtils.pxToDp(getContext(), event.getY()));
            points.add(point);
            if (remaining > 0) {
                addDot(event);
            } else if (remaining == 0) {
                addDot(event);
                if (listener != null) {
                    listener.onResult(new Gson().toJson(points));
                }
            }
        }
        return true;
    }

    private void addDot(MotionEvent event) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(DensityUtils.dpToPx(getContext(), 20f), DensityUtils.dpToPx(getContext(), 20f)));
        textView.setGravity(Gravity.CENTER);
        // points already holds this tap, so the labels start at 1.
        textView.setText("" + points.size());
        textView.setTextColor(Color.WHITE);
        textView.setBackground(getResources().getDrawable(R.drawable.vercode_shape_dot_bg));
        // The dot's top-left corner is set 10 px left of and above the touch point.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        params.leftMargin = (int) (event.getX() - 10);
        params.topMargin = (int) (event.getY() - 10);
        contentLayout.addView(textView);
    }

    public void setWordListenner(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * The interface is package-private, so only code in this package can implement it and pass it
     * to setWordListenner.
     */
    interface ResultListener {
        void onResult(String s);
    }
}
