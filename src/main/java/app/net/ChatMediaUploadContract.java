/*
 * The view side only needs the activity that ChatUploadBase.Listener supplies.
 */
package app.net;

/**
 * Contract between the chat media uploader and the screen part that starts the uploads.
 */
public interface ChatMediaUploadContract {

    interface View extends ChatUploadBase.Listener {
    }
}
