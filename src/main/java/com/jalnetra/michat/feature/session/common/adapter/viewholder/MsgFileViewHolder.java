/*
 * Shows a file message with its name and size, and downloads and then opens the file when tapped.
 * bindContent falls back from the file name to its address, and to a generic label when the
 * content object is not a file. The click path hands the address, name and size to FileDownloader.
 * It needs an Activity context; with any other context the tap is ignored.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.jalnetra.michat.util.FileDownloader;
import com.nortanex.imclient.model.body.wx.msg.*;

/**
 * 文件消息：文件名和大小
 */
public class MsgFileViewHolder extends MsgBaseViewHolder {
    private TextView titleView;
    private TextView subtitleView;

    public MsgFileViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int contentResId() {
        return R.layout.message_item_summary;
    }

    @Override
    protected void inflateContent() {
        titleView = (TextView) findViewById(R.id.tv_summaryTitle);
        subtitleView = (TextView) findViewById(R.id.tv_summarySubtitle);
    }

    @Override
    protected void bindContent(BaseViewHolder holder) {
        Object obj = getMessage().getContentObj();
        String title = null;
        String subtitle = null;
        InnerMsgFile file = obj instanceof InnerMsgFile ? (InnerMsgFile) obj : null;
        // The title is the file name; if the name is null it is the file address, and if there is
        // no file object it is the generic file label.
        title = file == null ? getContext().getString(R.string.msg_file) : (file.filename != null ? file.filename : file.url);
        if (file != null) {
            // Formatter turns the byte count into a short readable size with a unit such as kB or
            // MB. Any file object produces a subtitle, so the second line shows even for size 0.
            subtitle = android.text.format.Formatter.formatShortFileSize(getContext(), file.size);
        }
        titleView.setText(title == null ? "" : title);
        subtitleView.setText(subtitle == null ? "" : subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 点击：下载后打开文件 */
    @Override
    protected void onContentClick(View view) {
        Object obj = getMessage().getContentObj();
        // FileDownloader takes an Activity, so a holder whose context is not an Activity does
        // nothing on tap.
        if (obj instanceof InnerMsgFile && getContext() instanceof Activity) {
            InnerMsgFile file = (InnerMsgFile) obj;
            FileDownloader.downloadAndOpen((Activity) getContext(), file.url, file.filename, file.size);
        }
    }
}
