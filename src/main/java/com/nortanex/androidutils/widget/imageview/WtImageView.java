/*
 * Fresco image view for emoji grids, extending the audio record library's view with two helpers.
 * setImageSize fixes the view's size and centres it in a grid cell with equal side margins.
 * loadUrl swaps in a controller for a url and can auto-play animated images.
 */
package com.nortanex.androidutils.widget.imageview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * The Fresco image view of the audio record library, used by the emoji panels to show (animated)
 * images from a url.
 */
public class WtImageView extends com.nortanex.audiorecord.internal.WtImageView {

    public WtImageView(Context context) {
        super(context);
    }

    public WtImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WtImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sizes the image inside a grid cell of cellWidth pixels, centred across it.
     *
     * @param scaleType how the image fits its box; null keeps the current one
     */
    public void setImageSize(int width, int height, ScalingUtils.ScaleType scaleType, int cellWidth) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A view without layout params gets a MarginLayoutParams, so the margins below can be set.
        if (lp == null) lp = new ViewGroup.MarginLayoutParams(width, height);
        lp.width = width;
        lp.height = height;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            // Half the spare cell width goes on each side and is never negative. Example:
            // cellWidth 120 and width 80 give 20px margins, while width 150 gives 0.
            int side = Math.max(0, (cellWidth - width) / 2);
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = side;
            ((ViewGroup.MarginLayoutParams) lp).rightMargin = side;
        }
        // Setting the params back makes the view lay out again with the new size and margins.
        setLayoutParams(lp);
        if (scaleType != null) getHierarchy().setActualImageScaleType(scaleType);
    }

    public void loadUrl(String url, boolean autoPlay) {
        if (TextUtils.isEmpty(url)) return;
        // Passing the old controller lets Fresco reuse it; an empty url leaves the current image
        // in place.
        setController(Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(autoPlay)
                .build());
    }
}
