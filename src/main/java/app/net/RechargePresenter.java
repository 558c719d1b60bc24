/*
 * Drives a recharge. The entered yuan amount is turned into fen and sent through RechargeModel,
 * and the returned client token and menu titles are handed to the WalletPay SDK. The SDK's result
 * callback then either closes the screen and opens the result page for the order, or shows the
 * SDK's message.
 */
package app.net;

import com.blankj.utilcode.util.ToastUtils;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.PayRechargeResp;
import com.nortanex.wallet.feature.recharge_result.RechargeResultActivity;

public class RechargePresenter extends PayRechargeContract.PayRechargePresenter {

    public RechargePresenter(PayRechargeContract.PayRechargeView view) {
        super(new RechargeModel(), view, false);
    }

    public void loadData() {
        getView().hideLoading();
    }

    public void submitRecharge(String amount) {
        // A null here means yuanToFen could not parse the text, so nothing is sent to the server.
        String fen = MoneyUtils.yuanToFen(amount);
        if (fen == null) {
            ToastHelper.show("金额格式化错误");
            return;
        }

        getModel().fetchRecharge(fen, new BaseModel.Callback2<PayRechargeResp>() {
            @Override
            public void onSuccess(PayRechargeResp data) {
                super.onSuccess(data);
                startPay(data);
            }

            @Override
            public void onFailure(String errMsg) {
                super.onFailure(errMsg);
                ToastUtils.showShort(errMsg);
            }
        });
    }

    private void startPay(PayRechargeResp data) {
        String clientToken = data.getClientToken();
        String menuTitle = data.getMenuTitle();
        String subMenuTitle = data.getSubMenuTitle();

        WalletPay walletPay = WalletPay.Companion.getInstance();
        walletPay.init(getView().getActivity());
        // The lambda keeps the response, so the order id is still at hand when the SDK reports
        // back.
        walletPay.setWalletPayCallback((code, status, msg) -> onPayResult(data, code, status, msg));
        walletPay.evoke(clientToken, menuTitle, subMenuTitle, AuthType.RECHARGE.name());
    }

    private void onPayResult(PayRechargeResp data, String code, String status, String msg) {
        // Both SUCCESS and PROCESS count as submitted; any other status, including null, just
        // shows msg.
        if ("SUCCESS".equals(status) || "PROCESS".equals(status)) {
            // 提交成功：关闭当前页面
            getView().finish();
            RechargeResultActivity.start(getView().getActivity(), data.getOrderId());
        } else {
            ToastHelper.show(msg);
        }
    }
}
