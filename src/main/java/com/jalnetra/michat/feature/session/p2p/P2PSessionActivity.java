/*
 * Opens a one-to-one chat with a friend uid. onCreate hands the uid to ChatSessionPresenter, which
 * answers through the ChatInfoContract.ChatInfoView callbacks. onChatBound places a
 * P2PSessionFragment for the returned chat id, and showChatInfo sets the title. The presenter is
 * told of each onResume and is detached in onDestroy.
 */
package com.jalnetra.michat.feature.session.p2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.SessionActivity;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;
import com.jalnetra.michat.feature.session.common.model.SessionType;
import com.jalnetra.michat.feature.session.p2p.customization.P2PActions;
import com.jalnetra.michat.feature.session.p2p.fragment.P2PSessionFragment;
import com.jalnetra.michat.feature.session.p2p.reports.ReportSelectActivity;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;

import java.util.List;

import app.net.ChatInfoContract;
import app.net.ChatSessionPresenter;

/**
 * 单聊页面：激活与好友的会话，得到会话 id 后放入单聊 Fragment
 */
public class P2PSessionActivity extends SessionActivity implements ChatInfoContract.ChatInfoView {
    private static final String EXTRA_UID = "uid";

    private ChatSessionPresenter presenter;

    /**
     * @param uid 好友 uid
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, P2PSessionActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        // NEW_TASK is added only for a non-Activity context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChatSessionPresenter(this);
        presenter.activateSession(getUid());
    }

    /** 好友 uid */
    public String getUid() {
        // Read from the intent on every call rather than kept in a field; getToUid returns the
        // same value.
        return getIntent().getStringExtra(EXTRA_UID);
    }

    /** 对方 uid */
    public String getToUid() {
        return getUid();
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.P2P;
    }

    @Override
    public List<BaseAction> createActions() {
        return P2PActions.get();
    }

    @Override
    public TioActivity getActivity() {
        return this;
    }

    @Override
    public void onChatBound(String chatId) {
        showSession(P2PSessionFragment.newInstance(chatId));
    }

    @Override
    public void showChatInfo(WxChatItemInfoResp info) {
        if (info != null && info.data != null) {
            // The name is passed on as it is, null included; the group page turns a null name into
            // an empty string.
            setChatName(info.data.name);
        }
    }

    @Override
    public void showContent() {
    }

    /** 更多：投诉 */
    @Override
    protected void onMoreClick(View view) {
        PopupMenu menu = new PopupMenu(this, view);
        // Adds a single item with id 3 and order 2; the listener below matches the same id.
        menu.getMenu().add(0, 3, 2, R.string.session_more_report);
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 3:
                    // Starts the report page with the friend's uid and "1".
                    ReportSelectActivity.start(this, getUid(), "1");
                    return true;
                default:
                    // Any other id is left unhandled by returning false.
                    return false;
            }
        });
        menu.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the page is forwarded to the presenter.
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
