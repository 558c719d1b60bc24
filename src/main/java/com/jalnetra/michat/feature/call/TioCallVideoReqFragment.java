package com.jalnetra.michat.feature.call;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.jalnetra.michat.databinding.TioCallVideoReqFragmentBinding;

/**
 * 视频通话 呼叫方
 */
public class TioCallVideoReqFragment extends TioCallFragment {
    @Override
    protected ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return TioCallVideoReqFragmentBinding.inflate(inflater, container, false);
    }
}
