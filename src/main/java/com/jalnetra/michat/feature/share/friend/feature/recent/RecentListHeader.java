/*
 * Header view placed above the recent chats list; all it does is inflate
 * header_share_session_recent into itself.
 */
package com.jalnetra.michat.feature.share.friend.feature.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.HeaderShareSessionRecentBinding;

/**
 * 近期聊天 header
 *
 */
public class RecentListHeader extends RelativeLayout {

    /**
     * 当定义在 xml 中时 binding 会自动初始化，不会为空
     */
    private HeaderShareSessionRecentBinding binding;

    public RecentListHeader(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so creation from
        // code and from XML both run the same inflate.
        this(context, null);
    }

    public RecentListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentListHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_share_session_recent, this, true);
    }
}
