package com.jalnetra.michat.widget.emotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnetra.michat.util.EmojiUtil;

/**
 * One page of the built-in emoji grid: 27 emojis, then the delete key in slot 27.
 */
public class EmojiAdapter extends BaseAdapter {

    static final int PAGE_SIZE = 27;

    private final Context context;
    private final int startIndex;

    public EmojiAdapter(Context context, int page) {
        this.context = context;
        this.startIndex = page * PAGE_SIZE;
    }

    @Override
    public int getCount() {
        int left = EmojiUtil.getCount() - startIndex;
        return Math.min(left, PAGE_SIZE) + 1;
    }

    @Override
    public Object getItem(int position) {
        return EmojiUtil.getName(startIndex + position);
    }

    @Override
    public long getItemId(int position) {
        return startIndex + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = size / 5;
        iv.setPadding(pad, pad, pad, pad);
        if (position == getCount() - 1) {
            iv.setImageResource(android.R.drawable.ic_input_delete);
        } else {
            iv.setImageDrawable(EmojiUtil.getEmojiDrawable(context, EmojiUtil.getName(startIndex + position)));
        }
        return iv;
    }
}
