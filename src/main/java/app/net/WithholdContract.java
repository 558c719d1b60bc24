/*
 * Defines the withdrawal screen's view, model and presenter types. The model declares a
 * wallet-info fetch and a withdrawal request, and the view adds hooks to show the balance, show a
 * result and close itself.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;
import com.nortanex.httpclient.model.response.PayWithholdResp;

public interface WithholdContract {
    interface View extends BaseView {
        void showMessage(String message);

        /**
         * WithholdPresenter passes it the same formatted yuan balance that it gives showMessage.
         */
        void showWithholdResult(String withholdAmount);

        void finish();

        void showLoading();

        Activity getActivity();
    }

    abstract class Model extends BaseModel {
        public Model(boolean isAutoLifecycle) {
            super(isAutoLifecycle);
        }

        /*获取钱包信息*/
        public abstract void fetchWalletInfo(BaseModel.Callback2<PayGetWalletInfoResp> callback);

        /*提现申请*/
        public abstract void withhold(BaseModel.Callback2<PayWithholdResp> callback, String amount);

    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View> {
        public Presenter(Model model, View view, boolean isAutoLifecycle) {
            super(model, view, isAutoLifecycle);
        }
    }
}
