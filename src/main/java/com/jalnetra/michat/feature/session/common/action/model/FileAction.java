/*
 * Attachment-file action: a tap opens the file picker from the host fragment. The picked path is
 * uploaded to every chat link of that fragment, as a video when the path looks like a video and as
 * a plain file otherwise.
 */
package com.jalnetra.michat.feature.session.common.action.model;

import android.content.Intent;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseUploadAction;
import com.nortanex.androidutils.util.PathUtil;

import app.net.FilePicker;

/**
 * 文件
 */
public class FileAction extends BaseUploadAction {
    public FileAction() {
        super(
                R.drawable.icon_im_wenjian,
                R.string.file);
    }

    @Override
    public void onClick() {
        FilePicker.open(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = FilePicker.getResultPath(requestCode, resultCode, data);
        // When no path comes back from the picker, nothing is uploaded.
        if (path != null) {
            if (PathUtil.isVideoUrl(path)) {
                getUploadPresenter().uploadVideo(fragment.getChatLinkIds(), path);
            } else {
                getUploadPresenter().uploadFile(fragment.getChatLinkIds(), path);
            }
        }
    }
}
