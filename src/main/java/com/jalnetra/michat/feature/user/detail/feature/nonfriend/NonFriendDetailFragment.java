/*
 * Shows another user's public profile, with an action button that passes the click to a
 * FriendAddPresenter. Two values reach the presenter through fragment arguments: the user id, and
 * whether the user should be added directly. The presenter is created and asked for the profile
 * once the host activity exists. It calls back into showLoading, hideLoading and showUserInfo. It
 * is detached in onDestroyView.
 */
package com.jalnetra.michat.feature.user.detail.feature.nonfriend;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetra.michat.databinding.TioAddFriendFragmentBinding;
import com.jalnetra.michat.util.StringUtils;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.httpclient.model.response.UserInfoResp;

import java.util.Locale;

import app.net.AppConfig;
import app.net.FriendAddContract;
import app.net.FriendAddPresenter;

public class NonFriendDetailFragment extends TioFragment implements FriendAddContract.View2 {

    private TioAddFriendFragmentBinding binding;
    private FriendAddPresenter presenter;

    /**
     * Both values go into the arguments bundle, so they survive fragment re-creation. The getters
     * below read them back by the same keys.
     */
    public static TioFragment newInstance(String userId, boolean isDirectAdd) {
        NonFriendDetailFragment fragment = new NonFriendDetailFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putBoolean("forceAddorDel", isDirectAdd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TioAddFriendFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new FriendAddPresenter(this);
        // The profile is requested once here, not on each start, so returning to this page shows
        // the data already loaded.
        presenter.loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public boolean isDirectAdd() {
        Bundle args = getArguments();
        // Gives false when there are no arguments or the "forceAddorDel" key was never set.
        return args != null && args.getBoolean("forceAddorDel", false);
    }

    @Override
    public String getUserId() {
        Bundle args = getArguments();
        // Gives null rather than throwing when the fragment was built without arguments.
        return args != null ? args.getString("userId", null) : null;
    }

    @Override
    public void showLoading() {
        // Clears the name and detail text while loading. The subtitle, avatar and footer keep
        // their earlier content.
        binding.nameText.setText("");
        binding.detailText.setText("");
    }

    private void onViewClicked(View view) {
        // Hands the clicked view to the presenter, which decides what adding a friend means.
        presenter.addFriend(view);
    }

    @Override
    public void hideLoading() {
        // The button is wired only here, so clicks before hideLoading do nothing.
        binding.actionButton.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void showUserInfo(UserInfoResp resp) {
        // The app's name, then the id label and the id.
        binding.subtitleText.setText("" + getString(R.string.app_name) + getString(com.jalnetra.michat.R.string.hao) + resp.id);
        binding.avatarView.loadUrl(resp.avatar);
        binding.nameText.setText(StringUtils.toStringOrEmpty((CharSequence) resp.nick));
        // Country and city are joined by a space, for example "China Beijing". A null field shows
        // as "null".
        binding.detailText.setText(String.format(Locale.getDefault(), "%s %s", resp.country, resp.city));
        binding.footerText.setText(TextUtils.isEmpty(resp.sign) ? getString(com.jalnetra.michat.R.string.tahaimeiyougexingsin) : resp.sign);
        // Location details are hidden when the map feature is off
        if(!AppConfig.ConfigValues.isBaiduMapOpen()){
            // Here detailText holds the location, so it is the field that gets hidden.
            binding.infoContainer.setVisibility(View.GONE);
            binding.detailText.setVisibility(View.GONE);
            binding.firstIcon.setVisibility(View.GONE);
        }
        binding.nameText.setText(StringUtils.toStringOrEmpty((CharSequence) resp.nick));
    }
}
