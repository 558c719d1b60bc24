/*
 * Declares the roles for a recharge flow. The model requests a recharge for an amount passed as a
 * string and reports through a Callback2. The view can hide loading, finish itself and hand out
 * its Activity.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.PayRechargeResp;

public interface PayRechargeContract {
    abstract class PayRechargeModel extends BaseModel {
        public PayRechargeModel(boolean log) {
            super(log);
        }

        public abstract void fetchRecharge(String money, Callback2<PayRechargeResp> callback2);
    }

    interface PayRechargeView extends BaseView {
        void finish();

        void hideLoading();

        Activity getActivity();
    }

    abstract class PayRechargePresenter extends BaseMvpPresenterWithView<PayRechargeModel, PayRechargeView> {
        public PayRechargePresenter(PayRechargeModel model, PayRechargeView view, boolean log) {
            super(model, view, log);
        }
    }
}
