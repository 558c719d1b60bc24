/*
 * ImageView that loads remote images with Glide. Every url load goes through request. That method
 * records the url as boundUrl; for an empty url it clears any pending load and shows a grey
 * placeholder. Otherwise it resolves the url with ApiConfig.resolveUrl and uses the placeholder
 * both while loading and on error. The public loaders differ only in the transform: centre crop,
 * optional fixed size, circle or rounded corners. bindUrl lets a list adapter record the url and
 * clear the old image, while loadFile loads a local file and leaves boundUrl unchanged.
 */
package com.nortanex.androidutils.widget.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

import app.net.ApiConfig;

/**
 * ImageView that loads server images (relative paths are resolved against the server) with Glide.
 */
public class TioImageView extends AppCompatImageView {

    /**
     * One drawable shared by all instances, used as both the placeholder and the error image.
     */
    private static final ColorDrawable PLACEHOLDER = new ColorDrawable(Color.parseColor("#EEEEEE"));

    private String boundUrl;

    public TioImageView(Context context) {
        super(context);
    }

    public TioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadUrl(String url) {
        RequestBuilder<?> rb = request(url);
        if (rb != null) rb.centerCrop().into(this);
    }

    /**
     * Loads the image scaled down to the given size in pixels.
     */
    public void loadUrl(String url, int width, int height) {
        RequestBuilder<?> rb = request(url);
        if (rb == null) return;
        // Both sizes must be positive; otherwise Glide sizes the image to the view itself.
        if (width > 0 && height > 0) rb = rb.override(width, height);
        rb.centerCrop().into(this);
    }

    public void loadImage(String url) {
        loadUrl(url);
    }

    public void loadAvatar(String url) {
        RequestBuilder<?> rb = request(url);
        if (rb != null) rb.transform(new CircleCrop()).into(this);
    }

    /**
     * @param radiusDp corner radius in dp
     */
    public void loadRoundUrl(String url, float radiusDp) {
        RequestBuilder<?> rb = request(url);
        // The radius is converted from dp to pixels and kept at least 1, since RoundedCorners
        // needs a positive radius; CenterCrop runs first, so the corners are rounded on the
        // cropped image.
        if (rb != null) rb.transform(new CenterCrop(), new RoundedCorners(Math.max(1, SizeUtils.dp2px(radiusDp)))).into(this);
    }

    /**
     * Remembers the url shown by this view; with clear, the old image is removed first, so a
     * recycled view shows no stale picture while the caller loads the new one.
     */
    public void bindUrl(String url, boolean clear) {
        boundUrl = url;
        if (clear) {
            // Cancels any load still aimed at this view, so a late result cannot replace the next
            // image.
            Glide.with(this).clear(this);
            setImageDrawable(PLACEHOLDER);
        }
    }

    /**
     * Set by bindUrl and by every url loader, so an adapter can compare it with its item's url.
     */
    public String getBoundUrl() {
        return boundUrl;
    }

    public void loadFile(String path) {
        if (TextUtils.isEmpty(path)) {
            setImageDrawable(PLACEHOLDER);
            return;
        }
        // An empty path only shows the placeholder, and boundUrl is never touched here.
        Glide.with(this).load(new File(path)).placeholder(PLACEHOLDER).centerCrop().into(this);
    }

    private RequestBuilder<?> request(String url) {
        boundUrl = url;
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setImageDrawable(PLACEHOLDER);
            return null;
        }
        return Glide.with(this).load(ApiConfig.resolveUrl(url)).placeholder(PLACEHOLDER).error(PLACEHOLDER);
    }
}
