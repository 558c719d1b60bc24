/*
 * Chat screen title bar that reads its title and background color from XML attributes, inflates a
 * bound layout, and wires long-press on the title to copy it and the back button to finish the
 * hosting Activity. A status line shows either an online/offline text kept in three fields or a
 * custom status text; the custom one wins while visible, and updateStatusView re-applies that rule
 * whenever either side changes. The more and search buttons are handed out through getters for the
 * screen to configure.
 */
package com.jalnetra.michat.widget.titlebar;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TitlebarSessionBinding;
import com.jalnetra.michat.util.StringUtils;
import com.nortanex.androidutils.widget.ToastHelper;

/**
 * 聊天界面自定义标题栏
 */
public class SessionTitleBar extends RelativeLayout {
    private final String title;
    private final int backgroundColor;
    private final TitlebarSessionBinding binding;
    private boolean showStatus = false;
    private boolean online = false;
    private String statusText = "";

    public SessionTitleBar(Context context) {
        this(context, null);
    }

    public SessionTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SessionTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // obtainStyledAttributes returns a pooled array, which must be recycled once the two
        // values are read.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SessionTitleBar);
        // 索引1：标题，索引0：背景色
        this.title = arr.getString(1);
        // Without a background attribute the bar falls back to white.
        this.backgroundColor = arr.getColor(0, Color.WHITE);
        arr.recycle();

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.titlebar_session, this, true);

        // Reset runs before setupView so the title from XML is applied after the reset clears the
        // text, not wiped by it.
        resetViews();
        setupView();
    }

    private void setupView() {
        setBackgroundColor(backgroundColor);

        if (title != null) {
            setTitle(title);
        }

        binding.title.setOnLongClickListener(this::copyNickOnLongClick);

        binding.backBtn.setOnClickListener(this::finishOnClick);
    }

    private boolean copyNickOnLongClick(View v) {
        CharSequence text = binding.title.getText();
        // Returning false for an empty title leaves the long press unconsumed; otherwise the title
        // is copied under the clip label "nick".
        if (text == null || text.length() == 0) return false;

        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) return false;

        cmb.setPrimaryClip(ClipData.newPlainText("nick", text));
        ToastHelper.show(getContext().getString(R.string.copy_success));
        return true;
    }

    private void finishOnClick(View v) {
        Context context = getContext();
        // Finishes only when the view's context is itself an Activity; with any other context the
        // back button does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    //region == 显示 ==

    private void resetViews() {
        binding.backBtn.setVisibility(VISIBLE);
        binding.moreBtn.setVisibility(VISIBLE);
        binding.title.setText(""); // title
        binding.subtitle.setText(""); // subtitle
    }

    // 显示自定义状态
    public void setStatusText(CharSequence status) {
        // A custom status hides the online text and shows the icon; setStatus calls made meanwhile
        // only update the stored values and text.
        binding.customStatus.setText(status);
        binding.customStatus.setVisibility(VISIBLE);

        binding.onlineStatus.setVisibility(GONE);
        binding.statusIcon.setVisibility(VISIBLE);
    }

    // 清除自定义状态
    public void clearStatus() {
        binding.customStatus.setVisibility(GONE);
        binding.customStatus.setText("");

        // For example, after setStatus(true, false, "away") and then setStatusText("busy"),
        // clearing brings back the gray "away" line.
        updateStatusView();
    }

    // 设置状态（在线or离线信息）
    public void setStatus(boolean showStatus, boolean online, String statusText) {
        this.showStatus = showStatus;
        this.online = online;
        this.statusText = statusText;
        updateStatusView();
    }

    // 更新状态显示View
    private void updateStatusView() {
        if (showStatus) {
            if (online) {
                binding.onlineStatus.setText(getContext().getString(R.string.zaixian));
                binding.onlineStatus.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                binding.onlineStatus.setText(statusText);
                binding.onlineStatus.setTextColor(getResources().getColor(R.color.gray_999999));
            }
        }
        // Checked after the text update, so the stored online/offline text stays current even
        // while a custom status keeps it hidden.
        if (binding.customStatus.getVisibility() == VISIBLE) {
            binding.onlineStatus.setVisibility(GONE);
            binding.statusIcon.setVisibility(VISIBLE);
        } else {
            // With no custom status, the icon follows showStatus together with the text.
            binding.onlineStatus.setVisibility(showStatus ? VISIBLE : GONE);
            binding.statusIcon.setVisibility(showStatus ? VISIBLE : GONE);
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(CharSequence title) {
        if (binding == null) return;

        binding.title.setText(StringUtils.toStringOrEmpty(title));
    }

    public void setTitle(int resid) {
        setTitle(getResources().getString(resid));
    }

    /**
     * 设置副标题
     *
     * @param subTitle 副标题
     */
    public void setSubtitle(CharSequence subTitle) {
        if (binding == null) return;

        binding.subtitle.setText(StringUtils.toStringOrEmpty(subTitle));
    }

    public void setSubtitle(int resid) {
        setSubtitle(getResources().getString(resid));
    }
    //endregion

    //region == get ==

    /**
     * 获取更多按钮
     *
     * @return 更多按钮
     */
    public ImageView getMoreBtn() {
        return binding != null ? binding.moreBtn : null;
    }

    /**
     * 获取搜索按钮
     */
    public ImageView getSearchBtn() {
        return binding != null ? binding.searchBtn : null;
    }
    //endregion
}
