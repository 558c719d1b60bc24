/*
 * Hosts the four main tab pages in one container and keeps the friend-request badge on the
 * contacts tab current. All pages are added once and switched by hiding and showing. selectTab is
 * the only place the shown tab changes: it notifies the old page and the new page in turn and
 * updates the bottom buttons. The badge is recounted from the server on every resume and on each
 * friend system notice from the IM client's event bus. Group messages carrying the vibration
 * marker open an alert dialog.
 */
package com.jalnetra.michat.feature.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioMainActivityBinding;
import com.jalnetra.michat.feature.home.chat.ChatFragment;
import com.jalnetra.michat.feature.home.friend.FriendFragment;
import com.jalnetra.michat.feature.home.user.UserFragment;
import com.jalnetra.michat.feature.main.base.MainTabFragment;
import com.jalnetra.michat.feature.main.fragment.Nav1Fragment;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.util.UpdateChecker;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.ApplyListReq;
import com.nortanex.httpclient.model.response.ApplyListResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.net.CurrentUser;
import app.net.DataCallback;
import app.net.GroupVibrationDialog;

/**
 * The main screen: chats, contacts, discover and me tabs under one bottom tab row. The contacts
 * tab carries the count of friend requests waiting for an answer.
 */
public class MainActivity extends TioActivity {
    public static final int TAB_CHAT = 0;
    public static final int TAB_FRIEND = 1;
    public static final int TAB_FIND = 2;
    public static final int TAB_ME = 3;

    private TioMainActivityBinding binding;
    private MainTabFragment[] tabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to unselect or hide.
     */
    private int currentTab = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            // Android requires a new-task flag to start an activity from a non-activity context
            // such as the application or a service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tio_main_activity);
        // Array positions must match the TAB_ constants and the order of the bottom buttons.
        tabs = new MainTabFragment[]{new ChatFragment(), new FriendFragment(), new Nav1Fragment(), new UserFragment()};
        for (MainTabFragment tab : tabs) {
            tab.setContainerId(binding.container.getId());
            addFragment(tab);
            // Every page is added and then hidden, so switching tabs never recreates a page.
            hideFragment(tab);
        }
        TextView[] buttons = {binding.chatTab, binding.friendTab, binding.findTab, binding.meTab};
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            // Copied into index because the lambda needs an effectively final value.
            buttons[i].setOnClickListener(v -> selectTab(index, true));
        }
        selectTab(TAB_CHAT, false);
        UpdateChecker.onForeground();
        // Registers the @Subscribe methods below. ThreadMode.MAIN delivers them on the UI thread,
        // so they may touch views. The registration is undone in onDestroy.
        ImClient.getInstance().getEventBus().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshApplyBadge();
    }

    @Override
    protected void onDestroy() {
        ImClient.getInstance().getEventBus().unregister(this);
        HttpClient.cancel(this);
        super.onDestroy();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void selectTab(int index, boolean fromTabRow) {
        // Reselecting the shown tab does nothing, so onTabSelected never fires twice in a row for
        // one page.
        if (index == currentTab) return;
        if (currentTab >= 0) {
            tabs[currentTab].onTabUnselected();
            hideFragment(tabs[currentTab]);
        }
        currentTab = index;
        showFragment(tabs[index]);
        TextView[] buttons = {binding.chatTab, binding.friendTab, binding.findTab, binding.meTab};
        for (int i = 0; i < buttons.length; i++) buttons[i].setSelected(i == index);
        // Called after the page is shown and the buttons are updated.
        tabs[index].onTabSelected(index, fromTabRow);
        // Runs after onTabSelected, so every switch ends with light status bar text.
        setStatusBarDarkText(false);
    }

    /**
     * Back to the chats tab, e.g. when the discover tab is closed.
     */
    public void switchToHome() {
        selectTab(TAB_CHAT, false);
    }

    public void setStatusBarDarkText(boolean darkText) {
        setStatusBarDarkMode(darkText);
    }

    /**
     * 好友系统通知 (738), e.g. a friend request received: the badge is counted again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserSysNtf(WxUserSysNtf ntf) {
        refreshApplyBadge();
    }

    /**
     * A group message carrying the "#groupVibration#" marker rings a full-screen alert: answer
     * opens the group chat, refuse closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupChatNtf(WxGroupChatNtf ntf) {
        // Ignores messages with no content, messages without the marker, and messages sent by the
        // current user.
        if (ntf.c == null || !ntf.c.contains("#groupVibration#") || ntf.f == CurrentUser.getUid()) {
            return;
        }
        new GroupVibrationDialog(this, ntf).setOnActionListener(new GroupVibrationDialog.VibrationListener() {
            @Override
            public void onOptionSelected(View view, int option, GroupVibrationDialog dialog) {
                // The dialog is dismissed before the group chat named by ntf.g is opened.
                dialog.dismiss();
                GroupSessionActivity.start(MainActivity.this, ntf.g);
            }

            @Override
            public void onCancelled(View view, GroupVibrationDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Asks the server for the friend requests and shows how many wait for an answer.
     */
    public void refreshApplyBadge() {
        new ApplyListReq().setCancelTag(this).post(new DataCallback<ApplyListResp>() {
            @Override
            public void onDataSuccess(ApplyListResp data) {
                // On error the badge keeps its last value.
                showApplyBadge(countPendingApplies(data));
            }

            @Override
            public void onDataError(String msg) {
            }
        });
    }

    public void showApplyBadge(int count) {
        binding.friendBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // A count of 0 hides the badge; 5 shows "5", and 150 shows "99+".
        binding.friendBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        // The contacts page receives the same number for its own display.
        if (tabs[TAB_FRIEND] instanceof FriendFragment) ((FriendFragment) tabs[TAB_FRIEND]).showApplyCount(count);
    }

    /**
     * Requests received (not the user's own) that are still pending (status 0).
     */
    public static int countPendingApplies(ApplyListResp resp) {
        if (resp == null) return 0;
        int count = 0;
        for (ApplyListResp.Data item : resp) {
            // Null entries are skipped. For example, from a sent pending request, a received
            // pending one and a received one with status 1, only the second counts, giving 1.
            if (item != null && !item.mine && item.status == 0) count++;
        }
        return count;
    }
}
