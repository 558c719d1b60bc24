/*
 * Screen for sharing into a group, entered through start(), which checks on the server that the
 * group may receive a card and opens the screen only if that check succeeds. The group id travels
 * as the "groupId" intent extra and is handed back through getContent(). A presenter is created in
 * onCreate and driven through the ShareLinkView callbacks below, which set the layout, register
 * the input watcher, add the recent and search-result fragments to one container and switch
 * between them. Those fragments call shareTo() when a row is tapped, and showCardData() opens a
 * confirmation dialog whose button triggers the share.
 */
package com.jalnetra.michat.feature.share.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.ActivityShareGroupBinding;
import com.jalnetra.michat.feature.share.group.feature.recent.RecentFragment;
import com.jalnetra.michat.feature.share.group.feature.result.ResultFragment;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.CheckSendCardReq;

import app.net.DataCallback;
import app.net.ShareTarget;
import app.net.ShareLinkContract;
import app.net.ShareLinkData;
import app.net.ShareLinkPresenterImpl;
import app.net.ShareLinkText;
import app.net.UserCardDialog;

public class ShareGroupActivity extends TioActivity implements ShareLinkContract.ShareLinkView {

    private ActivityShareGroupBinding binding;
    private ShareLinkPresenterImpl presenter;

    private RecentFragment recentFragment;
    private ResultFragment resultFragment;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * The check runs before the activity exists, so the request is cancel-tagged to the calling
     * activity; on error only the message is shown and nothing is launched.
     */
    public static void start(final Activity activity, final String groupId) {
        final CheckSendCardReq req = new CheckSendCardReq(groupId);
        req.setCancelTag(activity);
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void aVoid) {
                launch(activity, groupId);
            }

            @Override
            public void onDataError(String message) {
                ToastHelper.show(message);
            }
        });
    }

    private static void launch(Activity activity, String groupId) {
        final Intent intent = new Intent(activity, ShareGroupActivity.class);
        // The key "groupId" must match the one read in getContent().
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before resetViews() and before any text change, because the
        // watcher registered in showProgress() calls it through this field.
        presenter = new ShareLinkPresenterImpl(this);
        presenter.resetViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_group);
    }

    @Override
    public void showProgress() {
        // Every character change in the input is forwarded to the presenter, which decides between
        // clearContent() and showContent().
        binding.etInput.addTextChangedListener(new com.nortanex.androidutils.listener.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.onContentChanged(s);
            }
        });
    }

    @Override
    public void hideProgress() {
        // Both fragments go into the same frame, so binding must already be set by initViews();
        // clearContent() and showContent() rely on these fields being non-null.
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
    public void showContent(final String content) {
        // The search starts before the result fragment is shown; for example, typing "ab" queries
        // "ab" and swaps the recent list out.
        resultFragment.search(content);
        showFragment(resultFragment);
        hideFragment(recentFragment);
    }

    @Override
    public String getContent() {
        // Returns the group id passed at launch, not the text in the input.
        return getIntent().getStringExtra("groupId");
    }

    @Override
    public void showCardData(ShareLinkData data) {
        final ShareLinkText text = data.text;
        final ShareTarget target = data.target;
        final UserCardDialog dialog = new UserCardDialog(getActivity());
        dialog.titleView.setText("");
        dialog.avatarView.loadUrl(target.avatar);
        // A null target name is shown as an empty string.
        dialog.nameView.setText(StringUtils.null2Length0(target.name));
        dialog.positiveButton.setText("");
        dialog.positiveButton.setOnClickListener(v -> onShareClick(target, text, v));
        dialog.show();
    }

    private void onShareClick(ShareTarget target, ShareLinkText text, View v) {
        // The target carries either a uid or a group id, and both are passed so the presenter gets
        // whichever one is set.
        presenter.shareLink("", target.uid, target.groupId, text.content);
    }

    public void shareTo(ShareTarget target) {
        // Guards against a fragment tapping a row before onCreate has created the presenter.
        if (presenter != null) {
            presenter.sendShareLink(target);
        }
    }
}
