/*
 * Builds the emoticon panel lazily. On first show it finds the pager and the tab bar, adds one tab
 * per page kind and one per remote emoji pack, and opens the built-in emoji page. Each tab click
 * swaps the pager's adapter. release drops the adapter, so the next show rebuilds the tabs and
 * picks up packs added since. Selections go straight to the caller's listener, except on the
 * collection page, where a wrapper also rebuilds the page after the collection changes;
 * collections are cached in AppConfig and fetched from the server while that cache is null.
 */
package app.net;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ngooo.schhfz.R;
import com.jalnetra.michat.widget.emotion.EmojiPackPagerAdapter;
import com.jalnetra.michat.widget.emotion.EmojiPager2Adapter;
import com.jalnetra.michat.widget.emotion.EmojiPager3Adapter;
import com.jalnetra.michat.widget.emotion.EmoticonListener;
import com.jalnetra.michat.widget.emotion.EmoticonViewPaperAdapter;
import com.jalnetra.michat.widget.emotion.EmotionType;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.CollectEmotionListReq;
import com.nortanex.httpclient.model.response.CollectEmotionListResp;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 表情面板：底部的标签切换内置表情、动图、收藏的表情和各个表情包，选中的交给监听者
 */
public class EmoticonPickerPresenter {
    /** 动图：每页一行，名称即发送时的表情 id */
    private static final String[][] FACE_NAMES = {{"gif_1", "gif_2", "gif_3", "gif_4", "gif_5", "gif_6", "gif_7", "gif_8"}};
    /**
     * Same shape as FACE_NAMES: FACE_IDS[i][j] is the drawable for FACE_NAMES[i][j], so the two
     * arrays must change together.
     */
    private static final int[][] FACE_IDS = {{R.drawable.chat_face_gif_1, R.drawable.chat_face_gif_2, R.drawable.chat_face_gif_3,
            R.drawable.chat_face_gif_4, R.drawable.chat_face_gif_5, R.drawable.chat_face_gif_6, R.drawable.chat_face_gif_7,
            R.drawable.chat_face_gif_8}};

    private final View contentView;
    private final EmoticonListener listener;
    private ViewPager emojiPager;
    private LinearLayout tabBar;

    /** 收藏页的监听：删掉一个收藏后按剩下的重建收藏页 */
    private final EmoticonListener collectionListener = new EmoticonListener() {
        @Override
        public void onEmojiSelected(String name) {
            listener.onEmojiSelected(name);
        }

        @Override
        public void onStickerSelected(String faceId) {
            listener.onStickerSelected(faceId);
        }

        @Override
        public void onStickerSelectedAt(String faceId, int xTotal, int yTotal) {
            listener.onStickerSelectedAt(faceId, xTotal, yTotal);
        }

        @Override
        public void onCollectionsChanged() {
            // Rebuilds from AppConfig.collectEmotions, or fetches the list again if that cache is
            // null.
            showCollections();
        }
    };

    /** 动图名称对应的图，不是动图时为 0 */
    public static int faceResId(String name) {
        // Searches each row in turn; "gif_3" is found at index 2 of the only row and gives
        // R.drawable.chat_face_gif_3, while a null or unknown name falls through to 0.
        for (int i = 0; i < FACE_NAMES.length; i++) {
            int at = Arrays.asList(FACE_NAMES[i]).indexOf(name);
            if (at >= 0) {
                return FACE_IDS[i][at];
            }
        }
        return 0;
    }

    public EmoticonPickerPresenter(View contentView, EmoticonListener listener) {
        this.contentView = contentView;
        this.listener = listener;
    }

    /** 第一次显示时建立标签和表情页 */
    public void show() {
        // The views are looked up once and kept, so contentView must already contain vp_emoji and
        // ll_emotion_tabs.
        if (emojiPager == null) {
            emojiPager = contentView.findViewById(R.id.vp_emoji);
            tabBar = contentView.findViewById(R.id.ll_emotion_tabs);
        }
        // A null adapter means the panel was never built or has been released; otherwise show
        // keeps the current tab and page.
        if (emojiPager.getAdapter() == null) {
            Context context = contentView.getContext();
            // Clearing first stops tabs from piling up when show runs again after release.
            tabBar.removeAllViews();
            addTab(context.getString(R.string.emotion_tab_emoji), this::showEmoji);
            addTab(context.getString(R.string.emotion_tab_face),
                    () -> emojiPager.setAdapter(new EmojiPager2Adapter(context, FACE_IDS, FACE_NAMES, listener)));
            addTab(context.getString(R.string.emotion_tab_collect), this::showCollections);
            // Pack tabs come from a copy of the repo taken now, so packs added later appear only
            // after release and the next show.
            for (EmojiPackRepo.EmojiPack pack : EmojiPackRepo.getInstance().getPacks()) {
                // The lambda captures this iteration's pack, so each tab opens its own pack.
                addTab(pack.name, () -> emojiPager.setAdapter(new EmojiPackPagerAdapter(context, pack, listener)));
            }
            // The first child is the emoji tab added above, marked selected to match the page
            // shown next.
            tabBar.getChildAt(0).setSelected(true);
            showEmoji();
        }
    }

    private void addTab(String title, Runnable onSelect) {
        TextView tab = new TextView(contentView.getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits the bar evenly among all tabs.
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(v -> {
            // Only the clicked tab stays selected.
            for (int i = 0; i < tabBar.getChildCount(); i++) {
                tabBar.getChildAt(i).setSelected(tabBar.getChildAt(i) == v);
            }
            onSelect.run();
        });
        tabBar.addView(tab);
    }

    private void showEmoji() {
        EmoticonViewPaperAdapter adapter = new EmoticonViewPaperAdapter(listener, emojiPager);
        adapter.setType(EmotionType.EMOJI);
        emojiPager.setAdapter(adapter);
    }

    /** 收藏的表情；还没取过，或收藏了新的之后，先从服务端取 */
    private void showCollections() {
        // A null cache means nothing has been loaded yet; an empty list is a loaded result and
        // shows an empty page without a request.
        if (AppConfig.collectEmotions != null) {
            emojiPager.setAdapter(new EmojiPager3Adapter(contentView.getContext(), AppConfig.collectEmotions, collectionListener));
            return;
        }
        CollectEmotionListReq req = new CollectEmotionListReq();
        // Tagged with this presenter, so the fetch can be cancelled by that tag.
        req.setCancelTag(this);
        req.get(new DataCallback<CollectEmotionListResp>() {
            @Override
            public void onDataSuccess(CollectEmotionListResp data) {
                // A null payload becomes an empty list, so the recursive call below always takes
                // the cached branch and cannot loop.
                AppConfig.collectEmotions = data == null ? new ArrayList<>() : data;
                showCollections();
            }

            @Override
            public void onDataError(String msg) {
                // On failure the cache stays null, so choosing the tab again retries the request;
                // the pager keeps the page it already showed.
                ToastHelper.show(msg);
            }
        });
    }

    /** 面板移出窗口时释放表情页，再次显示时重建 */
    public void release() {
        if (emojiPager != null) {
            // Only the adapter is cleared; the tab views remain until the next show removes and
            // re-adds them.
            emojiPager.setAdapter(null);
        }
    }
}
