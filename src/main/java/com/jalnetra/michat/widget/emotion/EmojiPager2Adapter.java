/*
 * Shows built-in GIF faces in a ViewPager. Each row of faceIds holds one page's drawable resource
 * ids, and the same row of faceNames holds the names sent to the listener on a tap. The two arrays
 * are read in parallel, so for every page and cell index the id and the name must match. Each page
 * is a FitGridView of item_face_gif cells whose images GlideImageLoader loads from the ids.
 */
package com.jalnetra.michat.widget.emotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import co.ceryle.fitgridview.FitGridAdapter;
import co.ceryle.fitgridview.FitGridView;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.engine.GlideImageLoader;

public class EmojiPager2Adapter extends PagerAdapter {

    private Context context;

    private int[][] faceIds;
    private String[][] faceNames;
    private EmoticonListener listener;

    public EmojiPager2Adapter(Context c, int[][] faceIds, String[][] faceNames, EmoticonListener listener) {
        this.context = c;
        this.faceIds = faceIds;
        this.faceNames = faceNames;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One page per row of faceIds.
        return faceIds.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int[] faces = faceIds[position];
        // This local shadows the field, so the click lambda captures only this page's row.
        final String[] faceNames = this.faceNames[position];
        FitGridView root = (FitGridView) LayoutInflater.from(context).inflate(R.layout.chat_face_gridview, container, false);
        container.addView(root);
        root.setSelector(R.drawable.chat_face_bg);
        root.setFitGridAdapter(new FaceGridAdapter(context, faces));
        root.setOnItemClickListener((parent, view, position1, id) -> onFaceClick(faceNames, parent, view, position1, id));
        return root;
    }

    private void onFaceClick(String[] faceNames, AdapterView a, View v, int i, long l) {
        if (listener != null) {
            // The grid position indexes this page's name row directly.
            listener.onGifSelected(faceNames[i]);
        }
    }

    /**
     * Grid adapter over one page's resource ids; each item is the id itself.
     */
    static class FaceGridAdapter extends FitGridAdapter {
        private final Context context;
        private final int[] faceIds;

        FaceGridAdapter(Context context, int[] faceIds) {
            super(context, R.layout.item_face_gif);
            this.context = context;
            this.faceIds = faceIds;
        }

        @Override
        public int getCount() {
            return faceIds.length;
        }

        @Override
        public Object getItem(int i) {
            return faceIds[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void onBindView(int position, View itemView) {
            ImageView imageView = (ImageView) itemView;
            int faceId = faceIds[position];
            // Loads the drawable resource through the loader, using the cell's own context.
            GlideImageLoader.getInstance().loadResource(itemView.getContext(), faceId, imageView);
        }
    }
}
