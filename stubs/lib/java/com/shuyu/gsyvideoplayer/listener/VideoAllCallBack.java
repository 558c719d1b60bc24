// Stand-in for GSYVideoPlayer's playback callback (com.shuyu.gsyvideoplayer.listener.VideoAllCallBack), which
// the registry does not serve. objects are the title and the player.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Declares eight callbacks; the library's interface has more, e.g. onStartPrepared.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
