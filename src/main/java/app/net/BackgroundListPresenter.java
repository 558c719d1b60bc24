/*
 * Pairs the view with a new BackgroundListModel: loadBackground sets up the title bar and list,
 * and requestBackground fetches the list and either hands it to the view or shows the error as a
 * toast.
 */
package app.net;

import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.BackgroundListResp;

public class BackgroundListPresenter extends BackgroundListContract.Presenter {
    /**
     * 自动将 View 依赖注入进来
     */
    public BackgroundListPresenter(BackgroundListContract.View2 view) {
        super(new BackgroundListModel(), view);
    }

    /**
     * This fetches nothing; requestBackground has to be called separately to fill the list.
     */
    public void loadBackground() {
        getView().initTitleBar();
        getView().initRecyclerView();
    }

    public void requestBackground() {
        getModel().fetchBackgroundList(new BaseModel.ResultCallback<BackgroundListResp>() {
            @Override
            public void onSuccess(BackgroundListResp backgroundListResp) {
                getView().onBackgroundListResp(backgroundListResp);
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                ToastHelper.show(errmsg);
            }
        });
    }
}
