/*
 * Picks one of the user's groups to send as a card. SelectGroupPresenter supplies the list
 * fragment through showFragment and filters it with the search box. When onGroupSelected is
 * called, the group is checked with CheckSendCardReq, and only on success is its id returned and
 * the page closed. On failure the server's message is shown and the page stays open, so another
 * group can be picked.
 */
package com.jalnetra.michat.feature.group.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.card.fragment.SelectGroupFragment;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.CheckSendCardReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.net.DataCallback;
import app.net.SelectGroupContract;
import app.net.SelectGroupPresenter;

/**
 * Picks one of the user's groups to send as a card. The server is asked first whether the card
 * may be sent; the pick is returned with result 1002 and "extra_group_id", for request 1001.
 */
public class GroupCardActivity extends TioActivity implements SelectGroupContract.SelectGroupView {
    public static final int REQUEST_CODE = 1001;
    /**
     * Not RESULT_OK, so callers must compare the result code against this value.
     */
    public static final int RESULT_CODE = 1002;
    public static final String EXTRA_GROUP_ID = "extra_group_id";

    private SelectGroupPresenter presenter;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GroupCardActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_create_group);
        ((WtTitleBar) findViewById(R.id.titleBar)).setTitle(getString(R.string.group_card));
        // The presenter gets this page as its view, and showFragment is that view's way to place
        // the list fragment.
        presenter = new SelectGroupPresenter(this);
        presenter.initFragment();
        presenter.bindSearchInput((EditText) findViewById(R.id.et_input));
    }

    @Override
    public void showFragment(SelectGroupFragment fragment) {
        fragment.setContainerViewId(R.id.frameLayout);
        super.addFragment(fragment);
    }

    public void onGroupSelected(final MailListResp.Group group) {
        // The request is tagged with this page, so onDestroy can cancel it.
        CheckSendCardReq req = new CheckSendCardReq(group.groupid);
        req.setCancelTag(this);
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                // Returns result 1002 with the group's id.
                setResult(RESULT_CODE, new Intent().putExtra(EXTRA_GROUP_ID, group.groupid));
                finish();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this page, so a late reply does not call setResult or
        // finish on a destroyed page. The presenter is detached after that.
        HttpClient.cancel(this);
        presenter.detachView();
    }
}
