/*
 * Receives a file download's lifecycle calls and also writes the response body to
 * destFileDir/destFileName. NetRequests calls saveBody on its download thread and posts the
 * results to the main thread. Subclasses must implement onSuccess and may override the other
 * hooks, which do nothing by default.
 */
package pkg.app.lib.ext.app.sdk.ext.net;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Callback of a file download: the body is written to destFileDir/destFileName, with progress as it
 * goes. All callbacks run on the main thread: onStart, then any onDownloadProgress, then onSuccess or
 * onError, then onFinish.
 */
public abstract class FileDownloadCallback {
    private final String destFileDir;
    private final String destFileName;

    public FileDownloadCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart(Request<File, ? extends Request> request) {
    }

    public void onDownloadProgress(Progress progress) {
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }

    public void onFinish() {
    }

    /**
     * Writes the body to the destination file, reporting each chunk to listener; returns the file.
     * Runs on the download thread.
     */
    File saveBody(String url, ResponseBody body, ProgressListener listener) throws IOException {
        File dir = new File(destFileDir);
        // Fails only when the directory is missing, cannot be made and is still not a directory,
        // which also covers it being created elsewhere in the meantime.
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        // An existing file with the same name is overwritten from the start.
        File file = new File(dir, destFileName);
        // The total is the body's declared length, which OkHttp gives as -1 when the server sends
        // none.
        Progress progress = new Progress(url, body.contentLength());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.add(n);
                // The listener gets the same Progress object after each read of up to 8192 bytes.
                listener.onProgress(progress);
            }
            out.flush();
        }
        return file;
    }

    interface ProgressListener {
        void onProgress(Progress progress);
    }
}
