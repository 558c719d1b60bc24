/*
 * Shows a call record as a summary row. The title names a video or voice call, and the subtitle
 * gives the talk time as minutes and seconds. Only binding is done here, so a tap falls through to
 * the base class, which does nothing for the content.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.imclient.model.body.wx.msg.*;

/**
 * 音视频通话记录：通话类型和时长
 */
public class MsgCallViewHolder extends MsgBaseViewHolder {
    private TextView titleView;
    private TextView subtitleView;

    public MsgCallViewHolder(MsgAdapter adapter) {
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
        InnerMsgCall call = obj instanceof InnerMsgCall ? (InnerMsgCall) obj : null;
        // calltype 1 selects the video label; every other value, and a missing call object, gets
        // the voice label.
        title = getContext().getString(call != null && call.calltype == 1 ? R.string.msg_call_video : R.string.msg_call_audio);
        // A length of zero or less leaves the subtitle null, so only the call type is shown.
        if (call != null && call.seconds > 0) {
            // Locale.ROOT keeps ASCII digits in any locale. 125 seconds gives 02:05, and minutes
            // are not capped at 59, so 3725 seconds gives 62:05.
            subtitle = String.format(java.util.Locale.ROOT, "%02d:%02d", call.seconds / 60, call.seconds % 60);
        }
        titleView.setText(title == null ? "" : title);
        subtitleView.setText(subtitle == null ? "" : subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
