/*
 * Popup base: bind() prepares then shows the window; dismiss() closes it, cancels HTTP requests
 * tagged with this window, then releases resources.
 */
package app.net;

import android.view.View;

abstract class BaseOperWindow extends BasePopup {

    public BaseOperWindow(View anchorView) {
        super(anchorView);
    }

    public void bind() {
        prepare();
        showWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        com.nortanex.httpclient.HttpClient.cancel(this);
        release();
    }
}
