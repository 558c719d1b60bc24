/*
 * Shows a centred notice that a red packet was claimed, with no avatar or name, because
 * isMiddleItem returns true. The text is the raw message content, or the generic red packet label
 * when the content is null.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

/**
 * 领取红包的提示，居中显示
 */
public class MsgReceiveRedPaperViewHolder extends MsgBaseViewHolder {
    private TextView tipView;

    public MsgReceiveRedPaperViewHolder(MsgAdapter adapter) {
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

    /**
     * Returning true also makes the base class hide the time and the selection box and centre the
     * body.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void bindContent(BaseViewHolder holder) {
        String content = getMessage().getContent();
        tipView.setText(content == null ? getContext().getString(R.string.msg_red_paper) : content);
    }
}
