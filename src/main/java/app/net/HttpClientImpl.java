/*
 * HttpClient implementation built on HttpUtils. get and form post turn the parameters into a
 * string map, while JSON mode serialises them with fastjson into one request body. Each request's
 * outcome goes to the ResultCallback as raw response text or as an exception. download saves into
 * destDir under fileName and reports start, progress, the file or the failure. Only download sets
 * a tag (its URL), and cancel forwards a tag to HttpUtils cancelTag.
 */
package app.net;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 描述：基于 HttpUtils 的网络请求实现
 */

public class HttpClientImpl implements HttpClient {

    /**
     * Fixed at construction; the no-argument constructor passes false, which means form posts.
     */
    private boolean jsonBody;

    public HttpClientImpl() {
        this(false);
    }

    public HttpClientImpl(boolean jsonBody) {
        this.jsonBody = jsonBody;
    }

    @Override
    public void get(final String url, Map<String, Object> params, final ResultCallback callback) {
        ((GetRequestBuilder) HttpUtils.get()
                .url(url))
                .params(toStringParams(params))
                .build()
                .execute(new TextCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, int id) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onResponse(String _response, int id) {
                        callback.onSuccess(_response);
                    }
                });
    }

    @Override
    public void post(final String url, Map<String, Object> params, final ResultCallback callback) {
        // When jsonBody is true, the whole map becomes one JSON object, and values keep their JSON
        // types instead of being turned into strings; for example, a map with page=1 gives
        // {"page":1}.
        if (jsonBody) {
            HttpUtils.postString()
                    .url(url)
                    .content(JSON.toJSONString(params))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new TextCallback() {
                        @Override
                        public void onError(final Call call, final Exception e, int id) {
                            callback.onFailure(e);
                        }

                        @Override
                        public void onResponse(String _response, int id) {
                            callback.onSuccess(_response);
                        }
                    });
        } else {
            ((PostFormRequestBuilder) HttpUtils.post()
                    .url(url))
                    .params(toStringParams(params))
                    .build()
                    .execute(new TextCallback() {
                        @Override
                        public void onError(final Call call, final Exception e, int id) {
                            callback.onFailure(e);
                        }

                        @Override
                        public void onResponse(String _response, int id) {
                            callback.onSuccess(_response);
                        }
                    });
        }
    }

    @Override
    public void download(String url, String destDir, String fileName, DownloadCallback callback) {
        HttpUtils.get()
                .url(url)
                .tag(url)
                .build()
                .execute(new FileDownloadCallback(destDir, fileName) {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // onStart fires after the base onBefore, so the caller sees the start
                        // before any progress.
                        callback.onStart();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress and total are passed to the caller unchanged.
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        callback.onSuccess(file);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailure(e);
                    }
                });
    }

    @Override
    public void cancel(String tag) {
        // Cancels by tag; get and post set no tag here, so only downloads can be matched, by their
        // URL.
        HttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Map<String, Object>ToMap<String, String>
     */
    private Map<String, String> toStringParams(Map<String, Object> params) {
        // A TreeMap sorts the keys, so parameters go out in key order; for example, {b=2, a=1}
        // becomes a=1 then b=2.
        Map<String, String> stringParams = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is turned into a string with toString, so a null value or a null params
            // map throws NullPointerException.
            stringParams.put(entry.getKey(), entry.getValue().toString());
        }
        return stringParams;
    }

}
