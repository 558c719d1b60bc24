// Stand-in for MNImageBrowser's long-press listener (com.maning.imagebrowserlibrary.listeners.OnLongClickListener),
// which the registry does not serve.
package com.maning.imagebrowserlibrary.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface OnLongClickListener {
    /** view is the long-pressed page's ImageView; url the image it shows. */
    void onLongClick(FragmentActivity activity, View view, int position, String url);
}
