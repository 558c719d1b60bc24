/*
 * Fills the me tab from the current-user request, reloads it every time the tab resumes, and keeps
 * the last reply in curr for the avatar click. Requests carry this fragment as cancel tag and are
 * cancelled when its view is destroyed.
 */
package com.jalnetra.michat.feature.home.user;

import android.view.View;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioUserFragmentBinding;
import com.jalnetra.michat.feature.curr.detail.CurrDetailActivity;
import com.jalnetra.michat.feature.main.base.MainTabFragment;
import com.jalnetra.michat.feature.settings.SettingsActivity;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.net.AppConfig;
import app.net.DataCallback;
import app.net.WalletPresenter;

/**
 * Me tab: own avatar, nick and id from the server; rows open the profile editor, the wallet (shown
 * when the server's wallet switch is on) and settings, the avatar the own profile card.
 */
public class UserFragment extends MainTabFragment {
    private TioUserFragmentBinding binding;
    /**
     * Null until the first successful load; until then the avatar click does nothing.
     */
    private UserCurrResp curr;

    @Override
    protected int getLayoutId() {
        return R.layout.tio_user_fragment;
    }

    @Override
    protected void onInitView() {
        // Read here because the base class inflates the layout before it calls onInitView.
        binding = getBinding();
        fitStatusBar(binding.statusBar);
        binding.infoRow.setOnClickListener(v -> CurrDetailActivity.start(getActivity()));
        binding.settingsRow.setOnClickListener(v -> SettingsActivity.start(getActivity()));
        binding.walletRow.setOnClickListener(v -> WalletPresenter.openWalletPage(getActivity()));
        binding.avatarView.setOnClickListener(v -> {
            if (curr != null) UserDetailActivity.start(getActivity(), String.valueOf(curr.id));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // the server's wallet switch, from the config the launcher loaded
        binding.walletRow.setVisibility(AppConfig.ConfigValues.isWalletEnabled() ? View.VISIBLE : View.GONE);
        // Runs on every resume, so the row shows the server's current values after returning from
        // the profile editor or any other screen.
        loadCurr();
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests posted with this fragment as cancel tag, so their replies no longer
        // reach this page.
        HttpClient.cancel(this);
        super.onDestroyView();
    }

    public void loadCurr() {
        new UserCurrReq().setCancelTag(this).post(new DataCallback<UserCurrResp>() {
            @Override
            public void onDataSuccess(UserCurrResp data) {
                showCurr(data);
            }

            @Override
            public void onDataError(String msg) {
            }
        });
    }

    private void showCurr(UserCurrResp data) {
        // The binding check keeps a reply from touching views before onInitView has set them.
        if (data == null || binding == null) return;
        curr = data;
        binding.avatarView.loadUrl(data.avatar);
        binding.nickText.setText(data.nick);
        binding.idText.setText(getString(R.string.hao) + data.id);
    }
}
