package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.response.ApplyListResp;
import com.nortanex.httpclient.model.response.DealApplyResp;

/**
 * Contract for the friend request list: load, load more, remove, and deal with a request.
 */
public interface ApplyContract {

    abstract class Model extends BaseModel {
        //获取请求列表数据
        public abstract void loadApplyList(Callback2<ApplyListResp> callback);

        //获取更多请求列表数据
        public abstract void loadMoreApplyList(Callback2<ApplyListResp> callback);
        //删除时做的操作
        public abstract void removeApply(String f001, Callback2<String> callback);
        //处理好友申请
        public abstract void dealFriendApply(String f001, String f002, Callback2<String> simpleDataCallback);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, ApplyListView> {
        public Presenter(Model model, ApplyListView view) {
            super(model, view);
        }

    }

    interface ApplyListView extends BaseView {
        //显示请求数据
        void showApplyList(ApplyListResp applyListResp);

        /**
         * The result comes back with a position, so the view gets the row index along with the
         * result.
         */
        void showDealResult(DealApplyResp dealResp, int position);

        Activity getHostActivity();

        void showLoading();

        void hideLoading();
    }

}
