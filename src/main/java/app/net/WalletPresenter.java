/*
 * Runs the wallet screen. It fetches wallet info, stores the balance and the opened flag on
 * CurrentUser, and shows the balance in yuan; when the error text says no account is opened, it
 * prompts once to open one. It also fetches a client token for a chosen auth type and hands it to
 * the WalletPay SDK. A static entry opens WalletActivity with the two tip texts held in static
 * fields.
 */
package app.net;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.PayGetClientTokenResp;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.WalletSettings;
import com.nortanex.wallet.feature.open.OpenWalletActivity;
import com.nortanex.wallet.feature.wallet.WalletActivity;
import com.nortanex.wallet.widget.keyboard.OnOpenResultListener;
import com.nortanex.wallet.widget.keyboard.PayPasswordDialogs;

public class WalletPresenter extends WalletContract.Presenter {

    /**
     * Fetched lazily on the first recharge and kept for later ones; init is still called each time
     * with the current activity.
     */
    private WalletPay walletPay;
    /**
     * Static so openWalletPage can attach the tips without a presenter instance; the launcher sets
     * them from the server's config.
     */
    public static String walletTipsText;
    public static String chargeTipsText;

    public WalletPresenter(WalletContract.View view) {
        super(new WalletModel(), view, false);
    }

    /**
     * Tip fields that are still null go into the intent as null extras.
     */
    public static void openWalletPage(Activity context) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("walletTipsText", walletTipsText);
        intent.putExtra("chargeTipsText", chargeTipsText);
        context.startActivity(intent);
    }

    public void loadData() {
        getView().showLoading();
        loadWalletInfo();
    }

    public void reloadWalletInfo() {
        requestWalletInfo(true);
    }

    public void loadWalletInfo() {
        requestWalletInfo(false);
    }

    /**
     * Scoped to one presenter instance: once the open-wallet prompt has appeared it is not shown
     * again, though each matching failure still marks the wallet as not opened.
     */
    public boolean hasShownOpenPrompt;

    private void requestWalletInfo(final boolean force) {
        getModel().fetchWalletInfo(new BaseModel.Callback2<PayGetWalletInfoResp>() {
            @Override
            public void onSuccess(PayGetWalletInfoResp data) {
                super.onSuccess(data);
                // The answer's wallet status (1 opened) decides whether the balance is applied;
                // reloadWalletInfo applies it anyway.
                if (force || Integer.valueOf(1).equals(data.getWalletStatus())) {
                    // The balance arrives in fen and is stored as that string; only the formatted
                    // yuan copy goes to the view, e.g. 12345 shows as "123.45".
                    String walletBalanceFen = String.valueOf(data.getBalance());
                    CurrentUser.setWalletBalance(walletBalanceFen);

                    CurrentUser.setWalletOpened(true);
                    String walletBalance = MoneyUtils.formatFenToYuan(walletBalanceFen);
                    // formatFenToYuan gives null when the balance text is not a number, and the
                    // view is then left unchanged.
                    if (walletBalance != null) {
                        getView().showMessage(walletBalance);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                super.onFailure(errMsg);
                // 未开户：只提示一次开通钱包
                if (errMsg != null && (
                        errMsg.contains("未开户") ||
                                errMsg.contains("Chưa có tài khoản"))) {
                    // Only error messages containing one of the two not-opened markers, in Chinese
                    // or Vietnamese, count here; other failures change nothing.
                    CurrentUser.setWalletOpened(false);
                    if (!hasShownOpenPrompt) {
                        // When WalletSettings.debug is set, OpenWalletActivity is opened;
                        // otherwise a toast and the set-password dialog are shown, and the
                        // dialog's result message is toasted.
                        if (WalletSettings.debug) {
                            OpenWalletActivity.start(getView().getActivity());
                        } else {
                            ToastUtils.showShort(getView().getActivity().getString(R.string.qingshezhizhifumima));
                            PayPasswordDialogs.showSetPasswordDialog(getView().getActivity(), true, true, new OnOpenResultListener() {
                                @Override
                                public void onComplete(boolean success, String errMsg) {
                                    ToastUtils.showShort(errMsg);
                                }
                            });
                        }
                        // Set after either branch, so a later failed reload skips the prompt.
                        hasShownOpenPrompt = true;
                    }
                }
            }
        });
    }

    /**
     * Asks the server for a client token for authType and, on success, starts the SDK with it; a
     * failure only shows the error text.
     */
    public void startRecharge(String authType) {
        getModel().fetchClientToken(authType, new BaseModel.Callback2<PayGetClientTokenResp>() {
            @Override
            public void onSuccess(PayGetClientTokenResp data) {
                super.onSuccess(data);
                startPayWithToken(authType, data);
            }

            @Override
            public void onFailure(String errMsg) {
                super.onFailure(errMsg);
                ToastHelper.show(errMsg);
            }
        });
    }

    private void startPayWithToken(String authType, PayGetClientTokenResp data) {
        if (walletPay == null) {
            walletPay = WalletPay.Companion.getInstance();
        }
        // The token and menu title from the response go straight to evoke, together with authType.
        walletPay.init(getView().getActivity());
        String clientToken = data.getClientToken();
        String menuTitle = data.getMenuTitle();
        walletPay.evoke("YOUR_MERCHANT_ID", clientToken, menuTitle, authType);
    }

}
