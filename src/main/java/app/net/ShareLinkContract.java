/*
 * Defines the link-sharing contract, shaped like the card one. The view shows progress and
 * content, returns its text and host activity, and receives ShareLinkData for confirmation. The
 * model builds a ShareCardReq, and the presenter base holds model and view and passes
 * needSaveRequests to its parent.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.model.request.ShareCardReq;

public interface ShareLinkContract {

    interface ShareLinkView extends BaseView {
        void initViews();
        //显示进度
        void showProgress();
        // 显示消息
        void showContent(String content);

        void showCardData(ShareLinkData shareLinkData);

        void hideProgress();
        void clearContent();
        String getContent();

        Activity getHostActivity();
    }

    abstract class ShareLinkModel extends BaseModel {

        public ShareLinkModel(boolean withAToken) {
            super(withAToken);
        }

        public abstract ShareCardReq buildRequest(String f001, String f002, String f003, String f004);
    }

    abstract class ShareLinkPresenter extends BaseMvpPresenterWithView<ShareLinkModel, ShareLinkView> {

        public ShareLinkPresenter(ShareLinkModel shareLinkModel, ShareLinkView view, boolean needSaveRequests) {
            super(shareLinkModel, view, needSaveRequests);
        }

    }



}
