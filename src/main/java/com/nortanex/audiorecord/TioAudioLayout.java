/*
 * Overlay shown while a voice clip is recorded, switching between a recording panel (an
 * elapsed-time chronometer and an animation) and a cancel panel. start, pause and stop follow the
 * recording state. The running flag ties them together: moving between start and pause keeps one
 * continuous timer, while stop resets it for the next recording.
 */
package com.nortanex.audiorecord;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.nortanex.audiorecord.databinding.WtTioAudioLayoutBinding;

/**
 * Recording overlay (layout wt_tio_audio_layout): while recording it shows the elapsed time and
 * the animation; paused, it shows the "release to cancel" state; stopped, it hides.
 */
public class TioAudioLayout extends FrameLayout {

    private final WtTioAudioLayoutBinding binding;
    private boolean running;

    public TioAudioLayout(Context context) {
        this(context, null);
    }

    public TioAudioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TioAudioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout and attaches it as this view's child. The overlay stays hidden until
        // start or pause is called.
        binding = WtTioAudioLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
    }

    /**
     * Shows the recording state; the timer starts from zero unless a recording is already running.
     *
     * @param interval animation frame interval in ms
     */
    public void start(long interval) {
        setVisibility(VISIBLE);
        binding.clNormal.setVisibility(VISIBLE);
        binding.clCancel.setVisibility(GONE);
        // Only the first start after a stop resets the chronometer and loads the animation.
        // Returning from pause, for example by sliding back onto the button, keeps the running
        // time.
        if (!running) {
            running = true;
            binding.timer.setBase(SystemClock.elapsedRealtime());
            binding.timer.start();
            binding.gifImage.loadResource(R.drawable.ui_audio_recording, true);
        }
    }

    /**
     * Shows the cancel prompt; the timer keeps counting.
     */
    public void pause() {
        setVisibility(VISIBLE);
        binding.clNormal.setVisibility(GONE);
        binding.clCancel.setVisibility(VISIBLE);
    }

    public void stop() {
        // Clearing running here is what lets the next start reset the timer to zero.
        running = false;
        binding.timer.stop();
        setVisibility(GONE);
    }

    public boolean isRunning() {
        return running;
    }
}
