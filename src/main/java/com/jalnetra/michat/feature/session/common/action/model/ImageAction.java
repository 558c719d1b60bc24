/*
 * Photo album action: a tap opens a picker for up to 12 images or videos with request code 2, and
 * the picked media are shown in a SendImageDialog before anything is sent. The dialog can reopen
 * the picker with request code 7 to add more, and those results go into the open dialog rather
 * than a new one. On send, uploadMedia splits the items into images and videos and chooses the
 * upload route from the caption, compress and split flags. mediaDialog holds the one live dialog,
 * and release dismisses it.
 */
package com.jalnetra.michat.feature.session.common.action.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseUploadAction;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanrafen.jpush.utils.LogUtils;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.androidutils.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.net.MediaEditInterceptor;
import app.net.SelectorStyleHelper;
import app.net.SendImageDialog;

public class ImageAction extends BaseUploadAction {

    /**
     * The currently open dialog, or null; transient keeps it out of any serialized form of the
     * action.
     */
    private transient SendImageDialog mediaDialog;

    public ImageAction() {
        super(
                R.drawable.icon_im_xiangce,
                R.string.photo_album);
    }

    @Override
    public void onClick() {
        openPicker(12, 2);
    }

    /**
     * Does nothing unless isReady. maxSelectNum caps the total picks and videos are capped at 9
     * separately; requestCode tells onActivityResult whether this is a first pick or an add-more
     * pick.
     */
    private void openPicker(int maxSelectNum, int requestCode) {
        if (!isReady()) {
            return;
        }

        PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(com.luck.picture.pictureselector.GlideEngine.createGlideEngine())
                .setSelectorUIStyle(new SelectorStyleHelper(fragment.getContext()).create())
                .setEditMediaInterceptListener(new MediaEditInterceptor(getSandboxPath(), fragment.getContext()))
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(9)
                .setRecyclerAnimationMode(1)
                .isGif(true)
                .isPreviewVideo(true)// 是否可预览视频
                .isWithSelectVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .isFastSlidingSelect(true)
                .isOriginalControl(true)
                .forResult(requestCode);
    }

    /**
     * Returns a Sandbox folder under the app's external files directory, created on first use and
     * ending with a separator, for the media edit interceptor.
     */
    private String getSandboxPath() {
        File externalFilesDir = fragment.getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7: reselect opened from the dialog after exceeding the limit
        boolean isOverLimitReselect = requestCode == 7;
        // Other request codes belong to other handlers and are ignored.
        if (requestCode != 2 && !isOverLimitReselect) return;
        if (data == null) return;

        ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
        LogUtil.debug(String.valueOf(result));
        if (result == null || result.size() == 0) return;
        // Without a host fragment and at least one chat link there is nowhere to send, so the
        // selection is dropped.
        if (fragment == null || fragment.getChatLinkIds() == null || fragment.getChatLinkIds().size() < 1) return;

        List<SendImageDialog.MediaItem> mediaItems = new ArrayList<>();
        boolean isOriginal = false;
        for (LocalMedia localMedia : result) {
            if (localMedia == null) continue;
            // isOriginal becomes true if any single item was picked as original, and that one flag
            // seeds the dialog for the whole batch.
            isOriginal |= localMedia.isOriginal();
            String path = getMediaPath(localMedia);
            if (TextUtils.isEmpty(path)) {
                LogUtil.debug("选中的媒体没有可用路径，已跳过：" + localMedia.getFileName());
                continue;
            }

            LogUtils.warn("kmn图片大小" + new File(path).length() / 1024);
            String mimeType = localMedia.getMimeType();
            boolean isVideo = PictureMimeType.isHasVideo(mimeType);
            // The path's extension decides only when the picker reports no MIME type; an item with
            // an image MIME type stays an image whatever its path.
            if (!isVideo && TextUtils.isEmpty(mimeType) && PathUtil.isVideoUrl(path)) {
                isVideo = true;
            }

            SendImageDialog.MediaItem mediaItem = isVideo
                    ? SendImageDialog.MediaItem.ofVideo(path)
                    : SendImageDialog.MediaItem.ofImage(path);
            mediaItems.add(mediaItem);
        }
        if (mediaItems.isEmpty()) return;

        // An add-more result is appended to the dialog while it is still showing; if that dialog
        // has already closed, the items open a fresh dialog instead.
        if (isOverLimitReselect && mediaDialog != null && mediaDialog.isPickerShowing()) {
            mediaDialog.addImages(mediaItems);
            return;
        }

        showUploadDialog(mediaItems, isOriginal);
    }

    /**
     * Later checks override earlier ones: a compressed path beats everything, an original request
     * beats a crop, and the available path is the fallback when the chosen one is empty. Example:
     * cut and original both set, not compressed, gives the real path.
     */
    private String getMediaPath(LocalMedia media) {
        String imagePath = media.getRealPath();
        if (media.isCut()) {
            imagePath = media.getCutPath();
        }
        if (media.isOriginal()) {
            imagePath = media.getRealPath();
        }
        if (media.isCompressed()) {
            imagePath = media.getCompressPath();
        }
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = media.getAvailablePath();
        }
        return imagePath;
    }

    private void showUploadDialog(List<SendImageDialog.MediaItem> mediaItems, boolean isOriginal) {
        Activity ownerActivity = getActivity();
        // No dialog is shown when the activity is missing or finishing.
        if (ownerActivity == null || ownerActivity.isFinishing()) {
            return;
        }

        // Closes any previous dialog first, so at most one exists at a time.
        dismissUploadDialog();
        // The text currently in the input box is offered as the caption.
        String caption = fragment.getInputText();
        mediaDialog = new SendImageDialog(
                ownerActivity,
                false,
                new SendImageDialog.SendImageListener() {
                    @Override
                    public void onSend(List<SendImageDialog.MediaItem> mediaItems,
                                       String caption,
                                       boolean splitSend,
                                       boolean compress,
                                       boolean isOriginalImage) {
                        uploadMedia(mediaItems, caption, splitSend, compress, isOriginalImage);
                    }

                    @Override
                    public void onAddMore(int remainingCount) {
                        openPicker(remainingCount, 7);
                    }

                    @Override
                    public void onCancel() {
                        // Clears the reference so dismissUploadDialog and the add-more check both
                        // see no open dialog.
                        mediaDialog = null;
                    }
                });
        mediaDialog.showImages(mediaItems, caption, isOriginal);
    }

    private void uploadMedia(List<SendImageDialog.MediaItem> mediaItems,
                             String caption,
                             boolean splitSend,
                             boolean compress,
                             boolean isOriginalImage) {
        if (fragment == null || mediaItems == null || mediaItems.isEmpty()) return;
        List<String> chatLinkIds = fragment.getChatLinkIds();
        List<String> imagePathList = new ArrayList<>();
        List<String> videoPathList = new ArrayList<>();
        for (SendImageDialog.MediaItem mediaItem : mediaItems) {
            if (mediaItem == null || TextUtils.isEmpty(mediaItem.path)) continue;
            if (mediaItem.video) {
                videoPathList.add(mediaItem.path);
            } else {
                imagePathList.add(mediaItem.path);
            }
        }

        // Caption and images go out together only when there is a caption, compress is off and at
        // least one image exists. In every other case a non-empty caption is sent first as its own
        // text message; for example, a caption with only videos gives a separate text, then the
        // videos.
        boolean hasMergedSend = !TextUtils.isEmpty(caption) && !compress && !imagePathList.isEmpty();
        if (!TextUtils.isEmpty(caption) && !hasMergedSend) {
            fragment.sendText(caption);
        }

        if (!imagePathList.isEmpty()) {
            String sendMsg = hasMergedSend ? caption : null;
            String msgId = hasMergedSend ? fragment.getMsgId() : null;
            String bgMsg = hasMergedSend ? fragment.buildBgMsg(caption) : null;
            // With compress on, each image is sent alone through uploadFile and carries no
            // caption.
            if (compress) {
                for (String path : imagePathList) {
                    getUploadPresenter().uploadFile(chatLinkIds, path);
                }
            } else if (splitSend) {
                getUploadPresenter().uploadImages(chatLinkIds, imagePathList, sendMsg, bgMsg, msgId, isOriginalImage);
            } else {
                // Otherwise each image goes alone, and only the first carries the caption, through
                // uploadImages with a one-item copy of the list. Example: three images with a
                // caption give one uploadImages call, then two uploadImage calls.
                for (int i = 0; i < imagePathList.size(); i++) {
                    if (i == 0 && hasMergedSend) {
                        getUploadPresenter().uploadImages(chatLinkIds, new ArrayList<>(imagePathList.subList(0, 1)), sendMsg, bgMsg, msgId, isOriginalImage);
                    } else {
                        getUploadPresenter().uploadImage(chatLinkIds, imagePathList.get(i), isOriginalImage);
                    }
                }
            }
        }

        // Videos are sent one by one after the images and never carry the caption.
        for (String videoPath : videoPathList) {
            getUploadPresenter().uploadVideo(chatLinkIds, videoPath);
        }
        // The input is cleared after sending, including the caption taken from it.
        fragment.clearInput();
    }

    private void dismissUploadDialog() {
        if (mediaDialog == null) {
            return;
        }
        // The field is cleared first; the dialog is then dismissed only while its picker view is
        // still showing.
        SendImageDialog dialog = mediaDialog;
        mediaDialog = null;
        if (dialog.isPickerShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void release() {
        // Closes the open dialog before the base class releases its own state.
        dismissUploadDialog();
        super.release();
    }
}
