/*
 * Sends the logout request as a GET and hands the caller's callback straight to it.
 */
package app.net;

import com.nortanex.httpclient.model.request.LogoutReq;

public class LogoutModelImpl extends LogoutContract.LogoutModel {

    @Override
    public void logout(DataCallback<Void> callback) {
        new LogoutReq().setCancelTag(this).get(callback);
    }
}
