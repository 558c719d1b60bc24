/*
 * Runs plain GET downloads on one shared OkHttpClient and brings their results back to the main
 * thread. get builds a GetRequest, and execute calls onStart, enqueues the call and writes the
 * body through FileDownloadCallback.saveBody on OkHttp's thread. It throttles progress reports and
 * posts a success or an error, each followed by onFinish, through the main-thread Handler.
 */
package pkg.app.lib.ext.app.sdk.ext.net;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Plain HTTP requests on OkHttp, built like the app's other requests; execute runs them off the main
 * thread and calls back on it.
 */
public class NetRequests {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static class GetRequest extends Request<File, GetRequest> {

        GetRequest(String url) {
            super("GET", url);
        }

        /** Downloads the url into the callback's file. */
        public void execute(final FileDownloadCallback callback) {
            // onStart, and the error for a malformed url, run at once on the calling thread,
            // before any network work.
            callback.onStart(this);
            okhttp3.Request request;
            try {
                request = new okhttp3.Request.Builder().url(getUrl()).get().build();
            } catch (IllegalArgumentException e) {
                callback.onError(Response.<File>error(false, null, null, e));
                callback.onFinish();
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                // Holds the time of the last posted progress report, kept per call because each
                // execute creates its own Callback.
                private long lastReport;

                @Override
                public void onFailure(Call call, IOException e) {
                    post(callback, Response.<File>error(false, call, null, e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    try {
                        // A non-2xx code or a missing body becomes an error carrying the code,
                        // such as HTTP 404, and nothing is written.
                        if (!response.isSuccessful() || response.body() == null) {
                            post(callback, Response.<File>error(false, call, response,
                                    new IOException("HTTP " + response.code())));
                            return;
                        }
                        File file = callback.saveBody(getUrl(), response.body(), new FileDownloadCallback.ProgressListener() {
                            @Override
                            public void onProgress(final Progress progress) {
                                long now = System.currentTimeMillis();
                                // A report counts as done only when the size is known and has been
                                // reached, so with an unknown size no final report is forced.
                                boolean done = progress.totalSize > 0 && progress.currentSize >= progress.totalSize;
                                // At most about five reports a second, and always the last one.
                                if (now - lastReport < 200 && !done) return;
                                // For example, with reports at 0 ms and 150 ms the second is
                                // dropped, and one at 210 ms is posted.
                                lastReport = now;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onDownloadProgress(progress);
                                    }
                                });
                            }
                        });
                        post(callback, Response.success(false, file, call, response));
                    } catch (IOException e) {
                        post(callback, Response.<File>error(false, call, response, e));
                    } finally {
                        // Closing in finally releases the response whether saving succeeded,
                        // failed or the status was an error.
                        response.close();
                    }
                }
            });
        }

        private static void post(final FileDownloadCallback callback, final Response<File> response) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // Success or error is decided only by whether the Response carries an
                    // exception, and onFinish follows either one.
                    if (response.getException() == null) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                    callback.onFinish();
                }
            });
        }
    }
}
