/*
 * Declares the roles for a paged bill list. The model has one fetch for each of two response
 * formats, and each takes the bill mode and page number as strings. The view shows loading,
 * receives a full or a paged item list, and supplies the BillVo whose mode decides which fetch the
 * presenter uses.
 */
package app.net;

import com.nortanex.httpclient.model.response.PayGetWalletItems2Resp;
import com.nortanex.httpclient.model.response.PayGetWalletItemsResp;
import com.nortanex.wallet.feature.bill.fragment.BillVo;
import com.nortanex.wallet.feature.bill.fragment.adapter.BillListItem;

import java.util.List;

/**
 * Contract for the paged bill list; items are BillListItem rows built by the presenter.
 */
public interface PayWalletItemsContract {
    abstract class PayWalletItemsModel extends BaseModel {
        public PayWalletItemsModel(boolean log) {
            super(log);
        }

        public abstract void fetchWalletItems(String mode, String page, DataCallback<PayGetWalletItemsResp> callback);

        public abstract void fetchWalletItemsV2(String mode, String page, DataCallback<PayGetWalletItems2Resp> callback);
    }

    interface PayWalletItemsView extends BaseView {
        void showLoading();

        /**
         * Replaces the whole list. sucOrErr is true on success, and the presenter passes null
         * items when loading fails.
         */
        void showItems(boolean sucOrErr, List<BillListItem> items);

        /**
         * isNoMore tells the view that no more pages can be loaded.
         */
        void showItemsPaged(boolean sucOrErr, boolean isNoMore, List<BillListItem> items);

        /**
         * Must not return null, because the presenter reads its mode on every page load.
         */
        BillVo getBill();
    }

    abstract class PayWalletItemsPresenter extends BaseMvpPresenterWithView<PayWalletItemsModel, PayWalletItemsView> {
        public PayWalletItemsPresenter(PayWalletItemsModel model, PayWalletItemsView view, boolean log) {
            super(model, view, log);
        }
    }
}
