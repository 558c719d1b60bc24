/*
 * Plays one voice clip at a time through a MediaPlayer that is created lazily. setDataSource stops
 * any playback, creates or resets the player, and records whether the path was accepted. start
 * then applies audio attributes and prepares asynchronously, and onPrepared begins playback and
 * reports it. Playback ends through stop, onCompletion or an error; each of these clears playing,
 * gives up audio focus when that option is on, and tells the Listener. release frees the player,
 * and a later setDataSource creates a new one.
 */
package com.nortanex.audiorecord;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * MediaPlayer wrapper for voice messages: one data source at a time, played through the speaker
 * or the earpiece, optionally holding audio focus while it plays; reports its states to a
 * {@link Listener}.
 */
public class WtMediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public enum ErrorType {
        DATA_SOURCE, PREPARE, PLAY
    }

    public interface Listener {
        void onPlayStart();

        void onPlayStop();

        void onError(ErrorType errorType);

        void onPrepared();

        void onPlayComplete();
    }

    private MediaPlayer player;
    private Listener listener;
    private boolean useSpeaker = true;
    /**
     * Off by default. When on, transient focus is requested just before playback and abandoned on
     * every path that ends it.
     */
    private boolean requestAudioFocus;
    /**
     * Guards start(): it stays false until setDataSource succeeds, so start before any source, or
     * after a failed one, does nothing.
     */
    private boolean dataSourceSet;
    /**
     * True only between a successful mp.start() and the next stop, completion or error. It is
     * still false while preparing, so stop() during preparation does nothing.
     */
    private boolean playing;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUseSpeaker(boolean useSpeaker) {
        this.useSpeaker = useSpeaker;
    }

    public void setRequestAudioFocus(boolean requestAudioFocus) {
        this.requestAudioFocus = requestAudioFocus;
    }

    public void setDataSource(File file) {
        setDataSource(file == null ? null : file.getAbsolutePath());
    }

    /**
     * @param path a local path or a url to stream; a playing source is stopped first
     */
    public void setDataSource(String path) {
        // Stopping first sends onPlayStop for the clip being replaced, before the player is reset.
        stop();
        resetPlayer();
        dataSourceSet = false;
        if (path == null) {
            notifyError(ErrorType.DATA_SOURCE);
            return;
        }
        try {
            player.setDataSource(path);
            dataSourceSet = true;
        } catch (Exception e) {
            notifyError(ErrorType.DATA_SOURCE);
        }
    }

    /**
     * Prepares the source set last and plays it when ready.
     */
    public void start() {
        if (player == null || !dataSourceSet) return;
        // USAGE_VOICE_COMMUNICATION routes the clip like a call, to the earpiece, while
        // USAGE_MEDIA plays it through the speaker. The attributes are set on each start, so a
        // changed setUseSpeaker applies to the next playback.
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(useSpeaker ? AudioAttributes.USAGE_MEDIA : AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .build());
        try {
            // The result arrives in onPrepared or onError. Calling start again while preparation
            // is still running throws IllegalStateException, which is reported as PREPARE.
            player.prepareAsync();
        } catch (IllegalStateException e) {
            notifyError(ErrorType.PREPARE);
        }
    }

    public void stop() {
        if (player != null && playing) {
            playing = false;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            abandonFocus();
            if (listener != null) listener.onPlayStop();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
        listener = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null) listener.onPrepared();
        requestFocus();
        try {
            mp.start();
        } catch (IllegalStateException e) {
            notifyError(ErrorType.PLAY);
            return;
        }
        playing = true;
        if (listener != null) listener.onPlayStart();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playing = false;
        // Stopping after completion leaves the player in the stopped state. From there, start()
        // can prepare it again to replay the same source.
        mp.stop();
        abandonFocus();
        if (listener != null) listener.onPlayComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        notifyError(ErrorType.PLAY);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void resetPlayer() {
        if (player == null) {
            // Listeners are attached only when a player is created; later sources reuse that
            // player through reset().
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        } else {
            player.reset();
        }
    }

    private void notifyError(ErrorType type) {
        playing = false;
        abandonFocus();
        if (listener != null) listener.onError(type);
    }

    private AudioManager audioManager() {
        return (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
    }

    private void requestFocus() {
        if (requestAudioFocus) {
            // No focus-change listener is passed, so this class is never told when another app
            // takes focus.
            audioManager().requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonFocus() {
        if (requestAudioFocus) {
            audioManager().abandonAudioFocus(null);
        }
    }
}
