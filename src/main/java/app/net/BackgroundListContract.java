/*
 * Declares the background list screen's view, model and presenter roles: the presenter drives the
 * view, which receives a BackgroundListResp when the model's fetchBackgroundList callback
 * succeeds.
 */
package app.net;

import com.nortanex.httpclient.model.response.BackgroundListResp;

public interface BackgroundListContract {

    interface View2 extends BaseView {
        void initTitleBar();

        void initRecyclerView();

        void onBackgroundListResp(BackgroundListResp backgroundList);
    }

    abstract class Model extends BaseModel {
        public abstract void fetchBackgroundList(BaseModel.ResultCallback<BackgroundListResp> callback);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<BackgroundListContract.Model, View2> {

        public Presenter(BackgroundListContract.Model m, View2 view) {
            super(m, view);
        }
    }
}
