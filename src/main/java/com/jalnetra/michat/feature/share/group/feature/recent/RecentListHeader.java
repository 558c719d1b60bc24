/*
 * Header view for the recent-chat list, built on RelativeLayout. The two shorter constructors
 * chain to the three-argument one, passing null attributes and style 0, and that constructor
 * inflates the header layout.
 */
package com.jalnetra.michat.feature.share.group.feature.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.HeaderShareGroupRecentBinding;

public class RecentListHeader extends RelativeLayout {

    private HeaderShareGroupRecentBinding binding;

    public RecentListHeader(Context context) {
        this(context, null);
    }

    public RecentListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the inflated layout becomes this view's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_share_group_recent, this, true);
    }
}
