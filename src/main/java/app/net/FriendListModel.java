/*
 * Model for FriendListContract2. It posts a MailListReq with the keyword and hands the fd friend
 * list, or a failure message, to the Callback2. GroupSendSelectPresenter uses it as its model.
 */
package app.net;

import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

public class FriendListModel extends FriendListContract2.Model {

    @Override
    public void fetchFriends(String keyword, final Callback2<List<MailListResp.Friend>> callback) {
        // "1" is passed unchanged as the first request argument, and the search keyword is the
        // second.
        MailListReq mailListReq = new MailListReq("1", keyword);
        com.nortanex.httpclient.HttpClient.post(this, mailListReq,
                new GroupInfoCallback<BaseResp<MailListResp>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResp<MailListResp>> response) {
                        BaseResp<MailListResp> mailListResp = response.body();
                        MailListResp data = mailListResp.getData();
                        // Both data and data.fd must be non-null for success. An empty list is
                        // still delivered through onSuccess, while a null list reports getMsg as
                        // the failure.
                        if (data != null && data.fd != null) {
                            callback.onSuccess(data.fd);
                        } else {
                            callback.onFailure(mailListResp.getMsg());
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<BaseResp<MailListResp>> response) {
                        // super.onError runs before the callback receives the exception's message.
                        super.onError(response);
                        callback.onFailure(response.getException().getMessage());
                    }

                });
    }
}
