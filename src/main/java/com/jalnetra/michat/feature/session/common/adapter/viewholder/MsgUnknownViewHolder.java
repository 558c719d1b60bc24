/*
 * Shows a centred notice for a message type the app cannot display. The text is always the fixed
 * unknown-message string, whatever the content holds. No avatar, name or time is shown.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

/**
 * 不支持的消息类型，提示升级
 */
public class MsgUnknownViewHolder extends MsgBaseViewHolder {
    private TextView tipView;

    public MsgUnknownViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int contentResId() {
        return R.layout.message_item_tip;
    }

    @Override
    protected void inflateContent() {
        tipView = (TextView) findViewById(R.id.tv_tipText);
    }

    @Override
    protected boolean isMiddleItem() {
        // Centred like the other notices, which also keeps the selection box hidden.
        return true;
    }

    @Override
    protected void bindContent(BaseViewHolder holder) {
        String content = getMessage().getContent();
        tipView.setText(getContext().getString(R.string.msg_unknown));
    }
}
