/*
 * Declares the roles for loading wallet information. The model fetches a PayGetWalletInfoResp and
 * reports through a Callback2. The view hides loading and displays the response it is given.
 */
package app.net;

import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;

public interface PayWalletInfoContract {
    abstract class PayWalletInfoModel extends BaseModel {
        public PayWalletInfoModel(boolean log) {
            super(log);
        }

        public abstract void fetchWalletInfo(Callback2<PayGetWalletInfoResp> callback2);
    }

    interface PayWalletInfoView extends BaseView {
        void hideLoading();

        void showWalletInfo(PayGetWalletInfoResp resp);
    }

    abstract class PayWalletInfoPresenter extends BaseMvpPresenterWithView<PayWalletInfoModel, PayWalletInfoView> {
        public PayWalletInfoPresenter(PayWalletInfoModel model, PayWalletInfoView view, boolean log) {
            super(model, view, log);
        }
    }
}
