/*
 * Implements each edit-info save by building the matching request, tagging it with this model for
 * cancellation, and posting it. An anonymous callback then forwards the outcome to the caller's
 * ResultCallback. Errors always pass the message through unchanged, while success passes either
 * the response string or null depending on the request. Only the remark-name save has a side
 * effect beyond the callback.
 */
package app.net;

import com.nortanex.httpclient.model.request.ModifyGroupNickReq;
import com.nortanex.httpclient.model.request.ModifyIntroReq;
import com.nortanex.httpclient.model.request.ModifyNameReq;
import com.nortanex.httpclient.model.request.ModifyNoticeReq;
import com.nortanex.httpclient.model.request.ModifyRemarkNameReq;
import com.nortanex.httpclient.model.request.UpdateNickReq;
import com.nortanex.httpclient.model.request.UpdateSignReq;

public class ModifyInfoModelImpl extends ModifyInfoContract.ModifyInfoModel {

    @Override
    public void modifyName(String id, String name, final ResultCallback<String> listener) {
        ModifyNameReq req = new ModifyNameReq(id, name);
        req.setCancelTag(this);
        // Adapts the request's DataCallback to the ResultCallback the presenter expects, and hands
        // the response string on as it is.
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                listener.onSuccess(data);
            }

            @Override
            public void onDataError(String msg) {
                listener.onError(msg);
            }
        });
    }

    @Override
    public void modifyIntro(String id, String intro, final ResultCallback<String> listener) {
        // ModifyIntroReq takes the text first and the id second, the reverse of ModifyNameReq, so
        // the argument order here matters.
        ModifyIntroReq req = new ModifyIntroReq(intro, id);
        req.setCancelTag(this);
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void vd) {
                // The response type is Void, so callers always receive null on success.
                listener.onSuccess(null);
            }

            @Override
            public void onDataError(String msg) {
                listener.onError(msg);
            }
        });
    }

    @Override
    public void modifyNotice(String id, String notice, final ResultCallback<String> listener) {
        // Same text-then-id argument order as the intro request.
        ModifyNoticeReq req = new ModifyNoticeReq(notice, id);
        req.setCancelTag(this);
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void vd) {
                listener.onSuccess(null);
            }

            @Override
            public void onDataError(String msg) {
                listener.onError(msg);
            }
        });
    }

    @Override
    public void modifyGroupNick(String id, String nick, final ResultCallback<String> listener) {
        ModifyGroupNickReq req = new ModifyGroupNickReq(id, nick);
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                // The response string is discarded and null is passed on, unlike modifyName, which
                // forwards it.
                listener.onSuccess(null);
            }

            @Override
            public void onDataError(String msg) {
                listener.onError(msg);
            }
        });
    }

    @Override
    public void updateNick(String nickName, ResultCallback<String> listener) {
        // Edits the current user's own nick, so no id is sent. Success reports null because the
        // response is Void.
        UpdateNickReq req = new UpdateNickReq(nickName);
        req.setCancelTag(this);
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void result) {
                listener.onSuccess(null);
            }

            @Override
            public void onDataError(String error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public void updateSign(String signature, ResultCallback<String> listener) {
        UpdateSignReq req = new UpdateSignReq(signature);
        req.setCancelTag(this);
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void result) {
                listener.onSuccess(null);
            }

            @Override
            public void onDataError(String error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public void modifyRemarkName(String userId, String newName, final ResultCallback<String> listener) {
        ModifyRemarkNameReq req = new ModifyRemarkNameReq(userId, newName);
        req.setCancelTag(this);
        // Uses SimpleDataCallback rather than DataCallback, but still overrides both success and
        // error.
        req.post(new SimpleDataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                // Stores the new remark under the user id in AppConfig before notifying the
                // listener, so the value is already in config when the presenter reacts. Nothing
                // is stored on error.
                AppConfig.putConfig(userId, newName);
                listener.onSuccess(data);
            }

            @Override
            public void onDataError(String error) {
                listener.onError(error);
            }
        });
    }
}
