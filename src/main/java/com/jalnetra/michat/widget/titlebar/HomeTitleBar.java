/*
 * Home screen title bar that inflates a bound layout into itself and offers setters for the title,
 * a bracketed suffix, a connection pill, a close button and a refresh button. Clicks on the search
 * and refresh views go through onClick, which opens the search screen or a lazily built add-menu
 * popup. setRefreshListener and setCloseListener restyle and show their buttons and install the
 * caller's click listener. The setters write straight into the binding, so they can be called in
 * any order after construction.
 */
package com.jalnetra.michat.widget.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SpanUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioHomeTitleBarBinding;
import com.jalnetra.michat.feature.search.curr.SearchActivity;

import app.net.AppConfig;
import app.net.HomeAddPopup;

public class HomeTitleBar extends RelativeLayout implements View.OnClickListener {
    private final TioHomeTitleBarBinding binding;
    private HomeAddPopup popupMenu;
    private String title;

    public HomeTitleBar(Context context) {
        this(context, null);
    }

    /**
     * Only constructors that pass through this one hide the refresh button when the add menu is
     * disabled in config; calling the three-argument constructor directly leaves the button
     * visible.
     */
    public HomeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        if (AppConfig.ConfigValues.isAddMenuDisabled()) {//关闭隐藏
            binding.refreshBtn.setVisibility(GONE);
        }
    }

    public HomeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tio_home_title_bar, this, true);

        binding.searchBtn.setOnClickListener(this);
        binding.refreshBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.refreshBtn) {
            showPopupMenu(v);
        } else if (v == binding.searchBtn) {
            SearchActivity.start(v.getContext());
        }
    }

    private void showPopupMenu(View v) {
        // The popup is built once, anchored to the first view passed in, and reused on later
        // clicks.
        if (popupMenu == null) {
            popupMenu = new HomeAddPopup(v);
        }
        popupMenu.showMenu();
    }

    public void setTitle(String title) {
        if (binding == null) return;

        this.title = title;
        // The title is rebuilt as a span sized from the sp_24 dimension, which getDimension
        // returns in pixels and the cast truncates.
        SpanUtils.with(binding.titleView)
                .append(title)
                .setFontSize((int) getResources().getDimension(R.dimen.sp_24))
                .create();
    }

    public void setTitle(int resid) {
        setTitle(getResources().getString(resid));
    }

    public void setAppendTitle(String appendTitle) {//设置附加标题，如果传null则不需要显示
        if (binding == null) return;

        if (appendTitle == null) {
            binding.appendTitle.setVisibility(View.GONE);
        } else {
            binding.appendTitle.setVisibility(View.VISIBLE);
            // For example "5" is shown as "(5)"; null hides the view rather than showing empty
            // brackets.
            binding.appendTitle.setText(String.format("(%s)", appendTitle));
        }
    }

    /**
     * 更改标题开始边距
     *
     * @param startMargin 边距
     */
    public void setTitleStartMargin(int startMargin) {
        if (binding == null) return;

        ViewGroup.LayoutParams oldParams = binding.titleView.getLayoutParams();
        // Returns without change when the title's parent is not a ConstraintLayout, since the
        // constraint fields below exist only there.
        if (!(oldParams instanceof ConstraintLayout.LayoutParams)) {
            return;
        }

        ConstraintLayout.LayoutParams newParams = (ConstraintLayout.LayoutParams) oldParams;
        // 0 is ConstraintLayout's parent id, so the title's start is pinned to the parent;
        // clearing the end constraint and setting bias 0 stop it from being centred, and the inset
        // is written as both start and left margin.
        newParams.startToStart = 0;
        newParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        newParams.horizontalBias = 0f;
        newParams.setMarginStart(startMargin);
        newParams.leftMargin = startMargin;
        binding.titleView.setLayoutParams(newParams);
    }

    public void setConnPill(CharSequence text, int backgroundColor) {
        if (binding == null) return;

        // Null text hides the whole pill; any other text, even empty, shows it.
        if (text == null) {
            binding.connPill.setVisibility(GONE);
        } else {
            // 设置胶囊文本
            binding.connPillText.setText(text);

            // 设置胶囊背景颜色
            Drawable background = binding.connPillBg.getBackground();
            if (background instanceof GradientDrawable) {
                // mutate() gives this view its own drawable state, so the new color does not leak
                // to other views sharing the same background; backgrounds that are not
                // GradientDrawable keep their color.
                GradientDrawable mutate = (GradientDrawable) background.mutate();
                mutate.setColor(backgroundColor);
            }

            // 设置无障碍内容描述
            binding.connPill.setContentDescription(text);

            // 显示胶囊
            binding.connPill.setVisibility(VISIBLE);
        }
    }

    public void setConnPillClickListener(OnClickListener listener) {
        if (binding == null) return;
        binding.connPill.setOnClickListener(listener);
    }

    /**
     * 设置关闭按钮的点击事件
     *
     * @param listener 关闭按钮点击事件监听器
     */
    public void setCloseListener(OnClickListener listener) {
        if (binding == null) return;

        // 设置关闭按钮的颜色和透明度
        binding.closeBtn.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN); // 灰色
        // SRC_IN paints the icon in solid #666666 while keeping its own alpha shape, and 0.85
        // alpha lightens it further.
        binding.closeBtn.setAlpha(0.85f); // 轻微透明
        binding.closeBtn.setVisibility(VISIBLE);
        binding.closeBtn.setContentDescription(getContext().getString(R.string.browser_close));
        binding.closeBtn.setOnClickListener(listener);
    }

    /**
     * 设置刷新按钮的点击事件
     *
     * @param listener 刷新按钮点击事件监听器
     */
    public void setRefreshListener(OnClickListener listener) {
        // dp values become pixels for the current density, truncated by the cast; at density 2.0
        // the icon is 56 px square with 10 px padding and a 24 px end margin.
        final int iconSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                28f,
                getResources().getDisplayMetrics()
        );
        final int iconPaddingPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                getResources().getDisplayMetrics()
        );
        final int iconEndMarginPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                getResources().getDisplayMetrics()
        );
        final ViewGroup.LayoutParams refreshParams = binding.refreshBtn.getLayoutParams();
        refreshParams.width = iconSizePx;
        refreshParams.height = iconSizePx;
        // The end margin applies only when the parent supplies margin-capable layout params; width
        // and height are set either way.
        if (refreshParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) refreshParams).setMarginEnd(iconEndMarginPx);
        }
        binding.refreshBtn.setLayoutParams(refreshParams);
        binding.refreshBtn.setPadding(
                iconPaddingPx,
                iconPaddingPx,
                iconPaddingPx,
                iconPaddingPx
        );
        binding.refreshBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.refreshBtn.setImageResource(R.drawable.ic_browser_refresh);
        // 设置刷新按钮的颜色和透明度
        binding.refreshBtn.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN); // 灰色
        binding.refreshBtn.setAlpha(0.85f); // 轻微透明

        // Makes the button visible even when the constructor hid it because the add menu is
        // disabled.
        binding.refreshBtn.setVisibility(VISIBLE);
        binding.refreshBtn.setContentDescription(getContext().getString(R.string.browser_refresh));
        // Replaces this bar as the button's click listener, so onClick no longer opens the popup
        // for it.
        binding.refreshBtn.setOnClickListener(listener);
    }
}
