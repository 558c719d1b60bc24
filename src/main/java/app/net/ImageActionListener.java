/*
 * Forwards the image browser's long-click callback to onImageAction unchanged, so subclasses
 * implement one method and receive the activity, pressed view, image position and url.
 */
package app.net;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;

/**
 * Long-press action of the image browser on one image.
 */
public abstract class ImageActionListener implements OnLongClickListener {

    @Override
    public void onLongClick(FragmentActivity activity, View view, int position, String url) {
        onImageAction(activity, view, position, url);
    }

    public abstract void onImageAction(FragmentActivity activity, View v, int position, String url);
}
