/*
 * Shows a red packet message with its greeting as the title and a fixed red packet label beneath
 * it, and opens the open-packet dialog on tap. bindContent and onContentClick each check the
 * content type themselves. The dialog receives the packet's serial number, the sender's name and
 * avatar from the message, and the greeting.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.imclient.model.body.wx.msg.*;
import com.nortanex.wallet.widget.OpenRedPaperDialog;

/**
 * 红包消息：祝福语，点击打开拆红包框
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
        // A missing packet or a null remark shows the generic label as the title, so both lines
        // can read the same.
        title = red == null || red.remark == null ? getContext().getString(R.string.msg_red_paper) : red.remark;
        // The subtitle is always the label, so it is hidden only if that string resource is empty.
        subtitle = getContext().getString(R.string.msg_red_paper);
        titleView.setText(title == null ? "" : title);
        subtitleView.setText(subtitle == null ? "" : subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 点开红包：先查红包状态，可拆时拆开领取 */
    @Override
    protected void onContentClick(View view) {
        Object obj = getMessage().getContentObj();
        // Uses the tapped view's context and requires it to be an Activity, because the dialog is
        // built on one; with any other context the tap does nothing.
        if (obj instanceof InnerMsgRed && view.getContext() instanceof Activity) {
            InnerMsgRed red = (InnerMsgRed) obj;
            new OpenRedPaperDialog((Activity) view.getContext(), red.serialNumber, getMessage().getName(),
                    getMessage().getAvatar(), red.remark).show();
        }
    }
}
