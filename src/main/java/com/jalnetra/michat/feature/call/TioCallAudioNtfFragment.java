/*
 * Inflates the voice-call layout for the callee. TioCallFragment looks up and wires its views by
 * id, so this layout must contain the ids it reads.
 */
package com.jalnetra.michat.feature.call;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.jalnetra.michat.databinding.TioCallAudioNtfFragmentBinding;

/**
 * 语音通话 被叫方
 */
public class TioCallAudioNtfFragment extends TioCallFragment {
    @Override
    protected ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return TioCallAudioNtfFragmentBinding.inflate(inflater, container, false);
    }
}
