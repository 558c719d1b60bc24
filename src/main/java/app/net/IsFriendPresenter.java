/*
 * Checks friendship for a user id given as text and shows the result on the view, or a toast on
 * error.
 */
package app.net;

import com.nortanex.androidutils.widget.ToastHelper;

public class IsFriendPresenter extends IsFriendContract.Presenter {
    public IsFriendPresenter(IsFriendContract.View2 view) {
        super(new IsFriendModel(), view);
    }

    public void checkIsFriend(String userId) {
        // The id must be numeric text; otherwise parseInt throws NumberFormatException before any
        // request is sent.
        getModel().fetchIsFriend(Integer.parseInt(userId), new BaseModel.Callback2<Integer>() {
            @Override
            public void onSuccess(Integer resp) {
                // Only status 1 counts as a friend; any other value shows not a friend.
                getView().showIsFriend(resp == 1);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastHelper.show(msg);
            }
        });
    }
}
