/*
 * Shows one emoji pack in a ViewPager as grids of up to 24 emojis; a tap passes the emoji's code
 * to the listener. Each page is a FitGridView inflated per position, backed by a
 * PackFaceGridAdapter over that page's subList of the pack. Cells show a thumbnail, taken from the
 * EmojiImageLoader cache or loaded asynchronously. When a cell is a LottieAnimationView, it also
 * gets an animation through EmojiAnimHelper. Each time a different page becomes primary,
 * EmojiAnimHelper.refreshAnims is called with it.
 */
package com.jalnetra.michat.widget.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import co.ceryle.fitgridview.FitGridAdapter;
import co.ceryle.fitgridview.FitGridView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetra.michat.R;

import java.util.List;

import app.net.EmojiAnimHelper;
import app.net.EmojiImageLoader;
import app.net.EmojiPackRepo;

public class EmojiPackPagerAdapter extends PagerAdapter {

    private final Context context;
    private final EmojiPackRepo.EmojiPack packInfo;
    private final EmoticonListener listener;
    /**
     * Page last passed to setPrimaryItem, so refreshAnims runs once per page change rather than on
     * every call.
     */
    private Object currentView;

    public EmojiPackPagerAdapter(Context context, EmojiPackRepo.EmojiPack packInfo, EmoticonListener listener) {
        this.context = context;
        this.packInfo = packInfo;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        int itemsPerPage = 24;
        int total = packInfo.emojis.size();
        // Ceiling division: 24 emojis make 1 page, 25 make 2, and an empty pack makes none.
        return total == 0 ? 0 : (total + itemsPerPage - 1) / itemsPerPage;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int itemsPerPage = 24;
        // Page 1 of a 30-emoji pack covers indices 24 to 29; min keeps the last page inside the
        // list.
        int from = position * itemsPerPage;
        int to = Math.min(from + itemsPerPage, packInfo.emojis.size());
        final List<EmojiPackRepo.Emoji> faces = packInfo.emojis.subList(from, to);

        FitGridView root = (FitGridView) LayoutInflater.from(context).inflate(R.layout.chat_face_gridview_pack, container, false);
        // The page adds itself to the container and is returned as its own key, which
        // isViewFromObject compares by identity.
        container.addView(root);
        root.setSelector(R.drawable.chat_face_bg);
        root.setFitGridAdapter(new PackFaceGridAdapter(context, faces));
        root.setOnItemClickListener((parent, view, pos, id) -> onFaceClick(faces, parent, view, pos, id));
        return root;
    }

    private void onFaceClick(List<EmojiPackRepo.Emoji> faces, AdapterView a, View v, int i, long l) {
        // Ignores positions outside this page's slice.
        if (listener != null && i >= 0 && i < faces.size()) {
            listener.onEmojiSelected(faces.get(i).code);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (currentView == object) {
            return;
        }
        currentView = object;
        EmojiAnimHelper.refreshAnims(object);
    }

    /**
     * Binds one page's emojis to item_face_pack cells.
     */
    static class PackFaceGridAdapter extends FitGridAdapter {
        private final List<EmojiPackRepo.Emoji> faces;

        PackFaceGridAdapter(Context context, List<EmojiPackRepo.Emoji> faces) {
            super(context, R.layout.item_face_pack);
            this.faces = faces;
        }

        @Override
        public int getCount() {
            return faces.size();
        }

        @Override
        public Object getItem(int i) {
            return faces.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is the id, so ids are unique only within a page.
            return i;
        }

        @Override
        public void onBindView(int position, View itemView) {
            ImageView imageView = (ImageView) itemView;
            EmojiPackRepo.Emoji emoji = faces.get(position);
            String thumbUrl = EmojiPackRepo.getInstance().getThumbUrl(emoji);
            String lottieUrl = EmojiPackRepo.getInstance().getEmojiUrl(emoji);
            // Animation is used only when the inflated cell is a LottieAnimationView.
            LottieAnimationView lottieView = itemView instanceof LottieAnimationView ? (LottieAnimationView) itemView : null;
            if (lottieView != null) {
                // Called before the cell is bound again.
                EmojiAnimHelper.releaseAnim(lottieView);
            }
            // Tagging the cell with its thumbnail URL lets a late load callback detect that the
            // cell has since been bound to another emoji.
            imageView.setTag(R.id.tag_emoji_pack_url, thumbUrl);
            Bitmap cachedBitmap = EmojiImageLoader.getInstance().getCachedBitmap(thumbUrl);
            if (cachedBitmap != null) {
                imageView.setImageBitmap(cachedBitmap);
            } else {
                // Clears the old image so a reused cell shows no stale thumbnail while loading.
                imageView.setImageDrawable(null);
                EmojiImageLoader.getInstance().load(thumbUrl, (url, bitmap) ->
                        setBitmapIfTagMatches(imageView, url, bitmap));
            }
            // A null lottieUrl leaves the cell with only the thumbnail.
            if (lottieView != null && lottieUrl != null) {
                EmojiAnimHelper.loadAnim(lottieView, lottieUrl);
            }
        }

        private static void setBitmapIfTagMatches(ImageView imageView, String url, Bitmap bitmap) {
            // The tag holds the URL of the latest bind, so bitmaps arriving for an earlier bind
            // are dropped.
            if (url.equals(imageView.getTag(R.id.tag_emoji_pack_url))) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
