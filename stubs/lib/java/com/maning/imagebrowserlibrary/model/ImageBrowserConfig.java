// Stand-in for MNImageBrowser's settings (com.maning.imagebrowserlibrary.model.ImageBrowserConfig), which the
// registry does not serve: what one MNImageBrowser.show hands to its browser screen.
package com.maning.imagebrowserlibrary.model;

import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;

import java.util.ArrayList;

public class ImageBrowserConfig {
    public enum ScreenOrientationType {
        ScreenOrientation_Default,
        ScreenOrientation_Portrait,
        ScreenOrientation_Landscape
    }

    private ArrayList<String> imageList = new ArrayList<>();
    private int currentPosition;
    private ImageEngine imageEngine;
    private OnLongClickListener onLongClickListener;
    private int customProgressViewLayoutID;
    private boolean fullScreenMode;
    private boolean openPullDownFragmentClose;
    private ScreenOrientationType screenOrientationType = ScreenOrientationType.ScreenOrientation_Default;

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<String>() : imageList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public ImageEngine getImageEngine() {
        return imageEngine;
    }

    public void setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
    }

    public OnLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public int getCustomProgressViewLayoutID() {
        return customProgressViewLayoutID;
    }

    public void setCustomProgressViewLayoutID(int customProgressViewLayoutID) {
        this.customProgressViewLayoutID = customProgressViewLayoutID;
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public boolean isOpenPullDownFragmentClose() {
        return openPullDownFragmentClose;
    }

    public void setOpenPullDownFragmentClose(boolean openPullDownFragmentClose) {
        this.openPullDownFragmentClose = openPullDownFragmentClose;
    }

    public ScreenOrientationType getScreenOrientationType() {
        return screenOrientationType;
    }

    public void setScreenOrientationType(ScreenOrientationType screenOrientationType) {
        this.screenOrientationType = screenOrientationType;
    }
}
