/*
 * Shows a forwarded chat record as a summary row with its title and preview text, and opens the
 * record on tap. The click passes the record's chat mode as a string, its list of message ids and
 * its title to HistoryMsgActivity. A content object of another type gives the generic label and no
 * tap action.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.jalnetra.michat.feature.share.msg.HistoryMsgActivity;
import com.nortanex.imclient.model.body.wx.msg.*;

/**
 * 聊天记录消息：标题和摘要
 */
public class MsgTransHistoryViewHolder extends MsgBaseViewHolder {
    private TextView titleView;
    private TextView subtitleView;

    public MsgTransHistoryViewHolder(MsgAdapter adapter) {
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
        InnerMsgHistory history = obj instanceof InnerMsgHistory ? (InnerMsgHistory) obj : null;
        // A history object with a null title shows an empty title rather than the generic label.
        title = history == null ? getContext().getString(R.string.msg_history) : history.title;
        if (history != null) {
            // A null or empty preview text hides the second line.
            subtitle = history.text;
        }
        titleView.setText(title == null ? "" : title);
        subtitleView.setText(subtitle == null ? "" : subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 点击：查看记录里的各条消息 */
    @Override
    protected void onContentClick(View view) {
        Object obj = getMessage().getContentObj();
        if (obj instanceof InnerMsgHistory) {
            InnerMsgHistory history = (InnerMsgHistory) obj;
            // chatmode is converted with String.valueOf because HistoryMsgActivity takes it as a
            // string.
            HistoryMsgActivity.startActivity(getContext(), String.valueOf(history.chatmode), history.mids, history.title);
        }
    }
}
