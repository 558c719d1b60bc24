/*
 * State is a search keyword and the last loaded page number: init and search load page 1, loadMore
 * the next page, and each success replaces or appends filtered rows and ends or continues paging.
 * Ticks in the adapter set the title button's label and enabled state, and pressing it sends all
 * ticked ids in one request. Requests are tagged with this presenter so detachView can cancel
 * them.
 */
package app.net;

import android.app.Activity;
import android.widget.TextView;

import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.GroupUserListReq;
import com.nortanex.httpclient.model.request.KickGroupReq;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Loads the group's members page by page (the owner and oneself left out), ticks them, and
 * removes the ticked ones with the title bar's right button.
 */
public class RemoveMemberFragmentPresenter extends BasePresenter<BaseModel, RemoveMemberFragmentContract.View> {
    /**
     * A raw page shorter than this ends paging; it is compared before filtering.
     */
    private static final int PAGE_SIZE = 20;

    private TextView confirmButton;
    private String keyword;
    /**
     * Set only when a page arrives, so a failed loadMore retries the same next page.
     */
    private int pageNumber = 1;

    public RemoveMemberFragmentPresenter(RemoveMemberFragmentContract.View view) {
        super(new BaseModel() {
        }, view);
    }

    public void init() {
        getView().initRecyclerView();
        getView().getAdapter().setCheckedItemChangeListener(this::updateConfirmButton);
        // Before bindTitleBarRight there is no button, so this call returns at once.
        updateConfirmButton(getView().getAdapter().getCheckedUserIds());
        load(1);
    }

    public void search(String keyword) {
        // The keyword stays in effect for later loadMore pages.
        this.keyword = keyword;
        load(1);
    }

    public void loadMore() {
        load(pageNumber + 1);
    }

    private void load(final int page) {
        if (getView() == null) return;
        GroupUserListReq req = new GroupUserListReq(getView().getGroupId(), String.valueOf(page), keyword);
        req.setCancelTag(this);
        req.get(new DataCallback<GroupUserListResp>() {
            @Override
            public void onDataSuccess(GroupUserListResp data) {
                if (getView() == null || getView().getAdapter() == null) return;
                pageNumber = page;
                List<GroupUserListResp.GroupMember> rows = new ArrayList<>();
                for (GroupUserListResp.GroupMember member : data) {
                    // Members with grouprole 1 and the current user are never listed, so they
                    // cannot be ticked.
                    if (member.grouprole == 1 || member.uid == CurrentUser.getUid()) continue;
                    rows.add(member);
                }
                if (page == 1) {
                    getView().getAdapter().setNewData(rows);
                } else {
                    getView().getAdapter().addData(rows);
                }
                // The unfiltered size is used: 20 rows with one filtered out still count as full
                // and allow more; 13 rows end paging.
                if (data.size() < PAGE_SIZE) {
                    getView().getAdapter().loadMoreEnd();
                } else {
                    getView().getAdapter().loadMoreComplete();
                }
            }

            @Override
            public void onDataError(String msg) {
                if (getView() != null && getView().getAdapter() != null) getView().getAdapter().loadMoreFail();
                ToastHelper.show(msg);
            }
        });
    }

    public void bindTitleBarRight(TextView button) {
        confirmButton = button;
        button.setOnClickListener(v -> removeChecked());
        updateConfirmButton(new LinkedList<>());
    }

    private void updateConfirmButton(LinkedList<String> checkedUserIds) {
        if (confirmButton == null) return;
        String text = confirmButton.getContext().getString(R.string.yichu);
        confirmButton.setEnabled(!checkedUserIds.isEmpty());
        // E.g. three ticked ids give the label followed by (3); none gives the bare label on a
        // disabled button.
        confirmButton.setText(checkedUserIds.isEmpty() ? text : text + "(" + checkedUserIds.size() + ")");
    }

    private void removeChecked() {
        if (getView() == null || getView().getAdapter() == null) return;
        LinkedList<String> uids = getView().getAdapter().getCheckedUserIds();
        if (uids.isEmpty()) return;
        // All ticked uids go in one request joined by commas, e.g. "12,34".
        KickGroupReq req = new KickGroupReq(getView().getGroupId(), android.text.TextUtils.join(",", uids));
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                if (getView() == null) return;
                Activity activity = getView().getHostActivity();
                // On success the screen closes instead of refreshing the list.
                if (activity != null) activity.finish();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    @Override
    public void detachView() {
        HttpClient.cancel(this);
        super.detachView();
    }
}
