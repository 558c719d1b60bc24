/*
 * Lets the user pick a recent chat or a search hit as the destination for a card and confirm
 * sending it. The activity is the view half of a presenter pair: onCreate builds
 * ShareFriendPresenter and hands control to it through resetViews. The view callbacks inflate the
 * layout, hook the search box to the presenter and add the recent and result fragments to one
 * container. Typed text goes to presenter.onContentChanged, while clearContent and showContent
 * swap which fragment is visible. A fragment tap comes back through shareTo, and showCardData
 * opens a confirm dialog whose button calls presenter.shareCard.
 */
package com.jalnetra.michat.feature.share.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.ActivityShareFriendBinding;
import com.jalnetra.michat.feature.share.friend.feature.recent.RecentFragment;
import com.jalnetra.michat.feature.share.friend.feature.result.ResultFragment;
import com.nortanex.androidutils.listener.SimpleTextWatcher;
import com.nortanex.androidutils.page.TioActivity;

import app.net.ShareConfirmInfo;
import app.net.ShareSender;
import app.net.ShareTarget;
import app.net.ShareFriendContract;
import app.net.ShareFriendPresenter;
import app.net.UserCardDialog;

/**
 * 消息分享(给朋友)
 *
 */
public class ShareFriendActivity extends TioActivity implements ShareFriendContract.ShareFriendView {

    /**
     * Created in onCreate and detached in onDestroy; shareTo checks it for null before forwarding
     * a tap.
     */
    private ShareFriendPresenter presenter;
    private ActivityShareFriendBinding binding;
    private RecentFragment recentFragment; // 最近聊天
    private ResultFragment resultFragment; // 搜索结果

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * The uid stored under the "friendUid" extra is what getContent later returns to the
     * presenter.
     */
    public static void start(Context context, String friendUid) {
        Intent intent = new Intent(context, ShareFriendActivity.class);
        intent.putExtra("friendUid", friendUid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShareFriendPresenter(this);
        presenter.resetViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_friend);
    }

    @Override
    public void showProgress() {
        // Needs binding from initViews, so initViews must have run first; every text change,
        // including clearing the box, is forwarded unchanged to the presenter.
        binding.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.onContentChanged(s);
            }
        });
    }

    @Override
    public void hideProgress() {
        // 近期聊天
        recentFragment = new RecentFragment();
        // Both fragments are added to the same containerLayout; which one shows is decided later
        // by clearContent and showContent.
        recentFragment.setContainerId(binding.containerLayout.getId());
        addFragment(recentFragment);
        // 搜索结果
        resultFragment = new ResultFragment();
        resultFragment.setContainerId(binding.containerLayout.getId());
        addFragment(resultFragment);
    }

    @Override
    public void clearContent() {
        showFragment(recentFragment);
        hideFragment(resultFragment);
    }

    @Override
    public void showContent(String keyword) {
        // setKeyword also starts the search request in ResultFragment, so results load as the
        // fragment is shown.
        resultFragment.setKeyword(keyword);
        showFragment(resultFragment);
        hideFragment(recentFragment);
    }

    /**
     * Called by RecentFragment and ResultFragment on a tap; the target carries a friend uid or a
     * group id, with the other left null.
     */
    public void shareTo(ShareTarget shareTarget) {
        if (presenter != null) {
            presenter.sendShareCard(shareTarget);
        }
    }

    // ============================================
    // presenter callbacks
    // ============================================

    @Override
    public String getContent() {
        // Hands the uid given to start back to the presenter as the content to share.
        return getIntent().getStringExtra("friendUid");
    }

    @Override
    public void showCardData(final ShareConfirmInfo info) {
        ShareSender sender = info.text;
        final ShareTarget target = info.target;
        UserCardDialog dialog = new UserCardDialog(getActivity());
        // Title and button text are set to empty strings; only the target's avatar and name (null
        // becomes empty) show where the card goes.
        dialog.titleView.setText("");
        dialog.avatarView.loadAvatar(target.avatar);
        dialog.nameView.setText(StringUtils.null2Length0(target.name));
        dialog.positiveButton.setText("");
        // The listener captures this target and sender, so confirming sends to the row that opened
        // the dialog.
        dialog.positiveButton.setOnClickListener(v -> sendShare(target, sender, v));
        dialog.show();
    }

    private void sendShare(final ShareTarget target, final ShareSender sender, View v) {
        // Both uid and groupId are passed; the fragments set one of them and leave the other null.
        presenter.shareCard("", target.uid, target.groupId, sender.content);
    }
}
