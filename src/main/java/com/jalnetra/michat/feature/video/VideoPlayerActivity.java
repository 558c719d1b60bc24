package com.jalnetra.michat.feature.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;

import app.net.VideoContract;
import app.net.VideoPresenter;

/**
 * 视频播放页：播放聊天里的视频，长按可保存或转发给好友（VideoPresenter）
 */
public class VideoPlayerActivity extends TioActivity implements VideoContract.View2 {

    private VideoPresenter presenter;

    /**
     * @param chatLinkId 视频消息所在会话，转发时用
     * @param mid        视频消息 id，转发时用
     */
    public static void start(Context context, String url, String chatLinkId, String mid) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("chatLinkId", chatLinkId);
        intent.putExtra("mid", mid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.tio_video_player_activity);
        presenter = new VideoPresenter(this);
        Intent intent = getIntent();
        presenter.play(findViewById(R.id.video_player), intent.getStringExtra("url"),
                intent.getStringExtra("chatLinkId"), intent.getStringExtra("mid"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onBackPressed() {
        if (!presenter.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
