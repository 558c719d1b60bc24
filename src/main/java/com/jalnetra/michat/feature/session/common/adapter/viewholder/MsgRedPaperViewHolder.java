package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.imclient.model.body.wx.msg.*;

/**
 * 红包消息：祝福语
 */
public class MsgRedPaperViewHolder extends MsgBaseViewHolder {
    private TextView titleView;
    private TextView subtitleView;

    public MsgRedPaperViewHolder(MsgAdapter adapter) {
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
        InnerMsgRed red = obj instanceof InnerMsgRed ? (InnerMsgRed) obj : null;
        title = red == null || red.remark == null ? getContext().getString(R.string.msg_red_paper) : red.remark;
        subtitle = getContext().getString(R.string.msg_red_paper);
        titleView.setText(title == null ? "" : title);
        subtitleView.setText(subtitle == null ? "" : subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
