package com.jalnetra.michat.feature.call;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.jalnetra.michat.databinding.TioCallVideoNtfFragmentBinding;

/**
 * 视频通话 被叫方
 */
public class TioCallVideoNtfFragment extends TioCallFragment {
    @Override
    protected ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return TioCallVideoNtfFragmentBinding.inflate(inflater, container, false);
    }
}
