/*
 * Opens a group chat by group id. onCreate hands the id to GroupSessionPresenter, which answers
 * through the GroupSessionContract.View callbacks. onChatLinked receives the chat link id and
 * group id, and only then places a GroupSessionFragment in the page; onChatInfo keeps the title
 * current. bizId is shared by the start intent, these callbacks and the group info button, so it
 * always holds the newest id reported back.
 */
package com.jalnetra.michat.feature.session.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnetra.michat.feature.group.info.GroupInfoActivity;
import com.jalnetra.michat.feature.session.common.SessionActivity;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;
import com.jalnetra.michat.feature.session.common.model.SessionType;
import com.jalnetra.michat.feature.session.group.customization.GroupActions;
import com.jalnetra.michat.feature.session.group.fragment.GroupSessionFragment;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;

import java.util.List;

import app.net.GroupSessionContract;
import app.net.GroupSessionPresenter;

/**
 * 群聊页面：激活与群的会话，得到会话 id 后放入群聊 Fragment；被移出群时关闭
 */
public class GroupSessionActivity extends SessionActivity implements GroupSessionContract.View {
    private static final String EXTRA_GROUP_ID = "groupId";

    private GroupSessionPresenter presenter;
    private String bizId;

    /**
     * @param groupId 群 id
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupSessionActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        // A non-Activity context has no task to start into, so NEW_TASK is added only in that
        // case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bizId starts as the intent's group id and may later be replaced by onBizId or
        // onChatLinked.
        bizId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        presenter = new GroupSessionPresenter(this);
        presenter.activateSession(bizId);
    }

    /** 群 id */
    public String getGroupId() {
        return bizId;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.GROUP;
    }

    @Override
    public List<BaseAction> createActions() {
        return GroupActions.get();
    }

    @Override
    public TioActivity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        setChatName(getChatName());
    }

    @Override
    public void onChatLinked(String chatLinkId, String bizId) {
        this.bizId = bizId;
        showSession(GroupSessionFragment.newInstance(chatLinkId, bizId));
    }

    @Override
    public void onBizId(String bizId) {
        this.bizId = bizId;
    }

    @Override
    public void onChatInfo(WxChatItemInfoResp resp) {
        if (resp != null && resp.data != null) {
            String name = resp.data.name == null ? "" : resp.data.name;
            // The title is the name followed by the member count in brackets: name "Team" with
            // joinnum 5 gives "Team(5)". A count of 0 or less shows the name alone, and a null
            // name becomes empty.
            setChatName(resp.data.joinnum > 0 ? name + "(" + resp.data.joinnum + ")" : name);
        }
    }

    /** 更多：群信息（成员、设置、群聊背景、退群） */
    @Override
    protected void onMoreClick(View view) {
        GroupInfoActivity.start(this, bizId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chat info is fetched again on every return to the page, so the title is refreshed each
        // time.
        presenter.reloadChatInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
