// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary.MNImageBrowser), which the registry does not
// serve: a builder that collects the images and options, and show opens MNImageBrowserActivity with them.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public final class MNImageBrowser {
    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        config.setImageEngine(imageEngine);
        return this;
    }

    /** Hides the status bar while the browser shows. */
    public MNImageBrowser setFullScreenMode(boolean fullScreenMode) {
        config.setFullScreenMode(fullScreenMode);
        return this;
    }

    public MNImageBrowser setCustomProgressViewLayoutID(@LayoutRes int layoutId) {
        config.setCustomProgressViewLayoutID(layoutId);
        return this;
    }

    public MNImageBrowser setOnLongClickListener(OnLongClickListener listener) {
        config.setOnLongClickListener(listener);
        return this;
    }

    /** A downward swipe closes the browser. */
    public MNImageBrowser setOpenPullDownFragmentClose(boolean open) {
        config.setOpenPullDownFragmentClose(open);
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        config.setScreenOrientationType(type);
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        config.setCurrentPosition(position);
        return this;
    }

    /** Shows this one image. */
    public MNImageBrowser setImageUrl(String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        config.setImageList(list);
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        config.setImageList(imageList);
        return this;
    }

    /** Opens the browser; view is the one that was tapped. */
    public void show(View view) {
        Context ctx = view != null ? view.getContext() : context;
        if (ctx == null) ctx = context;
        MNImageBrowserActivity.pendingConfig = config;
        Intent intent = new Intent(ctx, MNImageBrowserActivity.class);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}
