/*
 * Loads wallet information into the view. start asks the model for it; success data goes to
 * showWalletInfo, and an error message is shown as a short toast.
 */
package app.net;

import com.blankj.utilcode.util.ToastUtils;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;

public class PayWalletInfoPresenterImpl extends PayWalletInfoContract.PayWalletInfoPresenter {

    public PayWalletInfoPresenterImpl(PayWalletInfoContract.PayWalletInfoView view) {
        super(new PayWalletInfoModelImpl(), view, false);
    }

    public void start() {
        requestWalletInfo();
        // Runs as soon as the request has been issued, not when its result arrives.
        getView().hideLoading();
    }

    public void requestWalletInfo() {
        ((PayWalletInfoContract.PayWalletInfoModel) getModel()).fetchWalletInfo(new BaseModel.Callback2<PayGetWalletInfoResp>() {
            @Override
            public void onSuccess(PayGetWalletInfoResp resp) {
                // Keeps Callback2's base handling ahead of the view update.
                super.onSuccess(resp);
                // UI开始操作
                getView().showWalletInfo(resp);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.showShort(msg);
            }
        });
    }
}
