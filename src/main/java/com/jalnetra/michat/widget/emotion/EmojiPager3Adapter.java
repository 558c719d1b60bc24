/*
 * Shows the user's collected stickers in a ViewPager, 12 per page; a tap sends one and a long
 * press offers to delete it. Each item's content is a JSON string holding url, width and height,
 * parsed both for display and on tap. On delete, a CollectEmotionDeleteReq is posted with the
 * item's id. On success the dialog closes, the matching entry leaves AppConfig.collectEmotions,
 * and the listener's onCollectionsChanged is called. With no collections, a single placeholder
 * grid is shown instead.
 */
package com.jalnetra.michat.widget.emotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;

import co.ceryle.fitgridview.FitGridAdapter;
import co.ceryle.fitgridview.FitGridView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.DpUtils;
import com.nortanex.androidutils.widget.imageview.WtImageView;
import com.nortanex.httpclient.model.request.CollectEmotionDeleteReq;
import com.nortanex.httpclient.model.response.CollectEmotionListResp;
import com.nortanex.httpclient.model.response.CommonResp;

import java.util.List;

import app.net.ApiConfig;
import app.net.AppConfig;
import app.net.DataCallback;
import app.net.DeleteCancelButtons;

public class EmojiPager3Adapter extends PagerAdapter {
    private Context context;
    private List<CollectEmotionListResp.CollectEmotion> collections;
    private EmoticonListener listener;

    public EmojiPager3Adapter(Context c, List<CollectEmotionListResp.CollectEmotion> collections, EmoticonListener listener) {
        this.context = c;
        this.collections = collections;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up: 13 items make 2 pages. An empty list still makes 1 page, so the placeholder
        // grid below is shown.
        return Math.max(1, (collections.size() + 11) / 12);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int from = position * 12;
        // For 13 items, page 1 covers index 12 only; with an empty list, page 0 gets an empty
        // slice.
        int to = Math.min(from + 12, collections.size());
        final List<CollectEmotionListResp.CollectEmotion> sub = collections.subList(from, to);

        // Built for every page but attached only when there are collections.
        final CollectionAdapter collectionAdapter = new CollectionAdapter(context, sub);
        FitGridView root;
        // Any collection selects the real grid; an empty list selects the placeholder layout with
        // its single static cell.
        if (collections.size() > 0) {
            root = (FitGridView) LayoutInflater.from(context).inflate(R.layout.collections_gridview, container, false);
            root.setFitGridAdapter(collectionAdapter);
        } else {
            root = (FitGridView) LayoutInflater.from(context).inflate(R.layout.collections_gridview_init, container, false);
            root.setFitGridAdapter(new CollectionInitAdapter(context));
        }
        container.addView(root);
        root.setSelector(R.drawable.chat_face_bg);
        // On the placeholder page sub is empty, so a tap or long press there is ignored.
        root.setOnItemClickListener((parent, view, position1, id) -> onCollectionClick(sub, parent, view, position1, id));
        root.setOnItemLongClickListener((parent, view, position1, id) -> onCollectionLongClick(sub, parent, view, position1, id));
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    private void onCollectionClick(List<CollectEmotionListResp.CollectEmotion> collection, AdapterView a, View v,
                                   int i, long l) {
        // The size check also filters taps on the placeholder cell, whose slice is empty.
        if (listener != null && i < collection.size()) {
            // Each tap parses the item's JSON again; onBindView parses the same string for
            // display.
            JSONObject jsonObject = JSONObject.parseObject(collection.get(i).content);
            String url = jsonObject.getString("url");
            int w = jsonObject.getInteger("width");
            int h = jsonObject.getInteger("height");
            listener.onCollectionSelected(url, w, h);
        }
    }

    private boolean onCollectionLongClick(List<CollectEmotionListResp.CollectEmotion> collection, AdapterView a, View v, int i, long l) {
        // Returning false leaves the press unconsumed, while true below consumes it so no click
        // follows.
        if (i >= collection.size()) {
            return false;
        }
        new DeleteCancelButtons(new DeleteCancelButtons.DeleteCancelListener() {
            @Override
            public void onDelete(View view, DeleteCancelButtons dcb) {
                // The item is looked up when Delete is pressed, using the slice and index captured
                // at the long press.
                final CollectEmotionListResp.CollectEmotion c = collection.get(i);
                CollectEmotionDeleteReq d = new CollectEmotionDeleteReq(c.id);
                // The delete listener object itself serves as the request's cancel tag.
                d.setCancelTag(this);
                d.post(new DataCallback<CommonResp>() {
                    @Override
                    public void onDataSuccess(CommonResp commonResp) {
                        dcb.dismiss();
                        ToastUtils.showShort("删除成功");
                        // If the shared list was never loaded, nothing is removed and the listener
                        // is not notified.
                        if (AppConfig.collectEmotions == null) {
                            return;
                        }

                        // Removes only the first entry with the same id; breaking right after
                        // remove stops the for-each loop from advancing over the changed list.
                        for (CollectEmotionListResp.CollectEmotion emotion : AppConfig.collectEmotions) {
                            if (emotion.id == c.id) {
                                AppConfig.collectEmotions.remove(emotion);
                                break;
                            }
                        }

                        listener.onCollectionsChanged();
                    }

                    @Override
                    public void onDataError(String errMsg) {

                    }
                });
            }

            @Override
            public void onCancel(View view, DeleteCancelButtons dcb) {
                dcb.dismiss();
            }
        }).show(context);
        return true;
    }

    /**
     * Placeholder grid adapter with one item_face_collection_init cell and nothing to bind.
     */
    static class CollectionInitAdapter extends FitGridAdapter {
        CollectionInitAdapter(Context context) {
            super(context, R.layout.item_face_collection_init);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int i) {
            return 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void onBindView(int position, View itemView) {

        }
    }

    /**
     * Grid adapter over one page's slice of collections.
     */
    static class CollectionAdapter extends FitGridAdapter {
        private final Context context;
        private final List<CollectEmotionListResp.CollectEmotion> items;

        CollectionAdapter(Context context, List<CollectEmotionListResp.CollectEmotion> items) {
            super(context, R.layout.item_face_collection);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void onBindView(int position, View itemView) {
            WtImageView wtImageView = itemView.findViewById(R.id.ivEmoji);
            JSONObject jsonObject = JSONObject.parseObject(items.get(position).content);
            String url = jsonObject.getString("url");
            int width = DpUtils.screenWidth; // 屏幕宽度
            int height = DpUtils.screenHeight; // 屏幕高度
            int num = 4;
            // Four columns: on a 1080-pixel-wide screen imgWidth is 270, so the image size is set
            // with 240 and 150, and 270 is passed last.
            int imgWidth = width / num;
            wtImageView.setImageSize(imgWidth - 30, 150, null, imgWidth);
            // The stored url goes through ApiConfig.resolveUrl before loading.
            wtImageView.loadUrl(ApiConfig.resolveUrl(url), true);
        }
    }
}
