/*
 * Plays audio clips keyed by a source string and routes player events to a single PlayCallback at
 * a time through a lazily built singleton. play stops the clip if that same source is already
 * playing. Otherwise it records the new source, sends onStop to the previous callback and starts
 * playback from a cached file looked up by source, then by URL, or else from a download on a
 * background thread. A finished download is posted back to the main looper and dropped if
 * currentSource has changed since, so only the latest request plays. release clears the player,
 * callback and singleton, so the next getInstance builds a fresh one.
 */
package com.nortanex.audiorecord;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.AudioCache;

/**
 * 播放器单例：关键：
 * 1，统一管理播放状态（通知调用方）
 * 2，通过本地缓存管理，防止多次下载
 * 3，统一销毁
 */
public class AudioPlayer implements WtMediaPlayer.Listener {
    /**
     * Created on first use by getInstance with double-checked locking; release sets it back to
     * null.
     */
    private static AudioPlayer instance;

    /**
     * A single worker thread, so downloads run one at a time in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(); // ✅ 线程池
    /**
     * Posts download results back to the main looper, so the source check and the player calls
     * after a download run there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());      // ✅ 主线程 Handler

    private WtMediaPlayer mediaPlayer;
    /**
     * Set by play before playback begins; read by isCurrentlyPlaying and by the download
     * completion to discard results for an older request.
     */
    private String currentSource; // 当前播放的音频标识
    private PlayCallback callback; // 单例持有回调引用

    /**
     * The player is configured once here, so speaker output and audio-focus requests apply to
     * every later playback.
     */
    private AudioPlayer() {
        mediaPlayer = new WtMediaPlayer();
        mediaPlayer.setListener(this);
        mediaPlayer.setUseSpeaker(true);
        mediaPlayer.setRequestAudioFocus(true);
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Lets a caller sync its state without starting anything: if this source is playing now, the
     * caller gets onStart and becomes the callback for later events; otherwise it only gets onStop
     * and is not registered.
     */
    public void togglePlayback(PlayCallback callback, String source) {
        if (isCurrentlyPlaying(source)) {
            callback.onStart();
            this.callback = callback;
        } else {
            callback.onStop();
        }
    }

    public void play(PlayCallback callback, String url, String source) {
        // The same source is playing, so this call acts as a stop, and the held callback is left
        // unchanged.
        if (isCurrentlyPlaying(source)) {
            // 当前就是播放的这条音频，暂停或停止
            mediaPlayer.stop();
            return;
        }
        // 切换音频，通知旧回调停止
        currentSource = source;
        if (this.callback != null) this.callback.onStop();
        this.callback = callback;
        startPlayback(url, source);
    }

    private void startPlayback(final String url, final String source) {
        // 本地查找是否有本地缓存
        File cached = AudioCache.lookupCached(source);
        // Lookup order is by source key first, then by URL, and only then a network download.
        if (cached != null) {
            // 缓存命中
            mediaPlayer.setDataSource(cached);
            mediaPlayer.start();
            return;
        }

        // 按 URL 查找本地文件
        File fileFromDisk = AudioCache.getCachedFile(url);
        if (fileFromDisk != null) {
            mediaPlayer.setDataSource(fileFromDisk);
            mediaPlayer.start();
            return;
        }

        // 缓存未命中，投递到线程池异步执行下载
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 子线程阻塞下载
                final File file = AudioCache.downloadToCache(url);
                // 回到主线程播放
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 防御：下载完成时，source 已经变了
                        if (!StringUtils.equals(currentSource, source)) return;

                        // file 为空 则直接使用 URL 流播放
                        if (file != null) {
                            mediaPlayer.setDataSource(file);
                        } else {
                            mediaPlayer.setDataSource(url);
                        }
                        mediaPlayer.start();
                    }
                });
            }
        });
    }

    /**
     * After this, getInstance constructs a new instance with its own player and executor.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentSource = null;
        instance = null;
        callback = null;
    }

    /**
     * A matching source that is paused or finished counts as not playing, so play starts it again
     * through startPlayback.
     */
    private boolean isCurrentlyPlaying(String source) {
        return mediaPlayer.isPlaying() && StringUtils.equals(source, currentSource);
    }

    @Override
    public void onPlayStart() {
        if (callback != null) callback.onStart();
    }

    @Override
    public void onPlayStop() {
        if (callback != null) callback.onStop();
    }

    /**
     * Errors reach the callback as onStop, like a normal stop, and a short toast is shown as well.
     */
    @Override
    public void onError(WtMediaPlayer.ErrorType errorType) {
        if (callback != null) callback.onStop();
        ToastUtils.showShort("语音播放失败");
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayComplete() {
        if (callback != null) callback.onStop();
    }

    /**
     * Receives start and stop events for the source it was registered with in play or
     * togglePlayback.
     */
    public interface PlayCallback {
        void onStop();

        void onStart();
    }
}
