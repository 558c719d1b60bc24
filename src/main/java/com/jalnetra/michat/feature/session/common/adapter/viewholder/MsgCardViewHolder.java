package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.imclient.model.body.wx.msg.*;

/**
 * 名片消息：个人或群名片
 */
public class MsgCardViewHolder extends MsgBaseViewHolder {
    private TextView titleView;
    private TextView subtitleView;

    public MsgCardViewHolder(MsgAdapter adapter) {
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
        InnerMsgCard card = obj instanceof InnerMsgCard ? (InnerMsgCard) obj : null;
        title = getContext().getString(card != null && card.cardtype == 2 ? R.string.msg_group_card : R.string.msg_user_card);
        if (card != null) {
            subtitle = card.shareToBizid;
        }
        titleView.setText(title == null ? "" : title);
        subtitleView.setText(subtitle == null ? "" : subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
