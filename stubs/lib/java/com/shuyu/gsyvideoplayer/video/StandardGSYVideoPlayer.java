// Stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer), which the
// registry does not serve: a VideoView (the platform MediaPlayer) in a surface container, with a thumb view,
// a play/pause button, a back button and a fullscreen button. The ids surface_container and thumb are the
// app's (values/ids_libs.xml), so callers can find those views. Playback events go to the VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private FrameLayout surfaceContainer;
    private VideoView videoView;
    private ImageView thumbView;
    private ImageView startButton;
    private ImageView backButton;
    private ImageView fullscreenButton;

    private VideoAllCallBack videoAllCallBack;
    private String url;
    private String title;
    private boolean isTouchWiget = true;
    private int pausedPosition = -1;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        surfaceContainer = new FrameLayout(context);
        surfaceContainer.setId(appId(context, "surface_container"));
        addView(surfaceContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView = new VideoView(context);
        surfaceContainer.addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbView = new ImageView(context);
        thumbView.setId(appId(context, "thumb"));
        thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int button = (int) (48 * context.getResources().getDisplayMetrics().density);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(button, button, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    onVideoPause();
                    callback().onClickStop(url, title, StandardGSYVideoPlayer.this);
                } else if (pausedPosition >= 0) {
                    onVideoResume();
                    callback().onClickResume(url, title, StandardGSYVideoPlayer.this);
                } else {
                    callback().onClickStartIcon(url, title, StandardGSYVideoPlayer.this);
                    startPlayLogic();
                }
            }
        });

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setVisibility(View.GONE);
        addView(backButton, new LayoutParams(button, button, Gravity.TOP | Gravity.START));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                thumbView.setVisibility(View.GONE);
                startButton.setImageResource(android.R.drawable.ic_media_pause);
                callback().onPrepared(url, title, StandardGSYVideoPlayer.this);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startButton.setImageResource(android.R.drawable.ic_media_play);
                pausedPosition = -1;
                callback().onAutoComplete(url, title, StandardGSYVideoPlayer.this);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                startButton.setImageResource(android.R.drawable.ic_media_play);
                callback().onPlayError(url, title, StandardGSYVideoPlayer.this);
                return true;
            }
        });
    }

    private static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        // When the app declares no such id, a generated one is used, so R.id.surface_container or
        // R.id.thumb lookups then find nothing; in the library these ids come from its own layout.
        return id != 0 ? id : View.generateViewId();
    }

    private VideoAllCallBack callback() {
        return videoAllCallBack != null ? videoAllCallBack : NO_CALLBACK;
    }

    private static final VideoAllCallBack NO_CALLBACK = new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack();

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    /** Sets what to play; false when url is empty. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored, so playback always reads straight from the url or file,
        // whereas the library can cache the stream while playing; the result only checks that url
        // is non-empty.
        this.url = url;
        this.title = title;
        this.pausedPosition = -1;
        return url != null && url.length() > 0;
    }

    public void startPlayLogic() {
        if (url == null || url.length() == 0) {
            callback().onPlayError(url, title, this);
            return;
        }
        GSYVideoManager.register(this);
        // Plays through the platform VideoView rather than the library's own player cores; a url
        // starting with / is read as a local file path.
        Uri uri = url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url);
        videoView.setVideoURI(uri);
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void onVideoResume() {
        if (pausedPosition >= 0) {
            videoView.seekTo(pausedPosition);
            videoView.start();
            pausedPosition = -1;
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /** Stops playback and frees the media. */
    public void release() {
        videoView.stopPlayback();
        pausedPosition = -1;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getStartButton() {
        return startButton;
    }

    /** Whether taps on the video toggle the controls. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        // Here the flag only makes a tap toggle the play and fullscreen buttons, and swallows
        // every touch; in the library it switches the swipe gestures for seek, volume and
        // brightness.
        this.isTouchWiget = isTouchWiget;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchWiget && event.getAction() == MotionEvent.ACTION_UP) {
            int visibility = startButton.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
            startButton.setVisibility(visibility);
            fullscreenButton.setVisibility(visibility);
            performClick();
            return true;
        }
        return isTouchWiget || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
