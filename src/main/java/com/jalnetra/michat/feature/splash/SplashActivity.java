/*
 * Shows the splash layout and starts loading the server's config. After one second it shows the
 * terms dialog, whose callback routes the user. The two run side by side: routing waits only for
 * the delay and the dialog, not for the config response. The response's values are spread over
 * several static holders.
 */
package com.jalnetra.michat.feature.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.account.AccountEntry;
import com.lanrafen.account.AccountConfig;
import com.lanrafen.account.feature.login.LoginActivity;
import com.nortanex.httpclient.model.request.ConfigReq;
import com.nortanex.wallet.WalletSettings;

import java.util.Map;

import app.net.AppConfig;
import app.net.CurrentUser;
import app.net.DataCallback;
import app.net.ProtectGuideDialog;
import app.net.WalletConfig;
import app.net.WalletPresenter;

/**
 * The launcher screen: shows the app's name and loads the server's config, then sends the user on
 * to login or to the main screen as the stored login says.
 */
public class SplashActivity extends Activity {
    static final long DELAY_MS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_splash_activity);
        loadConfig();
        // the first start asks for the terms' consent (ProtectGuidePrefs) before the user goes on
        new Handler(Looper.getMainLooper()).postDelayed(() -> new ProtectGuideDialog(this, this::route).confirm(), DELAY_MS);
    }

    /** The server's switches and texts, read through AppConfig.ConfigValues and WalletConfig. */
    private void loadConfig() {
        new ConfigReq().get(new DataCallback<Map<String, String>>() {
            @Override
            public void onDataSuccess(Map<String, String> values) {
                AppConfig.ConfigValues.values = values;
                AccountEntry.applyConfig(values);
                WalletConfig.getInstance().setConfigs(values);
                // wallet texts and the two pay-status switches of the channel recharge
                WalletPresenter.walletTipsText = AppConfig.ConfigValues.getWithdrawTipsText();
                WalletPresenter.chargeTipsText = AppConfig.ConfigValues.getChargeTipsText();
                // The null-safe "1".equals turns a switch off when the status is missing or
                // anything but "1".
                WalletSettings.enabled = "1".equals(AppConfig.ConfigValues.getWxpayStatus());
                WalletSettings.visible = "1".equals(AppConfig.ConfigValues.getAlipayStatus());
                WalletSettings.placeholder = AppConfig.ConfigValues.getWithdrawEmptyTip();
            }

            @Override
            public void onDataError(String msg) {
            }
        });
    }

    private void route() {
        // A stored uid above 0 counts as logged in; 0 or less opens login.
        if (CurrentUser.getUid() > 0) {
            AccountConfig.getNavigator().startMainActivity(this);
        } else {
            LoginActivity.start(this);
        }
        // Finishing takes the splash off the back stack, so Back does not return to it.
        finish();
    }
}
