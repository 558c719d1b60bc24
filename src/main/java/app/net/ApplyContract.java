/*
 * Declares the model, presenter and view contract for a screen listing requests, both received and
 * sent. The model fetches lists and deletes or rejects entries, reporting through callbacks. The
 * presenter is built from a model and a view, and the view renders lists and the results of
 * handled entries.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.ApplyListResp;
import com.nortanex.httpclient.model.response.DealApplyResp;

public interface ApplyContract {

    abstract class Model extends BaseModel {
        //获取请求列表数据
        public abstract void fetchApplyList(Callback2<ApplyListResp> callback);

        //获取我发出的请求列表数据
        public abstract void fetchMyApplyList(Callback2<ApplyListResp> callback);
        //删除时做的操作
        public abstract void deleteApply(String f001, Callback2<String> callback);
        //拒绝好友申请
        public abstract void rejectApply(String f001, String f002, Callback2<String> simpleDataCallback);
    }

    /**
     * Only hands a model and a view to the base presenter; it adds no behaviour of its own.
     */
    abstract class Presenter extends BaseMvpPresenterWithView<Model, ApplyListView> {
        public Presenter(Model model, ApplyListView view) {
            super(model, view);
        }

    }

    interface ApplyListView extends BaseView {
        //显示请求数据
        void showApplyList(ApplyListResp applyListResp);

        /**
         * Receives the handling result together with the position value the caller supplied.
         */
        void onApplyDealt(DealApplyResp dealResp, int position);

        Activity getActivity();

        void initTitleBar();

        void initRecyclerView();
    }

}
