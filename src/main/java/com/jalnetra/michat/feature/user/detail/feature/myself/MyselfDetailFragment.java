/*
 * Shows the signed-in user's own profile page and offers a button that opens a one-to-one chat
 * session for that user id. A UserInfoPresenter is created once the host activity exists and is
 * detached when the view is destroyed. It asks for the profile on every start and pushes the
 * result back through showUserInfo. The layout binding is filled only after onCreateView has run.
 */
package com.jalnetra.michat.feature.user.detail.feature.myself;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioMyselfInfoFragmentBinding;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.jalnetra.michat.util.StringUtils;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.httpclient.model.response.UserInfoResp;

import java.util.Locale;

import app.net.AppConfig;
import app.net.UserInfoContract;
import app.net.UserInfoPresenter;

public class MyselfDetailFragment extends TioFragment implements UserInfoContract.View2 {

    private TioMyselfInfoFragmentBinding binding;
    private UserInfoPresenter presenter;

    /**
     * The id is stored under the "userId" key that getUserId reads back. Build the fragment
     * through this factory, or getArguments() is null and getUserId throws.
     */
    public static TioFragment newInstance(String userId) {
        MyselfDetailFragment fragIms = new MyselfDetailFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragIms.setArguments(args);
        return fragIms;
    }

    @Override
    public String getUserId() {
        return getArguments().getString("userId");
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tio_myself_info_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs before onStart, so the presenter exists by the time onStart calls
        // loadUserInfo. onDestroyView releases it through detachView.
        presenter = new UserInfoPresenter(this);
        presenter.hideLoadingView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so coming back to this page refreshes the profile.
        presenter.loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void hideLoading() {
        // Blanks the three text fields so no earlier text shows until showUserInfo fills them.
        binding.nameText.setText("");
        binding.detailText.setText("");
        binding.footerText.setText("");
        binding.actionButton.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        // Opens the chat with the same id this page was created for.
        P2PSessionActivity.start(getActivity(), getUserId());
    }

    @Override
    public void showUserInfo(UserInfoResp resp) {
        binding.subtitleText.setText("" + getString(R.string.app_name) + getString(R.string.hao) + resp.id);
        binding.avatarView.loadUrl(resp.avatar);
        // In this layout nameText holds the location and detailText holds the nickname. For
        // country "China" and city "Beijing" this shows "China Beijing". A null field appears as
        // "null".
        binding.nameText.setText(String.format(Locale.getDefault(), "%s %s", resp.country, resp.city));
        // Location details are hidden when the map feature is off
        if(!AppConfig.ConfigValues.isBaiduMapOpen()){
            binding.infoContainer.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.GONE);
            binding.firstIcon.setVisibility(View.GONE);
        }
        // A null or empty signature falls back to the string resource.
        binding.footerText.setText(TextUtils.isEmpty(resp.sign) ? getString(R.string.tahaimeiyougexingsin) : resp.sign);
        binding.detailText.setText(StringUtils.toStringOrEmpty((CharSequence) resp.nick));
    }
}
