/*
 * Shows a group's info screen. start() passes the group id as an Intent extra, and onCreate builds
 * a GroupInfoPresenter on this view. The presenter reads the id back via getGroupId and can add
 * fragments and use the title bar.
 */
package com.jalnetra.michat.feature.group.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.WtTitleBar;

import app.net.GroupInfoContract2;
import app.net.GroupInfoPresenter;

public class GroupInfoActivity extends TioActivity implements GroupInfoContract2.View {

    public static void start(Context context, String groupId) {
        // Skips launching on a null context or a null or empty id.
        if (context == null || TextUtils.isEmpty(groupId))
            return;
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    private GroupInfoPresenter presenter;

    @Override
    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_group_info_activity);

        presenter = new GroupInfoPresenter(this);
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this view when the activity is destroyed.
        presenter.detachView();
    }

    @Override
    public void addFragment(TioFragment fragment) {
        // Fragments added here always go into ll_rootView.
        fragment.setContainerViewId(R.id.ll_rootView);
        super.addFragment(fragment);
    }

    @Override
    public WtTitleBar getTitleBar() {
        return findViewById(R.id.titleBar);
    }
}
