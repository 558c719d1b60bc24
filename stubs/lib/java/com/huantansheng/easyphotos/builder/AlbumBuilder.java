// Stand-in for EasyPhotos' builder (com.huantansheng.easyphotos.builder.AlbumBuilder), which the registry does
// not serve: collects the pick's options and start opens EasyPhotosActivity for a result.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private final Fragment fragment;
    private final boolean camera;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private int count = 1;
    private boolean puzzleMenu = true;
    private boolean cleanMenu = true;
    private boolean gif = false;
    private boolean video = false;

    private AlbumBuilder(Activity activity, Fragment fragment, boolean camera, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.fragment = fragment;
        this.camera = camera;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    public static AlbumBuilder createAlbum(Activity activity, Fragment fragment, boolean showCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, fragment, false, showCamera, imageEngine);
    }

    public static AlbumBuilder createCamera(Activity activity, Fragment fragment) {
        return new AlbumBuilder(activity, fragment, true, true, null);
    }

    /** The FileProvider authority under which the camera writes its shot. */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    /** At most this many items are returned. */
    public AlbumBuilder setCount(int selectorMaxCount) {
        this.count = selectorMaxCount;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        this.puzzleMenu = shouldShow;
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        this.cleanMenu = shouldShow;
        return this;
    }

    /** Whether GIF images may be picked. */
    public AlbumBuilder setGif(boolean shouldShow) {
        this.gif = shouldShow;
        return this;
    }

    /** Whether videos may be picked besides images. */
    public AlbumBuilder setVideo(boolean shouldShow) {
        this.video = shouldShow;
        return this;
    }

    /**
     * Only the camera, authority, count, gif and video settings reach the activity here; unlike
     * EasyPhotos, the stub stores showCamera, imageEngine and the puzzle and clean menu flags but
     * none of them changes the picker screen.
     */
    public void start(int requestCode) {
        android.content.Context context = activity != null ? activity : fragment.getContext();
        Intent intent = new Intent(context, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera);
        intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        intent.putExtra(EasyPhotosActivity.EXTRA_GIF, gif);
        intent.putExtra(EasyPhotosActivity.EXTRA_VIDEO, video);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
