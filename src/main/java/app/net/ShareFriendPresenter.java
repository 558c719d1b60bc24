/*
 * Presents card sharing: typed text is mirrored to the view, and sendShareCard wraps the view's
 * current text and the target into a ShareConfirmInfo for confirmation. shareCard then posts the
 * request built by ShareCardModelImpl.
 */
package app.net;

import com.blankj.utilcode.util.StringUtils;
import com.nortanex.androidutils.widget.ToastHelper;

public class ShareFriendPresenter extends ShareFriendContract.ShareCardPresenter {

    public ShareFriendPresenter(ShareFriendContract.ShareFriendView view) {
        super( new ShareCardModelImpl(),view,false);
    }

    /**
     * Leaves the view set up, with progress hidden and content cleared.
     */
    public void resetViews() {
        getView().initViews();
        getView().showProgress();
        getView().hideProgress();
        getView().clearContent();
    }

    public void onContentChanged(CharSequence s) {
        if (StringUtils.isEmpty( s )) {
            getView().clearContent();
        } else {
            getView().showContent( s.toString() );
        }
    }

    public void sendShareCard(ShareTarget target) {
        ShareSender text = new ShareSender(getView().getContent());
        ShareConfirmInfo data = new ShareConfirmInfo( target, text );
        getView().showCardData(data);
    }

    /**
     * The four arguments fill the request's four fields in order. Success closes the host activity
     * without a toast, while failure toasts the message and keeps the screen open.
     */
    public void shareCard(String imUserId, String onceToken, String f002, String f003) {
        getModel().buildRequest(imUserId,onceToken,f002,f003).post(new DataCallback<String>() {

            @Override
            public void onDataSuccess(String obj) {
                onShared( obj );
            }

            public void onShared(String message) {
                getView().getHostActivity().finish();
            }

            @Override
            public void onDataError(String message) {
                ToastHelper.show( message );
            }

        });
    }

}
