/*
 * Money transfer action, for one-to-one sessions only: a tap fetches the receiver's user info over
 * HTTP and, when data comes back, opens TransAmountActivity with it. Any other host activity gets
 * a toast saying the feature is unsupported, and no request is made.
 */
package com.jalnetra.michat.feature.session.common.action.model;

import com.blankj.utilcode.util.ToastUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseRedPaperAction;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UserInfoReq;
import com.nortanex.httpclient.model.response.UserInfoResp;
import com.nortanex.wallet.feature.trans_amount.TransAmountActivity;

import app.net.GroupInfoCallback;

/**
 * 转账
 */
public class TransAmountAction extends BaseRedPaperAction {

    public TransAmountAction() {
        super(
                R.drawable.icon_im_transfer,
                R.string.trans_amount);
    }

    @Override
    public void onClick() {
        if (activity instanceof P2PSessionActivity) {
            String receiverId = ((P2PSessionActivity) activity).getToUid();
            com.nortanex.httpclient.HttpClient.get(this,
                    new UserInfoReq(receiverId),
                    new GroupInfoCallback<BaseResp<UserInfoResp>>() {
                        @Override
                        public void onSuccess(Response<BaseResp<UserInfoResp>> response) {
                            UserInfoResp result = response.body().getData();
                            // A response without data opens nothing.
                            if (result == null) return;
                            // Reads activity when the response arrives, not at the time of the
                            // tap.
                            TransAmountActivity.start(TransAmountAction.this.activity, result);
                        }
                    });
        } else {
            ToastUtils.showShort("不支持的转账功能");
        }
    }
}
