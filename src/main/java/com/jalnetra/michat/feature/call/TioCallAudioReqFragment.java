/*
 * Inflates the voice-call layout for the caller. TioCallFragment looks up and wires its views by
 * id, so this layout must contain the ids it reads.
 */
package com.jalnetra.michat.feature.call;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.jalnetra.michat.databinding.TioCallAudioReqFragmentBinding;

/**
 * 语音通话 呼叫方
 */
public class TioCallAudioReqFragment extends TioCallFragment {
    @Override
    protected ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return TioCallAudioReqFragmentBinding.inflate(inflater, container, false);
    }
}
