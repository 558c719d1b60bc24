/*
 * A VideoView that takes its measured size straight from the layout specs rather than the video's
 * aspect ratio, so playback fills whatever bounds the parent assigns.
 */
package com.jalnetra.michat.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    public MyVideoView(Context context)
    {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        //直接使用父布局给出的尺寸，不按视频本身的宽高比缩放
        int width = getDefaultSize(0, widthMeasureSpec);
        // With a default of 0, an UNSPECIFIED spec measures as 0, while EXACTLY and AT_MOST both
        // yield the spec's size.
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
