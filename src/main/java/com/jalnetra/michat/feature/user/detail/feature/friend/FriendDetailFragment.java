/*
 * Shows a friend's profile and remarks, and offers messaging, sharing the card, deleting and
 * editing remarks through RemarkPresenter. The presenter is made in onViewCreated and asks for the
 * profile on every onStart, so the page refreshes each time it comes back into view. The answer
 * arrives in showUserInfo, which fills the views and rebuilds the remark. Remark changes come back
 * through showRemark, and closeView ends the host activity.
 */
package com.jalnetra.michat.feature.user.detail.feature.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioFriendInfoFragmentBinding;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.jalnetra.michat.feature.share.friend.ShareFriendActivity;
import com.jalnetra.michat.feature.user.remark.FriendRemark;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.httpclient.model.response.UserInfoResp;

import app.net.RemarkContract;
import app.net.RemarkPresenter;

/**
 * A friend's page: profile, remarks (view and edit), send message, share the card and delete the
 * friend.
 */
public class FriendDetailFragment extends TioFragment implements RemarkContract.View2 {
    private TioFriendInfoFragmentBinding binding;
    private RemarkPresenter presenter;
    private UserInfoResp userInfo;
    private FriendRemark remark = new FriendRemark();

    public static TioFragment newInstance(String userId, boolean forceAddOrDel) {
        FriendDetailFragment fragment = new FriendDetailFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putBoolean("forceAddorDel", forceAddOrDel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getUserId() {
        // The uid comes from the arguments set in newInstance, so the fragment must be created
        // through it; otherwise getArguments is null.
        return getArguments().getString("userId");
    }

    @Override
    public boolean isFriend() {
        // Always true, which tells the presenter through the View2 contract that this page's user
        // is a friend.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tio_friend_info_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new RemarkPresenter(this);
        binding.actionButton.setText(R.string.send_msg);
        binding.actionButton.setOnClickListener(v -> P2PSessionActivity.start(getActivity(), getUserId()));
        binding.shareButton.setOnClickListener(v -> ShareFriendActivity.start(getActivity(), getUserId()));
        binding.deleteButton.setOnClickListener(v -> presenter.deleteFriend(v));
        binding.remarkRow.setOnClickListener(this::onRemarkClick);
        binding.moreButton.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        presenter.onDestroy();
    }

    private void onRemarkClick(View v) {
        // Before the profile has loaded, the dialog gets an empty nick, a null avatar and whatever
        // remark is held so far.
        String nick = userInfo == null ? "" : userInfo.nick;
        String avatar = userInfo == null ? null : userInfo.avatar;
        presenter.showRemarkEditDialog(getActivity(), getUserId(), remark, nick, avatar);
    }

    @Override
    public void showUserInfo(UserInfoResp resp) {
        if (resp == null || binding == null) return;
        // userInfo is set before showRemark runs, so the name line can fall back to the nick
        // straight away.
        userInfo = resp;
        FriendRemark r = new FriendRemark();
        r.remarkname = resp.remarkname;
        r.remarkrealname = resp.remarkrealname;
        r.remarkphone = resp.remarkphone;
        r.remarkemail = resp.remarkemail;
        r.remarkjob = resp.remarkjob;
        r.remarkaddress = resp.remarkaddress;
        r.remarkdesc = resp.remarkdesc;
        showRemark(r);
        binding.avatarView.loadUrl(resp.avatar);
        // The subtitle is the app name, the hao string and the user's id joined with no separator.
        binding.subtitleText.setText(getString(R.string.app_name) + getString(R.string.hao) + resp.id);
        binding.detailText.setText(resp.nick == null ? "" : resp.nick);
        binding.footerText.setText(TextUtils.isEmpty(resp.sign) ? getString(R.string.tahaimeiyougexingsin) : resp.sign);
        // A nodelflag of 1 hides the delete button; any other value shows it.
        binding.deleteButton.setVisibility(resp.nodelflag == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showRemark(FriendRemark remark) {
        // A null remark is replaced by an empty one, so the edit dialog always receives an object.
        this.remark = remark == null ? new FriendRemark() : remark;
        String name = this.remark.remarkname;
        // With no remark name, the title shows the nick: remarkname "" and nick "sam" give "sam",
        // and the remark row shows the remark_empty text. Before userInfo is loaded, the empty
        // name is shown as it is.
        binding.nameText.setText(TextUtils.isEmpty(name) && userInfo != null ? userInfo.nick : name);
        binding.remarkText.setText(TextUtils.isEmpty(name) ? getString(R.string.remark_empty) : name);
    }

    @Override
    public void closeView() {
        if (getActivity() != null) getActivity().finish();
    }
}
