/*
 * Shows the built-in emoji set from EmojiUtil as 7-column GridViews of 27 emojis per page, for the
 * type chosen with setType; any other type has no pages. A tap turns the page and grid position
 * into an emoji index and sends that emoji's name, or "/DEL" for the delete slot, to the listener.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged after a type change rebuilds
 * every page.
 */
package com.jalnetra.michat.widget.emotion;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnetra.michat.R;
import com.jalnetra.michat.util.EmojiUtil;

import app.net.EmojiAnimHelper;

public class EmoticonViewPaperAdapter extends PagerAdapter {

    private Object currentView;
    private EmotionType type;
    private final EmoticonListener listener;
    private final ViewPager pager;

    public EmoticonViewPaperAdapter(EmoticonListener listener, ViewPager pager) {
        this.listener = listener;
        this.pager = pager;
    }

    public boolean setType(EmotionType emotionType) {
        // Returns false and skips the refresh when the type is unchanged.
        if (type == emotionType) {
            return false;
        }
        type = emotionType;
        notifyDataSetChanged();
        return true;
    }

    public int getCount() {
        // For example, 60 emojis make ceil(60 / 27) = 3 pages.
        if (type == EmotionType.EMOJI)
            return (int) Math.ceil(EmojiUtil.getCount() / 27f);
        else
            return 0;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (type == EmotionType.EMOJI) {
            GridView root = new GridView(container.getContext());
            root.setOnItemClickListener(itemClickListener);
            root.setAdapter(new EmojiAdapter(container.getContext(), position));
            root.setNumColumns(7);
            root.setHorizontalSpacing(0);
            root.setVerticalSpacing(0);
            root.setGravity(Gravity.CENTER);
            root.setSelector(R.drawable.emoji_item_selector);
            container.addView(root);
            return root;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Calls refreshAnims only when the primary page actually changes.
        if (currentView == object) {
            return;
        }
        currentView = object;
        EmojiAnimHelper.refreshAnims(object);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The index comes from the pager's current page, so page 2, position 5 gives index 59.
            int count = pager.getCurrentItem() * 27 + position;
            // the slot after the last emoji on a page is the delete key
            boolean isDelete = (position == 27) || (count == EmojiUtil.getCount());
            // Position 27 is the cell after a full page's 27 emojis; on the last page, the cell at
            // count == total is the delete slot. With 60 emojis, page 2 position 6 gives 60 and
            // deletes.
            if (isDelete) {
                if (listener != null) {
                    listener.onEmojiSelected("/DEL");
                }
            } else {
                if (listener != null) {
                    String name = EmojiUtil.getName(count);
                    // Indices without a name are ignored.
                    if (!TextUtils.isEmpty(name)) {
                        listener.onEmojiSelected(name);
                    }
                }
            }
        }
    };
}
