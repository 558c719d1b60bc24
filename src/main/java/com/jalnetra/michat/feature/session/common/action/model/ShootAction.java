/*
 * Capture action: a tap asks for camera and microphone permission, plus storage below Android 10,
 * and opens ActivityVideoTake with request code 1 once all are granted. The IM client's
 * auto-reconnect is switched off while capture runs and back on when request code 1 returns,
 * whatever the result. Each returned path is uploaded to the fragment's chat links, as a photo for
 * image or GIF paths and as a video otherwise.
 */
package com.jalnetra.michat.feature.session.common.action.model;

import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseUploadAction;
import com.jalnetra.michat.video.ActivityVideoTake;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.androidutils.util.PathUtil;
import com.nortanex.imclient.ImClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄
 */
public class ShootAction extends BaseUploadAction {
    public ShootAction() {
        super(
                R.drawable.icon_im_paishe,
                R.string.shoot);
    }

    @Override
    public void onClick() {
        String[] permissions;
        // Storage is left out from Android 10 (Q) on; the strings are permission group names that
        // PermissionUtils understands.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{"CAMERA", "MICROPHONE"};
        } else {
            permissions = new String[]{"CAMERA", "STORAGE", "MICROPHONE"};
        }
        PermissionUtils.permission(permissions)
                .rationale(ShootAction::allowPermissions)
                .callback(this::onPermissionResult)
                .request();
    }

    /**
     * The rationale handler always asks again, so an earlier plain denial leads straight to a
     * second system prompt.
     */
    private static void allowPermissions(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest callback) {
        callback.again(true);
    }

    private void onPermissionResult(boolean isAllGranted,
                                    List<String> granted,
                                    List<String> permanentDenied,
                                    List<String> denied) {
        if (isAllGranted) {
            Intent intent = new Intent(fragment.getContext(), ActivityVideoTake.class);
            fragment.startActivityForResult(intent, 1);

            // Switched off after capture is launched; onActivityResult switches it back on.
            ImClient.getInstance().setAutoReconnect(false);
        } else {
            // A permanent denial can no longer be prompted, so the app settings screen is opened;
            // a plain denial only shows a toast.
            if (!permanentDenied.isEmpty()) {
                ToastUtils.showShort("相机、录音权限被禁用，请打开权限！");
                PermissionUtils.launchAppDetailsSettings();
            } else {
                ToastUtils.showShort("需要相机和录音权限才能拍摄");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Re-enabled before the null and empty checks, so a cancelled capture still restores
            // reconnecting.
            ImClient.getInstance().setAutoReconnect(true);

            if (data == null) return;
            ArrayList<String> pathList = data.getStringArrayListExtra("VideoPhotosResult");
            if (pathList == null || pathList.size() == 0) return;
            for (String path : pathList) {
                LogUtil.debug(path);
                // Checked for each path; if the fragment or its chat links are gone, the remaining
                // uploads stop.
                if (fragment == null || fragment.getChatLinkIds() == null || fragment.getChatLinkIds().size() < 1) return;
                if (PathUtil.isImageUrl(path) || PathUtil.isGifUrl(path)) {
                    getUploadPresenter().uploadPhoto(fragment.getChatLinkIds(), path);
                } else {
                    getUploadPresenter().uploadVideo(fragment.getChatLinkIds(), path);
                }
            }

        }
    }
}
