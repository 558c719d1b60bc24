/*
 * Shows a voice message as a summary row with a fixed title and the clip length, and plays the
 * clip when tapped. bindContent reads the message's content object and fills the two text views
 * that inflateContent found. onContentClick builds a new MediaPlayer for each tap and streams the
 * resolved clip address. Both methods accept a content object of another type: the row then shows
 * only the title, and a tap does nothing.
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
 * 语音消息：时长，点击播放
 */
public class MsgAudioViewHolder extends MsgBaseViewHolder {
    private TextView titleView;
    private TextView subtitleView;

    public MsgAudioViewHolder(MsgAdapter adapter) {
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
        InnerMsgAudio audio = obj instanceof InnerMsgAudio ? (InnerMsgAudio) obj : null;
        title = getContext().getString(R.string.msg_audio);
        if (audio != null) {
            // The length gets a trailing double quote, so 7 seconds reads 7".
            subtitle = audio.seconds + "\"";
        }
        titleView.setText(title == null ? "" : title);
        subtitleView.setText(subtitle == null ? "" : subtitle);
        // With no audio object the subtitle stays null, and hiding it keeps an empty second line
        // from showing under the title.
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onContentClick(View view) {
        Object obj = getMessage().getContentObj();
        if (obj instanceof InnerMsgAudio && ((InnerMsgAudio) obj).url != null) {
            try {
                // Each tap creates its own player. prepareAsync keeps the main thread free, start
                // runs once the player is prepared, and release frees it when playback completes.
                // Any exception thrown while setting it up is caught, and the tap then plays
                // nothing.
                android.media.MediaPlayer player = new android.media.MediaPlayer();
                player.setDataSource(app.net.ApiConfig.resolveUrl(((InnerMsgAudio) obj).url));
                player.setOnCompletionListener(android.media.MediaPlayer::release);
                player.setOnPreparedListener(android.media.MediaPlayer::start);
                player.prepareAsync();
            } catch (Exception ignored) {
            }
        }
    }
}
