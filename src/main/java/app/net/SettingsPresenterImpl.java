/*
 * Runs the settings screen. bindView fills the version text, wires each row to its screen, dialog
 * or action, and disables the four switches. It then loads the current user so the switches get
 * their starting values before their shared listener is attached. Switch changes go to the server
 * through the model or a direct request, and a failure flips the switch back without firing the
 * listener. An update checker, created on first use, and a logout helper whose confirm dialog both
 * logout buttons open, are both released in onDestroyView.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalnetra.michat.feature.account.safe.AboutActivity;
import com.jalnetra.michat.feature.account.safe.AccountSafeActivity;
import com.jalnetra.michat.feature.account.safe.DisturbActivity;
import com.jalnetra.michat.feature.account.safe.PrivacyActivity;
import com.jalnetra.michat.feature.main.MainActivity;
import com.jalnetra.michat.feature.settings.SettingsActivity;
import com.jalnetra.michat.service.LiveSerice;
import com.jalnetra.michat.util.LanguageHelper;
import com.jalnetra.michat.util.PrefsHelper;
import com.jalnetra.michat.util.UpdateHelper;
import com.jalnetra.michat.yanxun.groupsend.SelectGroupSendActivity;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.listener.CheckedChangeListener;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.db.dao.CurrUserCrud;
import com.nortanex.httpclient.model.request.UpdateRemindReq;
import com.nortanex.httpclient.model.response.SysVersionResp;
import com.nortanex.httpclient.model.response.UserCurrResp;
import com.nortanex.imclient.utils.PackageUtils;

import java.util.Locale;

public class SettingsPresenterImpl extends SettingsContract.SettingsPresenter {
    /**
     * Created lazily by checkUpdate and reused for later taps; null until the first check.
     */
    private UpdateHelper updateChecker;

    public SettingsPresenterImpl(SettingsContract.SettingsView view) {
        super(new SettingsModelImpl(), view);
    }

    @Override
    public void onDestroyView() {
        // Besides the base cleanup, tears down the logout helper and cancels pending update
        // requests; the null check covers screens where no update check ever ran.
        super.onDestroyView();
        lifecycleHelper.onDestroyView();
        if (updateChecker != null)
            updateChecker.cancelRequests();
    }

    /**
     * One listener serves all four switches and tells them apart by identity against the holder's
     * views. It must be attached only after each switch's starting state is set, or setting that
     * state would send server updates.
     */
    private final CompoundButton.OnCheckedChangeListener settingsListener = new CheckedChangeListener() {
        @Override
        public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
            super.onCheckChanged(buttonView, isChecked);

            SettingsActivity.SettingsViews settingsHolder = getView().getSettingsHolder();
            // Without a holder there is nothing to compare the button against, so the change is
            // dropped.
            if (settingsHolder == null) {
                return;
            }

            // Verification and search flags go through the model; the remind flag posts its own
            // request.
            if (buttonView == settingsHolder.verifyAddFriendSwitch) {
                setValidFlag(isChecked, settingsHolder.verifyAddFriendSwitch);
            } else if (buttonView == settingsHolder.searchMeAuthSwitch) {
                setSearchFlag(isChecked, settingsHolder.searchMeAuthSwitch);
            } else if (buttonView == settingsHolder.msgRemindSwitch) {
                setRemindFlag(isChecked, settingsHolder.msgRemindSwitch);
            } else if (buttonView == settingsHolder.msgNoticeSwitch) {
                // The notice switch is stored only in local preferences under msg_notice; turning
                // it on also opens the system notification settings.
                if (isChecked) {
                    PrefsHelper.putBoolean("msg_notice", true);
                    openNotificationSettings();
                } else {
                    PrefsHelper.putBoolean("msg_notice", false);
                }
                // Re-reads the value just written, so the service is started only when the switch
                // was turned on.
                if (PrefsHelper.getBoolean("msg_notice", true)) {
                    LiveSerice.start(buttonView.getContext());
                }
            }
        }
    };

    /**
     * Created with the presenter; both logout buttons and onDestroyView use it.
     */
    private final LogoutPresenter lifecycleHelper = new LogoutPresenter(new LogoutContract.LogoutView() {

    });

    /**
     * Call once the view can return its holder; with no holder nothing is bound and the switches
     * keep their listeners unset.
     */
    public void bindView() {
        final SettingsActivity.SettingsViews settingsHolder = getView().getSettingsHolder();
        if (settingsHolder == null) {
            return;
        }

        // 当前版本
        settingsHolder.versionText.setText(String.format(Locale.getDefault(), "%s", PackageUtils.getVersionName(getView().getHostActivity())));
        // view
        settingsHolder.logoutButton.setOnClickListener(this::onTopItemClick);
        // Both logout buttons open the same confirmation dialog.
        settingsHolder.loginExitButton.setOnClickListener(this::onSecondItemClick);
        settingsHolder.clearHistoryRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a fixed toast; nothing is deleted.
                ToastHelper.show("开发中...");
            }
        });
        settingsHolder.versionRow.setOnClickListener(this::onCheckUpdateClick);
        settingsHolder.noticeRow.setOnClickListener(this::onNotificationClick);
        // A short tap on the version row checks for updates, and a long press shows the build
        // time.
        settingsHolder.versionRow.setOnLongClickListener(this::onBuildTimeLongClick);
        // The four switches stay disabled until the user data arrives; bindSwitches enables them.
        settingsHolder.verifyAddFriendSwitch.setEnabled(false);
        settingsHolder.searchMeAuthSwitch.setEnabled(false);
        settingsHolder.msgRemindSwitch.setEnabled(false);
        settingsHolder.msgNoticeSwitch.setEnabled(false);
        bindSwitches(settingsHolder);

        settingsHolder.groupSendRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectGroupSendActivity.start(getView().getHostActivity());
            }
        });

        settingsHolder.accountSafeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSafeActivity.start(getView().getHostActivity());
            }
        });

        settingsHolder.privacyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyActivity.start(getView().getHostActivity());
            }
        });

        settingsHolder.aboutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.start(getView().getHostActivity());
            }
        });


        settingsHolder.disturbRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisturbActivity.start((Context) getView().getHostActivity());
            }
        });


        settingsHolder.languageSwitchRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();

            }
        });

    }

    private void onTopItemClick(View v) {
        lifecycleHelper.showLogoutConfirm(getView().getHostActivity());
    }

    private void onSecondItemClick(View v) {
        lifecycleHelper.showLogoutConfirm(getView().getHostActivity());
    }

    private void onCheckUpdateClick(View v) {
        checkUpdate();
    }

    private void onNotificationClick(View v) {
        openNotificationSettings();
    }

    /**
     * Returns true, consuming the long press, only when a build time exists; otherwise the press
     * is left unhandled.
     */
    private boolean onBuildTimeLongClick(View v) {
        String outApkTime = getModel().getOutApkTime(v.getContext());
        if (!TextUtils.isEmpty(outApkTime)) {
            ToastHelper.show("打包时间：" + outApkTime);
            return true;
        }
        return false;
    }

    /**
     * Bottom sheet with three languages and cancel. A choice stores the tag through
     * LanguageHelper, then starts MainActivity with FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK.
     */
    public void showLanguageDialog() {

        Dialog dia = new Dialog(getView().getHostActivity(), R.style.BottomDialog);
        View view = LayoutInflater.from(getView().getHostActivity()).inflate(R.layout.tio_language_type_dialog, null);

        view.findViewById(R.id.tv_chinese).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
                // The stored tag takes effect through a fresh MainActivity.
                // FLAG_ACTIVITY_CLEAR_TASK drops every activity already in the task, including
                // this settings screen.
                LanguageHelper.setLanguage(getView().getHostActivity(), "zh-Hans");
                getView().getHostActivity().startActivity(new Intent(getView().getHostActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        view.findViewById(R.id.tv_chinese_traditional).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
                // Same as the option above, storing a different language tag.
                LanguageHelper.setLanguage(getView().getHostActivity(), "zh-Hant");
                getView().getHostActivity().startActivity(new Intent(getView().getHostActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        view.findViewById(R.id.tv_english).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
                // Same as the options above, storing a different language tag.
                LanguageHelper.setLanguage(getView().getHostActivity(), "en");
                getView().getHostActivity().startActivity(new Intent(getView().getHostActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });


        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it, while
        // setCanceledOnTouchOutside(false) keeps such touches from dismissing it.
        dia.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dia.setContentView(view);
        dia.setCanceledOnTouchOutside(false);
        // Read only after setContentView, which gives the view match-parent layout params; a view
        // inflated with no parent has none before that, so reordering would yield null. The width
        // is then set to the full screen width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        view.setLayoutParams(layoutParams);
        dia.getWindow().setGravity(Gravity.BOTTOM);
        dia.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        dia.getWindow().setDimAmount(0f);  //去除背景
        dia.show();
    }

    /**
     * Loads the current user, then for each switch enables it, sets its starting state and only
     * then attaches the shared listener, so that setChecked does not send an update. Only
     * onSuccess is overridden, so nothing here enables the switches when the load fails.
     */
    private void bindSwitches(final SettingsActivity.SettingsViews settingsHolder) {
        getModel().loadUserCurr(new BaseModel.Callback2<UserCurrResp>() {

            @Override
            public void onSuccess(UserCurrResp obj) {
                String mobile = obj.phone;

                // 加好友认证
                boolean agreeAllAuth = obj.fdvalidtype == 1;
                // A server flag counts as on only when it equals 1; for example fdvalidtype 2
                // leaves the switch unchecked.
                settingsHolder.verifyAddFriendSwitch.setEnabled(true);
                settingsHolder.verifyAddFriendSwitch.setChecked(agreeAllAuth);
                settingsHolder.verifyAddFriendSwitch.setOnCheckedChangeListener(settingsListener);

                // 搜索我是否需头验证
                boolean searchflag = obj.searchflag == 1;
                settingsHolder.searchMeAuthSwitch.setEnabled(true);
                settingsHolder.searchMeAuthSwitch.setChecked(searchflag);
                settingsHolder.searchMeAuthSwitch.setOnCheckedChangeListener(settingsListener);

                // 是否开启查看提醒
                boolean remindflag = obj.msgremindflag == 1;
                settingsHolder.msgRemindSwitch.setEnabled(true);
                settingsHolder.msgRemindSwitch.setChecked(remindflag);
                settingsHolder.msgRemindSwitch.setOnCheckedChangeListener(settingsListener);

                // 是否开启消息通知
                boolean msgNotice_isChecked = PrefsHelper.getBoolean("msg_notice", true);
                // Taken from local preferences rather than the server response, and on when never
                // stored.
                settingsHolder.msgNoticeSwitch.setEnabled(true);
                settingsHolder.msgNoticeSwitch.setChecked(msgNotice_isChecked);
                settingsHolder.msgNoticeSwitch.setOnCheckedChangeListener(settingsListener);
            }
        });
    }

    /**
     * Tries this app's notification-channel settings page, passing the channel id from a string
     * resource. Any exception, such as no activity handling the action, falls back to the app's
     * details page.
     */
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            // 这些参数在 android.provider.Settings 文件里固定的取值。
            intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getView().getHostActivity().getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getView().getHostActivity().getString(R.string.new_message_inform));

            // Adds the same package and channel values again under plain string keys, next to the
            // standard extras.
            intent.putExtra("app_package", getView().getHostActivity().getPackageName());
            intent.putExtra("app_uid", getView().getHostActivity().getString(R.string.new_message_inform));

            getView().getHostActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            // 打不开通知设置时，退回到应用详情页
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getView().getHostActivity().getPackageName(), null);
            intent.setData(uri);
            getView().getHostActivity().startActivity(intent);
        }
    }

    /**
     * Builds the UpdateHelper once, bound to the host activity, and issues a new request on every
     * call.
     */
    private void checkUpdate() {
        if (updateChecker == null)
            updateChecker = new UpdateHelper(getView().getHostActivity()) {

                @Override
                public void onUpdateResponse(SysVersionResp resp) {
                    super.onUpdateResponse(resp);
                    // For status 2, a toast of the current_new_version string follows the base
                    // handling.
                    if (resp.getStatus() == 2) {
                        ToastHelper.show(getView().getHostActivity().getString(R.string.current_new_version));
                    }
                }
            };
        updateChecker.requestUpdate();
    }

    /**
     * Sends "1" to turn reminders on and "2" to turn them off, posting the request directly
     * instead of through the model.
     */
    private void setRemindFlag(boolean isChecked, final CheckBox checkBox) {
        final UpdateRemindReq req = new UpdateRemindReq(isChecked ? "1" : "2");
        req.setCancelTag(this);
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void success) {
                try {
                    // On success the value sent is parsed back from the request and stored
                    // locally; a parse or storage error is ignored.
                    CurrUserCrud.setStatus(Integer.parseInt(req.getRemindflag()));
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onDataError(String message) {
                // 恢复之前的状态。
                restoreSwitch(checkBox, !isChecked);
            }
        });
    }

    /**
     * Only failures change anything: onSuccess forwards to an empty onSaved, while onFailure runs
     * the base handling and then reverts the switch.
     */
    private void setSearchFlag(final boolean checked, final CheckBox checkBox) {
        getModel().updateSearchFlag(checked, new BaseModel.Callback2<String>() {
            @Override
            public void onSuccess(String msg) {
                onSaved(msg);
            }

            public void onSaved(String msg) {
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                restoreSwitch(checkBox, !checked);
            }
        });
    }

    /**
     * Same as setSearchFlag, for the friend-verification flag.
     */
    private void setValidFlag(final boolean checked, final CheckBox checkBox) {
        getModel().updateValidFlag(checked, new BaseModel.Callback2<String>() {
            @Override
            public void onSuccess(String msg) {
                onSaved(msg);
            }

            public void onSaved(String msg) {

            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                restoreSwitch(checkBox, !checked);
            }
        });
    }

    /**
     * Puts a switch back without its listener seeing the change, so a failed request is not sent
     * again.
     */
    private void restoreSwitch(CheckBox checkBox, boolean checked) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        // Reattached so that later taps by the user still reach the server.
        checkBox.setOnCheckedChangeListener(settingsListener);
    }
}
