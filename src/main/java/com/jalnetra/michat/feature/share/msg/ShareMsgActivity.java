/*
 * Forwards one or more messages of a chat to a chosen friend, group or recent chat. The intent
 * carries the chat link id and the message ids joined by commas. ForwardPresenterImpl drives the
 * screen through the ForwardView callbacks, which set the layout, hook up the search box, add the
 * recent and result fragments to one container and swap them as the text changes. A pick from
 * either fragment goes through shareTo to the presenter, which answers in showForwardData; the
 * confirm dialog then calls forward.
 */
package com.jalnetra.michat.feature.share.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.ActivityShareMsgBinding;
import com.jalnetra.michat.feature.share.msg.feature.recent.RecentFragment;
import com.jalnetra.michat.feature.share.msg.feature.result.ResultFragment;
import com.nortanex.androidutils.listener.SimpleTextWatcher;
import com.nortanex.androidutils.page.TioActivity;

import app.net.ForwardContract;
import app.net.ForwardData;
import app.net.ForwardPresenterImpl;
import app.net.ShareInfo;
import app.net.UserCardDialog;

/**
 * 转发消息：从最近的会话或搜索到的好友、群中选一个，确认后转发过去（多条消息合并成一条聊天记录）
 */
public class ShareMsgActivity extends TioActivity implements ForwardContract.ForwardView {
    private ActivityShareMsgBinding binding;
    private ForwardPresenterImpl presenter;
    private RecentFragment recentFragment;
    private ResultFragment resultFragment;

    /**
     * @param chatLinkId 消息所在的会话
     * @param mids       要转发的消息（逗号分隔）
     */
    public static void start(Activity activity, String chatLinkId, String mids) {
        Intent intent = new Intent(activity, ShareMsgActivity.class);
        intent.putExtra("chatLinkId", chatLinkId);
        intent.putExtra("mids", mids);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before any view exists, and binding is set only in initViews. So
        // initViews must run before showProgress, hideProgress or the content callbacks, which all
        // use binding or the fragments.
        presenter = new ForwardPresenterImpl(this);
        presenter.resetViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * 转发到选中的会话：先确认
     */
    public void shareTo(ShareInfo info) {
        presenter.forwardMessage(info);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public String getMessageText() {
        // Counts the ids by splitting on commas: "11,12,13" gives 3 for the format string.
        // String.split drops trailing empty parts, so "11,12," counts 2.
        return getString(R.string.social_forward_count, getIntent().getStringExtra("mids").split(",").length);
    }

    @Override
    public String getMessageTitle() {
        return getString(R.string.social_forward_to);
    }

    @Override
    public void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_msg);
    }

    @Override
    public void showProgress() {
        // Every change of the search text is handed to presenter.onContentChanged; clearContent
        // and showContent below are what swap the two lists.
        binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onContentChanged(s);
            }
        });
    }

    @Override
    public void hideProgress() {
        // Both fragments go into the same container and only one is shown at a time. They must
        // exist before clearContent or showContent runs.
        recentFragment = new RecentFragment();
        recentFragment.setContainerId(binding.frameLayout.getId());
        addFragment(recentFragment);
        resultFragment = new ResultFragment();
        resultFragment.setContainerId(binding.frameLayout.getId());
        addFragment(resultFragment);
    }

    @Override
    public void clearContent() {
        showFragment(recentFragment);
        hideFragment(resultFragment);
    }

    @Override
    public void showContent(String content) {
        // The keyword is set before the fragment is shown, so the result list starts loading the
        // new search as it appears.
        resultFragment.setKeyword(content);
        showFragment(resultFragment);
        hideFragment(recentFragment);
    }

    @Override
    public void showForwardData(ForwardData data, ShareInfo target) {
        UserCardDialog dialog = new UserCardDialog(this);
        dialog.titleView.setText(data.info.messageTitle);
        dialog.avatarView.loadUrl(target.avatar);
        // A null target name shows as empty, and the message text goes on a second line under the
        // name.
        dialog.nameView.setText(StringUtils.null2Length0(target.name) + "\n" + data.info.messageText);
        dialog.positiveButton.setText(R.string.sure);
        // Only the positive button starts the forward, and the dialog is dismissed before it does.
        dialog.positiveButton.setOnClickListener(v -> {
            dialog.dismiss();
            forward(target);
        });
        dialog.show();
    }

    /** 一条消息原样转发；多条合并成一条聊天记录 */
    private void forward(ShareInfo target) {
        String chatLinkId = getIntent().getStringExtra("chatLinkId");
        String mids = getIntent().getStringExtra("mids");
        // A comma means several ids: "11,12" takes forwardMulti and is sent as one merged record,
        // while "11" alone takes forwardSingle. Both pass the target's userId and groupId; for
        // picks from ResultFragment one of the two is null.
        if (mids.contains(",")) {
            presenter.forwardMulti(chatLinkId, mids, target.userId, target.groupId);
        } else {
            presenter.forwardSingle(chatLinkId, mids, target.userId, target.groupId);
        }
    }
}
