/*
 * Runs the friend application list screen. loadApplyList chains two fetches, received then sent
 * applications, and shows them merged, with the sent ones flagged as mine. Delete and reject go
 * through the model and reload the whole list on both success and error. Accept goes through a
 * RequestLifecycle and hands the result to the view together with the item's position, with no
 * reload. Each request's trigger view is disabled while it runs and enabled again when it
 * completes.
 */
package app.net;

import android.content.Context;
import android.view.View;

import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.jalnetra.michat.feature.user.detail.model.NonFriendApply;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.ApplyListResp;
import com.nortanex.httpclient.model.response.DealApplyResp;

public class FriendApplyPresenter extends ApplyContract.Presenter {
    private final RequestLifecycle requestLifecycle;

    public FriendApplyPresenter(ApplyContract.ApplyListView view) {
        super(new FriendApplyModel(), view);
        // The method reference means the activity is read from the view when the lifecycle needs a
        // context, not captured at construction.
        requestLifecycle = new RequestLifecycle(this::getContext);
    }

    private Context getContext() {
        return getView().getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestLifecycle.onDestroy();
    }

    /**
     * Only sets up view widgets; loading the data is a separate call to loadApplyList.
     */
    public void init() {
        getView().initTitleBar();
        getView().initRecyclerView();
    }

    public void loadApplyList() {
        // If the received list fails, the flow stops here with a toast; the sent list is fetched
        // only after the received list succeeds.
        getModel().fetchApplyList(new BaseModel.Callback2<ApplyListResp>() {
            @Override
            public void onSuccess(final ApplyListResp applyList) {
                getModel().fetchMyApplyList(new BaseModel.Callback2<ApplyListResp>() {
                    @Override
                    public void onSuccess(ApplyListResp myApplyList) {
                        // received applications first, then the user's own ones marked as mine
                        ApplyListResp result = new ApplyListResp();
                        // Received items come first, then sent items. For example, 3 received and
                        // 2 sent give 5 items in that order; null entries in the sent list are
                        // skipped.
                        if (applyList != null) {
                            result.addAll(applyList);
                        }
                        if (myApplyList != null) {
                            for (ApplyListResp.Data data : myApplyList) {
                                if (data == null) continue;
                                // Sets the flag on the item object from the sent list itself,
                                // before adding it.
                                data.mine = true;
                                result.add(data);
                            }
                        }
                        getView().showApplyList(result);
                    }

                    @Override
                    public void onError(String msg) {
                        // If the sent list reports an error, the received list is shown on its
                        // own.
                        getView().showApplyList(applyList);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastHelper.show(msg);
            }
        });
    }

    public void deleteApply(final String applyId, final int position, final View triggerView) {
        // triggerView may be null here, unlike in acceptApply, which dereferences it directly.
        if (triggerView != null) {
            triggerView.setEnabled(false);
        }
        getModel().deleteApply(applyId, new BaseModel.Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                if (triggerView != null) {
                    triggerView.setEnabled(true);
                }
                // A null or empty server result is replaced by a fixed confirmation message.
                ToastHelper.show(result == null || result.length() == 0 ? "已删除" : result);
                // The list is reloaded from the server instead of removing the item at position
                // locally; position is not read.
                loadApplyList();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (triggerView != null) {
                    triggerView.setEnabled(true);
                }
                ToastHelper.show(msg);
                // Reloads on error too, so the list shows the server's state after a failed
                // delete.
                loadApplyList();
            }
        });
    }

    public void rejectApply(final String applyId, final String userId, final int position, final View triggerView) {
        if (triggerView != null) {
            triggerView.setEnabled(false);
        }
        getModel().rejectApply(applyId, userId, new BaseModel.Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                if (triggerView != null) {
                    triggerView.setEnabled(true);
                }
                ToastHelper.show(result == null || result.length() == 0 ? "已拒绝该好友申请" : result);
                loadApplyList();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (triggerView != null) {
                    triggerView.setEnabled(true);
                }
                ToastHelper.show(msg);
                loadApplyList();
            }
        });
    }

    public void acceptApply(final String applyId, final String userId, final int position, final View triggerView) {
        triggerView.setEnabled(false);
        // applyId is passed as the first argument and userId as the second.
        requestLifecycle.acceptApply(applyId, userId, new DealApplyTask.Callback2.Listener() {
            @Override
            public void onSuccess(DealApplyResp dealApplyResp) {
                // The list is not reloaded; the view uses the response and the position to update
                // the row.
                getView().onApplyDealt(dealApplyResp, position);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastHelper.show(msg);
            }

            @Override
            public void onFinally() {
                super.onFinally();
                triggerView.setEnabled(true);
            }
        });
    }

    public void openApplyDetail(ApplyListResp.Data item) {
        // Builds the apply data from the item's greet, id and nick. The item's uid, not its id,
        // picks the user whose detail screen opens.
        NonFriendApply nonFriendApply = new NonFriendApply(item.greet, String.valueOf(item.id), item.nick);
        UserDetailActivity.startWithApply(getView().getActivity(), String.valueOf(item.uid), nonFriendApply, false);
    }
}
