/*
 * Defines the card-sharing contract. The view shows progress and content, returns its text and
 * host activity, and receives the assembled confirmation data. The model only builds a
 * four-argument share request, and the presenter base holds both, passing needSaveRequests to its
 * parent.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.request.ShareCardReq;

public interface ShareFriendContract {

    interface ShareFriendView extends BaseView {
        void initViews();
        //显示进度
        void showProgress();
        // 显示消息
        void showContent(String content);

        void showCardData(ShareConfirmInfo shareConfirmInfo);

        void hideProgress();
        void clearContent();
        String getContent();

        Activity getHostActivity();
    }

    abstract class ShareCardModel extends BaseModel {

        public ShareCardModel(boolean withAToken) {
            super(withAToken);
        }

        public abstract ShareCardReq buildRequest(String f001, String f002, String f003, String f004);
    }

    abstract class ShareCardPresenter extends BaseMvpPresenterWithView<ShareCardModel, ShareFriendView> {

        public ShareCardPresenter(ShareCardModel shareCardModel, ShareFriendView view, boolean needSaveRequests) {
            super(shareCardModel, view, needSaveRequests);
        }

    }



}
