/*
 * Fresco drawee view that shows a colour placeholder from construction onward. It can load an
 * image or animation from an Android resource id, with optional autoplay, and can round its
 * corners by a radius given in dp.
 */
package com.nortanex.audiorecord.internal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.nortanex.audiorecord.R;

/**
 * 支持：圆角，自动播放，加载本地资源，设置占位颜色
 */
public class WtImageView extends com.facebook.drawee.view.SimpleDraweeView {

    public WtImageView(Context context) {
        super(context);
        init(context, null);
    }

    public WtImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WtImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Every constructor runs this, so each instance starts with this colour placeholder until
        // loadResource clears it.
        setPlaceholder(R.color.black_26000000);
    }

    /**
     * @param animRes 动图资源
     * @param autoPlay 是否自动播放
     */
    public void loadResource(int animRes, boolean autoPlay) {
        // 清除占位图
        getHierarchy().setPlaceholderImage((Drawable) null);

        // Fresco's "res" scheme, with the decimal resource id as the path, lets the pipeline
        // decode a local drawable, animated ones included.
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(animRes)).build();
        // Passing the old controller lets Fresco reuse it instead of building a new one for each
        // load.
        setController(Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setUri(uri)
                .setAutoPlayAnimations(autoPlay)
                .build());
    }

    public void setRoundRadius(float radius) {
        // The radius is in dp and is converted to pixels; for example, 4 dp on a density-2 screen
        // gives 8 px on every corner.
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius((float) SizeUtils.dp2px(radius)));
    }

    public void setPlaceholder(int colorRes) {
        getHierarchy().setPlaceholderImage(new ColorDrawable(getResources().getColor(colorRes)));
    }
}
