/*
 * A Worker holds its config and its host, the listener that supplies the activity. uploadImages
 * and uploadPhoto route to the two abstract upload methods that subclasses implement. detachView
 * drops the host and cancels the requests tagged with the worker, so results arriving afterwards
 * find getHost null.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.HttpClient;

import java.util.List;

/**
 * Base of the chat media uploaders: the host that receives results, and the upload entry points
 * shared by the actions.
 */
public final class ChatUploadBase {

    private ChatUploadBase() {
    }

    /** The screen side of an upload: gives the activity used for dialogs, toasts and compression. */
    public interface Listener {
        Activity getActivity();
    }

    public abstract static class Worker {
        private final UploadConfig config;
        private Listener host;

        protected Worker(UploadConfig config, Listener listener) {
            this.config = config;
            this.host = listener;
        }

        public UploadConfig getConfig() {
            return config;
        }

        /** Null after detachView. */
        public Listener getHost() {
            return host;
        }

        /** Drops the host and cancels the requests this worker tagged. */
        public void detachView() {
            host = null;
            HttpClient.cancel(this);
        }

        public abstract void uploadImage(List<String> keys, String imagePath, boolean isOriginal);

        public abstract void uploadImageText(List<String> keys, List<String> images, String caption,
                                             String sendText, String at, boolean isOriginal);

        /**
         * Without a caption each image is its own message; with one, the images and the caption go
         * in one image-text message, with the members it mentions (bgMsg) as its at.
         */
        public void uploadImages(List<String> keys, List<String> images, String sendMsg, String bgMsg,
                                 String msgId, boolean isOriginal) {
            // A null or empty image list sends nothing, even when a caption is given.
            if (images == null || images.isEmpty()) return;
            if (sendMsg == null || sendMsg.isEmpty()) {
                for (String image : images) {
                    uploadImage(keys, image, isOriginal);
                }
                return;
            }
            // sendMsg is passed as the caption and bgMsg as at, while sendText is null.
            uploadImageText(keys, images, sendMsg, null, bgMsg, isOriginal);
        }

        /** A photo taken with the camera is sent as a compressed image. */
        public void uploadPhoto(List<String> keys, String path) {
            // isOriginal false asks the subclass to send the compressed form.
            uploadImage(keys, path, false);
        }
    }
}
