/*
 * Defines the withdrawal-record list's view, model and presenter types. The view takes a first
 * page through showRecords, and later pages, with a last-page flag, through showRecordsPage.
 */
package app.net;

import com.nortanex.wallet.feature.withdraw_record.adapter.WithdrawRecordItem;

import java.util.List;

public interface WithdrawRecordContract {
    interface View extends BaseView {
        void showLoading();

        void showRecords(boolean isSuccess, List<WithdrawRecordItem> items);

        void showRecordsPage(boolean isSuccess, boolean isLastPage, List<WithdrawRecordItem> items);
    }

    abstract class Model extends BaseModel {
        public Model(boolean isAutoLifecycle) {
            super(isAutoLifecycle);
        }
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View> {
        public Presenter(Model model, View view, boolean isAutoLifecycle) {
            super(model, view, isAutoLifecycle);
        }
    }
}
