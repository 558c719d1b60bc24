/*
 * Opens a group-send page for a list of chat link ids. Unlike the group and single chats, there is
 * no session to activate. onCreate sets a fixed title and at once shows a GroupSendSessionFragment
 * with the ids from the intent. That fragment then sends each message to every id.
 */
package com.jalnetra.michat.feature.session.groupsend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.SessionActivity;
import com.jalnetra.michat.feature.session.common.action.model.FileAction;
import com.jalnetra.michat.feature.session.common.action.model.GroupCardAction;
import com.jalnetra.michat.feature.session.common.action.model.ImageAction;
import com.jalnetra.michat.feature.session.common.action.model.ShootAction;
import com.jalnetra.michat.feature.session.common.action.model.UserCardAction;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;
import com.jalnetra.michat.feature.session.common.model.SessionType;
import com.jalnetra.michat.feature.session.groupsend.fragment.GroupSendSessionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发页面：同一条消息发给所选的每个会话（正数为好友 uid，"-" + 群 id 为群聊）
 */
public class GroupSendSessionActivity extends SessionActivity {
    private static final String EXTRA_CHAT_LINK_IDS = "chatLinkIds";

    public static void start(Context context, ArrayList<String> chatLinkIds) {
        Intent intent = new Intent(context, GroupSendSessionActivity.class);
        intent.putStringArrayListExtra(EXTRA_CHAT_LINK_IDS, chatLinkIds);
        // NEW_TASK is needed only when the context is not an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChatName(getString(R.string.settings_group_send));
        // The list is read back under the key it was stored with. A missing extra yields null,
        // which the fragment turns into an empty list.
        showSession(GroupSendSessionFragment.newInstance(getIntent().getStringArrayListExtra(EXTRA_CHAT_LINK_IDS)));
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.GROUPSEND;
    }

    /** 图片、拍摄、名片和文件按群发的各个会话发送 */
    @Override
    public List<BaseAction> createActions() {
        // A fresh list is built on every call, always in this order; the group and single chat
        // pages take theirs from GroupActions and P2PActions instead.
        List<BaseAction> list = new ArrayList<>();
        list.add(new ImageAction());
        list.add(new ShootAction());
        list.add(new UserCardAction());
        list.add(new GroupCardAction());
        list.add(new FileAction());
        return list;
    }

    @Override
    protected void onMoreClick(View view) {
    }
}
