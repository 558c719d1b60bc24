/*
 * Base for upload actions that acts as the view of a ChatMediaUploader and reaches its activity
 * through a SessionFragment, which callers assign before use. The uploader and the permission
 * helper are each created lazily on first request and then reused. release clears the fragment,
 * detaches and drops the uploader, and drops the helper, so a later getter call builds fresh ones.
 */
package com.jalnetra.michat.feature.session.common.action.model.base;

import android.app.Activity;
import android.content.Intent;

import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.lanrafen.jpush.utils.LogUtils;

import app.net.ChatMediaUploadContract;
import app.net.ChatMediaUploader;
import app.net.PermissionHelper;

public abstract class BaseUploadAction extends BaseAction implements ChatMediaUploadContract.View {
    public transient SessionFragment fragment;
    private transient ChatMediaUploader uploadPresenter;
    private PermissionHelper permissionHelper;

    public BaseUploadAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    public boolean isReady() {
        // The field is copied to a local so all three checks test the same fragment.
        SessionFragment tmpFragment = this.fragment;
        return tmpFragment != null && tmpFragment.isAdded() && tmpFragment.getActivity() != null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public ChatMediaUploader getUploadPresenter() {
        if (this.uploadPresenter == null) {
            this.uploadPresenter = new ChatMediaUploader(this);
        }
        return this.uploadPresenter;
    }

    public PermissionHelper getPermissionHelper() {
        if (this.permissionHelper == null) {
            // The helper is bound to whatever fragment is set at its first request, so assign
            // fragment before calling this.
            this.permissionHelper = new PermissionHelper(this.fragment);
        }
        return this.permissionHelper;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded only if the helper was ever created; otherwise they are ignored.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void release() {
        LogUtils.debug("xyz===release");
        fragment = null;
        if (uploadPresenter != null) {
            uploadPresenter.detachView();
            uploadPresenter = null;
        }
        permissionHelper = null;
    }

    @Override
    public Activity getActivity() {
        // Returns null when no fragment is set, for example after release.
        SessionFragment tmpFragment = fragment;
        if (tmpFragment != null)
            return tmpFragment.getActivity();
        return null;
    }
}
