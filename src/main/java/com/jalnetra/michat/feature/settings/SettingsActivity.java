/*
 * Hosts the settings page and leaves its logic to SettingsPresenterImpl. onCreate inflates the
 * layout and sets the title. It then gathers every row and switch into one SettingsViews holder
 * before the presenter binds them. The presenter can reach the holder through getSettingsHolder
 * and the activity through getHostActivity.
 */
package com.jalnetra.michat.feature.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;

import app.net.SettingsContract;
import app.net.SettingsPresenterImpl;

/**
 * Settings: privacy and notice switches, language, do-not-disturb, account safety, about,
 * version check and logout. The presenter binds the rows held in {@link SettingsViews}.
 */
public class SettingsActivity extends TioActivity implements SettingsContract.SettingsView {

    /**
     * The rows and switches of the settings page.
     */
    public static class SettingsViews {
        /**
         * Public and final, so each view can be read directly from the holder; a view absent from
         * the layout stays null.
         */
        public final TextView versionText;
        public final View logoutButton;
        public final View loginExitButton;
        public final View clearHistoryRow;
        public final View versionRow;
        public final View noticeRow;
        public final CheckBox verifyAddFriendSwitch;
        public final CheckBox searchMeAuthSwitch;
        public final CheckBox msgRemindSwitch;
        public final CheckBox msgNoticeSwitch;
        public final View groupSendRow;
        public final View accountSafeRow;
        public final View privacyRow;
        public final View aboutRow;
        public final View disturbRow;
        public final View languageSwitchRow;

        /**
         * Looks each view up once, so the activity's content view must already be set or the
         * lookups return null.
         */
        public SettingsViews(Activity activity) {
            versionText = activity.findViewById(R.id.tv_version);
            logoutButton = activity.findViewById(R.id.tv_logout);
            loginExitButton = activity.findViewById(R.id.tv_loginExit);
            clearHistoryRow = activity.findViewById(R.id.rl_clearHistory);
            versionRow = activity.findViewById(R.id.rl_version);
            noticeRow = activity.findViewById(R.id.rl_notice);
            verifyAddFriendSwitch = activity.findViewById(R.id.cb_verifyAddFriend);
            searchMeAuthSwitch = activity.findViewById(R.id.cb_searchMe);
            msgRemindSwitch = activity.findViewById(R.id.cb_msgRemind);
            msgNoticeSwitch = activity.findViewById(R.id.cb_msgNotice);
            groupSendRow = activity.findViewById(R.id.rl_groupSend);
            accountSafeRow = activity.findViewById(R.id.rl_accountSafe);
            privacyRow = activity.findViewById(R.id.rl_privacy);
            aboutRow = activity.findViewById(R.id.rl_about);
            disturbRow = activity.findViewById(R.id.rl_disturb);
            languageSwitchRow = activity.findViewById(R.id.rl_language);
        }
    }

    private SettingsViews settingsViews;
    private SettingsPresenterImpl presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // NEW_TASK is added only for a non-Activity context, which has no task of its own.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_settings_activity);
        ((WtTitleBar) findViewById(R.id.titleBar)).setTitle(getString(R.string.settings));
        // Built right after setContentView so the lookups find the inflated views.
        settingsViews = new SettingsViews(this);
        // The listener reads presenter when clicked, not now, so it works even though presenter is
        // assigned only on the next line.
        settingsViews.languageSwitchRow.setOnClickListener(v -> presenter.showLanguageDialog());
        presenter = new SettingsPresenterImpl(this);
        // Runs after the holder is built, so getSettingsHolder already returns a filled holder.
        presenter.bindView();
    }

    @Override
    protected void onDestroy() {
        // The presenter is shut down and detached before super.onDestroy runs.
        presenter.onDestroyView();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public SettingsViews getSettingsHolder() {
        // Returns the holder built in onCreate, or null before onCreate has run.
        return settingsViews;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }
}
