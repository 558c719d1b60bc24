/*
 * Fetches version info for an activity and, when the server reports an update and the update
 * policy allows it, builds an AppUpdate from the response. It then starts an AppUpdater, which
 * shows the dialog from the given layout. UpdateChecker also calls the static showUpdateDialog
 * directly. Instance requests use this helper as their cancel tag, so cancelRequests can drop a
 * request made by requestUpdate that is still in flight.
 */
package com.jalnetra.michat.util;

import androidx.fragment.app.FragmentActivity;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.appupdate.AppUpdater;
import com.nortanex.appupdate.entity.AppUpdate;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.SysVersionReq;
import com.nortanex.httpclient.model.response.SysVersionResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.net.ApiConfig;
import app.net.DataCallback;

public class UpdateHelper {
    private final FragmentActivity activity;

    public UpdateHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void requestUpdate() {
        SysVersionReq sysVersionReq = new SysVersionReq(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        // Tagging the request with this object lets cancelRequests cancel it later.
        sysVersionReq.setCancelTag(this);
        sysVersionReq.post(new DataCallback<SysVersionResp>() {

            @Override
            public void onDataSuccess(SysVersionResp data) {
                onUpdateResponse(data);
            }

            @Override
            public void onDataError(String desc) {
                onUpdateError(desc);
            }
        });
    }

    public void onUpdateResponse(SysVersionResp data) {
        // Only a hasUpdate value of 1 shows anything; showUpdateDialog checks the update policy
        // again.
        if (data.getHasUpdate() == 1) {
            showUpdate(data);
        }
    }

    public void onUpdateError(String desc) {
        ToastHelper.show(desc);
    }

    private void showUpdate(SysVersionResp data) {
        showUpdateDialog(activity, data);
    }

    public static void showUpdateDialog(FragmentActivity activity, SysVersionResp data) {
        if (!UpdatePolicy.isEnabled(activity)) {
            return;
        }
        // Download, line and patch-line paths from the server are passed through
        // ApiConfig.resolveUrl before they reach the updater.
        AppUpdate appUpdate = new AppUpdate.Builder(ApiConfig.resolveUrl(data.getDownloadUrl()))
                .lines(
                        convertLines(data.getDownloadLines()),
                        convertLines(data.getPatchLines()))
                .updateResourceId(R.layout.tio_dialog_update)
                .forceUpdate(data.getForceUpdate() == 1)
                .updateTitle(String.format(Locale.getDefault(), "发现新版本v%s", data.getVersionName()))
                .updateInfo(data.getUpdateInfo())
                .newVersionName(data.getVersionName())
                .patch(
                        data.getPatchUrl(),
                        data.getPatchMd5(),
                        data.getPatchSize(),
                        data.getPatchBaseVersion(),
                        data.getPatchBaseMd5(),
                        data.getPatchNewMd5())
                .build();
        new AppUpdater(activity, appUpdate) {
            @Override
            public void onError(String desc) {
                // Keeps the updater's own error handling, then also shows the message as a toast.
                super.onError(desc);
                ToastHelper.show(desc);
            }
        }.start();
    }

    private static List<String> convertLines(List<String> paths) {
        // Drops null and empty entries; a null or empty input gives null, while a list whose
        // entries are all empty gives an empty list.
        if (paths != null && !paths.isEmpty()) {
            List<String> list = new ArrayList<>(paths.size());
            for (String path : paths) {
                if (path != null && path.length() > 0) {
                    list.add(ApiConfig.resolveUrl(path));
                }
            }
            return list;
        }
        return null;
    }

    public void cancelRequests() {
        HttpClient.cancel(this);
    }
}
