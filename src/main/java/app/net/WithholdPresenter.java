/*
 * Drives the withdrawal screen. It reads the wallet balance in fen, stores it on CurrentUser and
 * shows it in yuan. For a withdrawal it converts the yuan amount to fen, posts it, and passes the
 * returned client token and menu titles to the WalletPay SDK. The SDK's callback either closes the
 * screen and opens the result page for the returned withdrawal id, or shows the SDK message.
 */
package app.net;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;
import com.nortanex.httpclient.model.response.PayWithholdResp;
import com.nortanex.wallet.feature.withdraw_result.WithdrawResultActivity;

public class WithholdPresenter extends WithholdContract.Presenter {
    public WithholdPresenter(WithholdContract.View view) {
        super(new WithholdModel(), view, false);
    }

    public void loadData() {
        getView().showLoading();
        loadWithholdInfo();
    }

    /**
     * show also sends the balance to showWithholdResult; loadWithholdInfo passes false.
     */
    public void requestWithholdInfo(boolean show) {
        getModel().fetchWalletInfo(new BaseModel.Callback2<PayGetWalletInfoResp>() {
            @Override
            public void onSuccess(PayGetWalletInfoResp data) {
                super.onSuccess(data);
                String withholdAmntFen = String.valueOf(data.getBalance());
                CurrentUser.setWalletBalance(withholdAmntFen);

                String amountYuan = MoneyUtils.formatFenToYuan(withholdAmntFen);
                // An unparsable balance is still stored on CurrentUser, but nothing reaches the
                // view.
                if (amountYuan == null) {
                    return;
                }

                getView().showMessage(amountYuan);

                if (show) getView().showWithholdResult(amountYuan);
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed balance fetch shows nothing beyond what the base callback does.
                super.onFailure(errMsg);
            }
        });
    }

    public void loadWithholdInfo() {
        requestWithholdInfo(false);
    }

    public void startWithhold(String amount) {
        // For example, "12.5" becomes "1250"; an unparsable amount stops here with a toast.
        String fen = MoneyUtils.yuanToFen(amount);
        if (fen == null) {
            ToastHelper.show("金额转换错误");
            return;
        }
        getModel().withhold(new BaseModel.Callback2<PayWithholdResp>() {
            @Override
            public void onSuccess(PayWithholdResp data) {
                super.onSuccess(data);
                startWithholdPay(data, fen);
            }

            @Override
            public void onFailure(String errMsg) {
                super.onFailure(errMsg);
                ToastHelper.show(errMsg);
            }
        }, fen);
    }

    private void startWithholdPay(PayWithholdResp data, String fen) {
        String clientToken = data.getClientToken();
        String menuTitle = data.getMenuTitle();
        String subMenuTitle = data.getSubMenuTitle();
        String withholdId = data.getWithholdId();

        WalletPay walletPay = WalletPay.Companion.getInstance();
        walletPay.init(getView().getActivity());
        // The withdrawal id is captured now because the SDK callback only receives code, status
        // and msg.
        walletPay.setWalletPayCallback((code, status, msg) -> onWithholdResult(withholdId, code, status, msg));
        walletPay.evoke(clientToken, menuTitle, subMenuTitle, AuthType.WITHHOLDING.name());
    }

    private void onWithholdResult(String withholdId, String code, String status, String msg) {
        // PROCESS counts as submitted just like SUCCESS; any other status shows msg.
        if ("SUCCESS".equals(status) || "PROCESS".equals(status)) {
            // 提交成功：关闭当前页面
            getView().finish();
            WithdrawResultActivity.start(getView().getActivity(), withholdId);
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(getView().getActivity());
        } else {
            ToastHelper.show(msg);
        }
    }
}
