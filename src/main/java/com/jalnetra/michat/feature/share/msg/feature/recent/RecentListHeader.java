/*
 * A RelativeLayout that inflates the recent-chat header layout into itself through data binding,
 * for use as the recent list's header view.
 */
package com.jalnetra.michat.feature.share.msg.feature.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.HeaderShareSessionRecentBinding;

public class RecentListHeader extends RelativeLayout {
    private HeaderShareSessionRecentBinding binding;

    public RecentListHeader(Context context) {
        // The shorter constructors delegate to the three-argument one, so inflation happens
        // exactly once.
        this(context, null);
    }

    public RecentListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true makes the layout's root a child of this view, so no addView call is needed.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.header_share_session_recent,
                this,
                true
        );
    }
}
