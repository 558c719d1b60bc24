/*
 * Callbacks for a download: start, a found download URL, finish.
 */
package app.net;

public interface DownloadCallback {

    void onStart();

    void onLineFound(String downloadURL);

    void onFinish();
}
