/*
 * Presents link sharing the same way the card presenter does: typed text is mirrored to the view,
 * and sendShareLink wraps the view's text and the target into ShareLinkData for confirmation.
 * shareLink posts a request built by ShareLinkModelImpl.
 */
package app.net;

import com.blankj.utilcode.util.StringUtils;
import com.nortanex.androidutils.widget.ToastHelper;

public class ShareLinkPresenterImpl extends ShareLinkContract.ShareLinkPresenter {

    public ShareLinkPresenterImpl(ShareLinkContract.ShareLinkView view) {
        super( new ShareLinkModelImpl(),view,false);
    }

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

    public void sendShareLink(ShareTarget target) {
        ShareLinkText text = new ShareLinkText(getView().getContent());
        ShareLinkData data = new ShareLinkData( target, text );
        getView().showCardData(data);
    }

    /**
     * The four arguments fill the request in order. Success closes the host activity without a
     * toast, while failure toasts the message and keeps the screen open.
     */
    public void shareLink(String imUserId, String onceToken, String f002, String f003) {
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
