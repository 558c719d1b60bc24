/*
 * Drives the forward screen. It mirrors typed text into the view and assembles a ForwardData from
 * the view's current text and title for confirmation. It also posts single- or multi-message
 * forward requests built by ForwardModelImpl. On success either request shows a success toast and
 * closes the host activity; on failure it toasts the message and leaves the screen open.
 */
package app.net;

import com.blankj.utilcode.util.StringUtils;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;

public class ForwardPresenterImpl extends ForwardContract.ForwardPresenter {
    public ForwardPresenterImpl(ForwardContract.ForwardView view) {
        // Always pairs the view with a new ForwardModelImpl; false goes to the base presenter as
        // hasRetrofit.
        super(new ForwardModelImpl(), view,false);
    }
    public void onFlagChanged(boolean isPublic) {
    }


    /**
     * Calls the view in a fixed order: set up views, show and then hide progress, clear content.
     * The screen ends up empty with no progress shown.
     */
    public void resetViews() {
        getView().initViews();
        getView().showProgress();
        getView().hideProgress();
        getView().clearContent();
    }

    /**
     * Both null and empty text clear the content; anything else is shown as a string.
     */
    public void onContentChanged(CharSequence s) {
        if (StringUtils.isEmpty(s)) {
            getView().clearContent();
        } else {
            getView().showContent(s.toString());
        }
    }

    /**
     * Reads text and title when called, so the view's fields must hold the final values first;
     * target travels inside ForwardData and is also passed on its own.
     */
    public void forwardMessage(ShareInfo target) {
        ForwardInfo data = new ForwardInfo(getView().getMessageText(),getView().getMessageTitle());
        ForwardData sendData = new ForwardData(target,data);
        getView().showForwardData(sendData, target);
    }

    /**
     * Posts the request as soon as it is built; success goes through onForwardSuccess, which
     * ignores the returned string.
     */
    public void forwardSingle(String senderType, String toUserId, String sessionType, String msgId) {
        getModel().buildMsgForwardReq(senderType,toUserId,sessionType,msgId).post(new DataCallback<String>(){
                                                                            @Override
                                                                            public void onDataSuccess(String obj) {
                                                                                onForwardSuccess(obj);
                                                                            }

                                                                            public void onForwardSuccess(String message) {
                                                                                // The toast is read from the host activity's
                                                                                // resources before that activity is finished.
                                                                                ToastHelper.show(getView().getHostActivity().getString( R.string.zhuanfa_success));
                                                                                getView().getHostActivity().finish();
                                                                            }

                                                                            @Override
                                                                            public void onDataError(String message) {
                                                                                ToastHelper.show(message);
                                                                            }
                                                                        }
        );
    }

    /**
     * Same flow as forwardSingle with the multi-message request; the success payload is typed as
     * Object and unused.
     */
    public void forwardMulti(String senderType, String toUserId, String sessionType, String msgId) {
        getModel().buildMultiMsgForwardReq(senderType,toUserId,sessionType,msgId).post(new DataCallback<Object>() {

            @Override
            public void onDataSuccess(Object obj) {
                ToastHelper.show( getView().getHostActivity().getString( R.string.zhuanfa_success ));
                getView().getHostActivity().finish();
            }

            @Override
            public void onDataError(String message) {
                ToastHelper.show(message);
            }

        });
    }
}
