/*
 * Defines the wallet screen's view, model and presenter types. The model declares the wallet-info
 * and client-token fetches with Callback2 results, and the presenter is bound to these model and
 * view types.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.PayGetClientTokenResp;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;

public interface WalletContract {
    interface View extends BaseView {
        void showMessage(String message);

        void showLoading();

        Activity getActivity();

        boolean isOpened();
    }

    abstract class Model extends BaseModel {
        /**
         * isAutoLifecycle is handed straight to BaseModel; WalletModel passes false.
         */
        public Model(boolean isAutoLifecycle) {
            super(isAutoLifecycle);
        }

        /*获取钱包信息*/
        public abstract void fetchWalletInfo(BaseModel.Callback2<PayGetWalletInfoResp> callback);

        /*获取client token*/
        public abstract void fetchClientToken(String authType, BaseModel.Callback2<PayGetClientTokenResp> callback);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View> {
        public Presenter(Model model, View view, boolean isAutoLifecycle) {
            super(model, view, isAutoLifecycle);
        }
    }
}
