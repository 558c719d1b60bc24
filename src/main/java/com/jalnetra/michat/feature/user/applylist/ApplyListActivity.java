/*
 * Shows the friend-request list and turns row actions into presenter calls. start opens the page
 * and posts ApplyListOpenedEvent on the IM client's event bus. onCreate builds a
 * FriendApplyPresenter over this view and registers for WxUserSysNtf, which reloads the list, as
 * each onStart does too. Row callbacks from the anonymous ApplyListAdapter subclass go to the
 * presenter for accept, delete and detail, while reject first collects a reason in a dialog. The
 * presenter answers through showApplyList and onApplyDealt, which touch the adapter only once
 * initRecyclerView has created it.
 */
package com.jalnetra.michat.feature.user.applylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.search.user.SearchUserActivity;
import com.jalnetra.michat.feature.user.applylist.adapter.ApplyListAdapter;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.EditTextDialog;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.model.response.ApplyListResp;
import com.nortanex.httpclient.model.response.DealApplyResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.net.ApplyContract;
import app.net.FriendApplyPresenter;
import app.net.ApplyListOpenedEvent;

/**
 * 好友申请列表页面
 */
public class ApplyListActivity extends TioActivity implements ApplyContract.ApplyListView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyListActivity.class));
        // Posted right after startActivity returns, so it goes out before the new page's onCreate
        // runs; this page itself does not subscribe to this event.
        ImClient.getInstance().getEventBus().post(new ApplyListOpenedEvent());
    }

    @Override
    public Activity getActivity() {
        return super.getThisActivity();
    }

    private ApplyListAdapter adapter;
    private FriendApplyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_apply_list_activity);

        // The presenter is created before the bus registration below, so onWxUserSysNtf never runs
        // with a null presenter.
        presenter = new FriendApplyPresenter(this);
        presenter.init();
        ImClient.getInstance().getEventBus().register(this);
    }

    /** 好友系统通知 (738), e.g. a new friend request: the list is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserSysNtf(WxUserSysNtf ntf) {
        presenter.loadApplyList();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads each time the page becomes visible again, e.g. after coming back from the search
        // page opened from the title bar.
        presenter.loadApplyList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering
        // notifications to a destroyed page.
        ImClient.getInstance().getEventBus().unregister(this);

        presenter.detachView();
    }

    // view

    @Override
    public void initTitleBar() {
        ((WtTitleBar) findViewById(R.id.titleBar)).getTvRight().setOnClickListener(this::onAddFriendClick);
    }

    private void onAddFriendClick(View v) {
        SearchUserActivity.start(getThisActivity());
    }

    /**
     * Asks for a rejection reason of at most 50 characters before calling the presenter;
     * cancelling sends nothing, and an empty input is passed on as is.
     */
    private void showRejectDialog(final ApplyListResp.Data item, final int position, final View view) {
        new EditTextDialog(getThisActivity())
                .title(getString(R.string.reject_reason_title))
                .showEditText()
                .hint(getString(R.string.reject_reason_hint))
                .maxLength(50)
                .positiveText(getString(R.string.reject))
                .setOnButtonClickListener(new EditTextDialog.OnButtonClickListener() {

                    @Override
                    public void onConfirm(View v, String input, EditTextDialog dialog) {
                        dialog.dismiss();
                        // The dialog is closed first, then the item id is sent as a string
                        // together with the row position and the clicked view.
                        presenter.rejectApply(String.valueOf(item.id), input, position, view);
                    }

                    @Override
                    public void onCancel(View v, EditTextDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The adapter is stored in the field as it is attached; showApplyList and onApplyDealt
        // check that field and do nothing before this runs.
        recyclerView.setAdapter(adapter = new ApplyListAdapter() {

            @Override
            protected void onAgreeClicked(ApplyListResp.Data item, int position, View view) {
                // The base hooks are empty, and the adapter calls the agree and reject hooks only
                // for a pending request sent to this user, so no status check is repeated here.
                super.onAgreeClicked(item, position, view);
                // Accepting also passes the applicant's nick alongside the id.
                presenter.acceptApply(String.valueOf(item.id), item.nick, position, view);
            }

            @Override
            protected void onRejectClicked(ApplyListResp.Data item, int position, View view) {
                super.onRejectClicked(item, position, view);
                showRejectDialog(item, position, view);
            }

            @Override
            protected void onDeleteClicked(ApplyListResp.Data item, int position, View view) {
                super.onDeleteClicked(item, position, view);
                presenter.deleteApply(String.valueOf(item.id), position, view);
            }

            @Override
            protected void onItemClicked(ApplyListResp.Data item, int position) {
                super.onItemClicked(item, position);
                presenter.openApplyDetail(item);
            }
        });
    }

    // mvp

    @Override
    public void showApplyList(ApplyListResp resp) {
        if (adapter != null) {
            adapter.setNewData(resp);
        }
    }

    @Override
    public void onApplyDealt(DealApplyResp resp, int position) {
        if (adapter != null) {
            // Only the local row changes: markAdded sets its status to 1 and redraws it, without
            // reloading the list.
            adapter.markAdded(position);
        }
    }
}
