/*
 * Drives a paged user-search list. search resets to page 1 and loads it, the adapter's load-more
 * listener loads later pages, and each response replaces the list, appends to it or switches to
 * the empty view. Row taps open the user's detail screen, and the add button sends a friend
 * request through AddFriendRequester. page and keyword are shared by search, load-more and the
 * response callbacks, so load-more always reuses the last searched keyword. bindList must run
 * before search, because the response handlers use the adapter and both views.
 */
package app.net;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.feature.search.user.fragment.adapter.SearchUserListAdapter;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.AddFriendResp;
import com.nortanex.httpclient.model.response.FriendApplyResp;
import com.nortanex.httpclient.model.response.UserSearchResp;

import java.util.List;

public class SearchUserListPresenter extends UserSearchContract.Presenter {

    /**
     * Owned by this presenter and destroyed with it in onDestroy.
     */
    private final AddFriendRequester helper = new AddFriendRequester();

    public SearchUserListPresenter(UserSearchContract.View2 v) {
        super(new UserSearchModelImpl(), v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.onDestroy();
    }

    private View emptyView;
    private View recyclerView;
    private SearchUserListAdapter adapter;

    public void bindList(RecyclerView recyclerView, View emptyView) {
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        adapter = new SearchUserListAdapter(recyclerView) {
            @Override
            protected void onAddClick(UserSearchResp.ListBean listBean, View view) {
                super.onAddClick(listBean, view);
                // The row's numeric id goes to the friend request; the user tap below passes the
                // same id as a string to open the detail screen.
                addFriend(listBean.id, view);
            }

            @Override
            protected void onUserClick(UserSearchResp.ListBean listBean) {
                super.onUserClick(listBean);
                UserDetailActivity.start(
                        SearchUserListPresenter.this.getView().getHostActivity(),
                        String.valueOf(listBean.id)
                );
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before loading, so a failed load-more reaches onFailure with
                // page above 1, takes the load-more branch and steps the page back.
                page++;
                loadPage();
            }
        }, recyclerView);
    }

    private void addFriend(int id, final View view) {
        // The button stays disabled until onFinally, which blocks duplicate requests for the same
        // user while one is pending.
        view.setEnabled(false);
        // There are two success callbacks, one taking an AddFriendResp and one taking a
        // FriendApplyResp, and each shows its own toast.
        helper.addFriend(id, false, new AddFriendTask.Callback2.Listener() {
            @Override
            public void onSuccess(AddFriendResp resp) {
                ToastHelper.show(getView().getHostActivity(), "好友添加成功");
            }

            @Override
            public void onSuccess(FriendApplyResp resp) {
                super.onSuccess(resp);
                ToastHelper.show(getView().getHostActivity(), getView().getHostActivity().getString(R.string.friend_apply_success));
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastHelper.show(getView().getHostActivity(), error);
            }

            @Override
            public void onFinally() {
                super.onFinally();
                view.setEnabled(true);
            }
        }, getView().getHostActivity(), null);
    }

    private int page;
    private String keyword;

    public void search(String keyword) {
        this.keyword = keyword;
        // Resetting to 1 means a failure of this load takes the empty-view branch in onFailure
        // rather than the load-more branch.
        page = 1;
        loadPage();
    }

    private void loadPage() {
        getModel().searchUsers(keyword, page, new UserSearchContract.Model.Callback2<UserSearchResp>() {
            @Override
            public void onSuccess(UserSearchResp resp) {
                List<UserSearchResp.ListBean> list = resp.list;
                // The server's firstPage flag, not the local page counter, decides whether the
                // list is replaced or appended to.
                if (resp.firstPage) {
                    // An empty first page shows the empty view and returns before any load-more
                    // end or complete call is made.
                    if (list == null || list.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    adapter.setSearchData(list, keyword);
                } else {
                    adapter.addData(list);
                }
                // On the last page, loading more is ended; otherwise this load is marked complete
                // so the adapter can request the next page.
                if (resp.lastPage) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // Example: a load-more from page 2 to page 3 fails, so page goes back to 2 and the
                // adapter shows its load-more failure state. A failed first page shows the empty
                // view instead.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    showEmpty();
                }
                ToastHelper.show(getView().getHostActivity(), msg);
            }
        });
    }

    /**
     * Public so callers can switch to the empty state directly; it needs bindList to have set both
     * views first.
     */
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
