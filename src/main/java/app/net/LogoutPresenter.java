/*
 * Ends a user session. After a confirm dialog and a successful logout request, it clears local
 * user data, disconnects the IM client, drops cookies and reopens the login screen, with each step
 * run on the UI thread. clearLocalSession serves the login flow's wipe case and runs on the main
 * thread, directly when already there. Its wipeOnly flag decides whether only the database tables
 * are cleared, or the in-memory user, IM connection and cookies as well.
 */
package app.net;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.lzy.okgo.request.base.Request;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.login.LoginActivity;
import com.lanrafen.account.widget.ConfirmDialog;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.db.DbManager;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.imclient.ImClient;

public class LogoutPresenter extends LogoutContract.LogoutPresenterBase {

    public LogoutPresenter(LogoutContract.LogoutView logoutView) {
        super(logoutView);
    }

    public void logout(final Activity activity) {
        getModel().logout(new DataCallback<Void>() {
            @Override
            public void onStart(Request<BaseResp<Void>, ? extends Request> request) {
                super.onStart(request);
                // Progress is shown when the request starts and dismissed in onFinish whatever the
                // result. On error the message is only toasted, and local data is kept.
                UploadProgress.show(activity, activity.getString(R.string.logout));
            }

            @Override
            public void onDataSuccess(Void data) {
                clearUserData();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                UploadProgress.dismiss();
            }
        });
    }

    public void showLogoutConfirm(final Activity activity) {
        ConfirmDialog dialog = new ConfirmDialog(new ConfirmDialog.Listener() {
            @Override
            public void onPositiveClick(View v, ConfirmDialog dialog) {
                dialog.dismiss();
                logout(activity);
            }

            @Override
            public void onNegativeClick(View v, ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(activity);
    }

    public static void clearUserData() {
        // Both steps go through ThreadUtils.runOnUiThread in this order, so the data is cleared
        // before the login screen opens.
        clearDataInBackground();
        restartLoginInBackground();
    }

    public static void clearLocalSession(boolean wipeOnly) {
        Runnable task = () -> clearLocalSessionData(wipeOnly);
        if (ThreadUtils.isMainThread()) {
            task.run();
        } else {
            ThreadUtils.runOnUiThread(task);
        }
    }

    private static void clearLocalSessionData(boolean wipeOnly) {
        try {
            // If clearing all tables throws, only the chat link and current-user tables are
            // cleared instead. A second failure is swallowed.
            DbManager.clearAllTables();
        } catch (Exception e) {
            try {
                ChatLinkDao.clearAll();
                DbManager.getDaoSession().getCurrUserTableDao().deleteAll();
            } catch (Exception ignored) {
            }
        }

        // With false, the method ends after the tables are cleared; the in-memory user, IM
        // connection and cookies are left as they are.
        if (!wipeOnly) {
            return;
        }

        try {
            CurrentUser.clear();
        } catch (Exception ignored) {
        }
        ImClient.getInstance().setListener(null);
        ImClient.getInstance().disconnect();
        // The user fields are reset after clear(), so they hold these blank values even when
        // clear() threw.
        CurrentUser.setId(0);
        CurrentUser.setPhone("");
        CurrentUser.setEmail("");
        CurrentUser.setExtData(new Gson().toJson("{}"));
        CookieUtils.clearCookies();
    }

    public static void clearDataInBackground() {
        // Runs at once when called on the main thread; otherwise the clearing is posted to it.
        ThreadUtils.runOnUiThread(() -> clearDataSync());
    }

    private static void clearDataSync() {
        // Unlike clearLocalSessionData, this clears only the chat link and current-user tables,
        // with no fallback on failure.
        ChatLinkDao.clearAll();
        ImClient.getInstance().setListener(null);
        ImClient.getInstance().disconnect();
        CurrentUser.setId(0);
        CurrentUser.setPhone("");
        CurrentUser.setEmail("");
        CurrentUser.setExtData(new Gson().toJson("{}"));
        DbManager.getDaoSession().getCurrUserTableDao().deleteAll();
        // 清除cookie
        CookieUtils.clearCookies();
    }

    public static void restartLoginInBackground() {
        ThreadUtils.runOnUiThread(() -> goToLoginScreen());
    }

    private static void goToLoginScreen() {
        // All activities are finished first, so the login screen, started with the application
        // context, is the only one left.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        // 打开登录页
        LoginActivity.start(com.blankj.utilcode.util.Utils.getApp());
    }
}
