/*
 * Shows a user who has sent a friend request, and lets the current user accept it through
 * DealApplyPresenter. The request comes in the arguments as a NonFriendApply and fills the
 * greeting, the name and the remark box at once. The presenter then loads the profile, which
 * overwrites the name and adds the avatar and id. Accepting sends the request id and a remark
 * name.
 */
package com.jalnetra.michat.feature.user.detail.feature.nonfriendapply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.FragmentNonFriendApplyBinding;
import com.jalnetra.michat.feature.user.detail.model.NonFriendApply;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.httpclient.model.response.UserInfoResp;

import app.net.DealApplyContract;
import app.net.DealApplyPresenter;

/**
 * The page of a user who sent the current user a friend request: the applicant, the greeting
 * and a remark name to accept with. Accepting reloads the page as a friend's page.
 */
public class NonFriendApplyFragment extends TioFragment implements DealApplyContract.View2 {
    private FragmentNonFriendApplyBinding binding;
    private DealApplyPresenter presenter;

    public static TioFragment newInstance(String userId, NonFriendApply apply) {
        NonFriendApplyFragment fragment = new NonFriendApplyFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putSerializable("apply", apply);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getUserId() {
        return getArguments().getString("userId");
    }

    private NonFriendApply getApply() {
        // The fragment must be created with newInstance; the cast expects "apply" to hold a
        // NonFriendApply.
        return (NonFriendApply) getArguments().getSerializable("apply");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_non_friend_apply, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DealApplyPresenter(this);
        NonFriendApply apply = getApply();
        binding.greetText.setText(apply.greet);
        binding.nameText.setText(apply.nick);
        // The remark box starts with the applicant's nick, so accepting without typing keeps that
        // nick as the remark.
        binding.remarkInput.setText(apply.nick);
        binding.actionButton.setText(R.string.agree);
        binding.actionButton.setOnClickListener(this::onAcceptClick);
        // The profile loads once per view creation; a null response leaves the request's nick on
        // screen.
        presenter.loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        presenter.onDestroy();
    }

    /**
     * The request is accepted by its id, with the remark name typed (the nick when left empty).
     */
    private void onAcceptClick(View v) {
        // Spaces alone count as empty: "  " becomes "" and falls back to the request's nick, while
        // " work " is sent as "work".
        String remark = binding.remarkInput.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) remark = getApply().nick;
        presenter.acceptApply(getApply().applyId, remark, v);
    }

    @Override
    public void showUserInfo(UserInfoResp resp) {
        if (resp == null || binding == null) return;
        binding.avatarView.loadUrl(resp.avatar);
        binding.nameText.setText(resp.nick);
        binding.subtitleText.setText(getString(R.string.app_name) + getString(R.string.hao) + resp.id);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
