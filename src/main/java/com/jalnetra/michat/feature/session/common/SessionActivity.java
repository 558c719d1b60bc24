/*
 * Base screen for a chat session that owns the title bar and a container, into which showSession
 * adds a SessionFragment. Once the fragment has set itself up it calls bindTitleBar, which routes
 * the search and more buttons to it and starts listening to TypingManager for that fragment's chat
 * id; onDestroy removes the listener. Activity results and back presses are forwarded to whichever
 * SessionFragment is in the container. chatName and sessionInited are plain state that the
 * subclasses and the fragment read and set.
 */
package com.jalnetra.michat.feature.session.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;
import com.jalnetra.michat.feature.session.common.model.SessionType;
import com.jalnetra.michat.widget.titlebar.SessionTitleBar;
import com.nortanex.androidutils.page.TioActivity;

import java.util.List;

import app.net.TypingManager;

/**
 * 会话页面的公共部分：标题栏和放会话 Fragment 的容器
 */
public abstract class SessionActivity extends TioActivity {
    private SessionTitleBar titleBar;
    private boolean sessionInited;
    /**
     * Empty rather than null, so getChatName never returns null.
     */
    private String chatName = "";
    private String typingChatLinkId;
    /**
     * Kept in a field so the same listener object is both added and removed; a fresh method
     * reference each time need not be the same object.
     */
    private final TypingManager.TypingListener typingListener = this::showTyping;

    /** 会话类型 */
    public abstract SessionType getSessionType();

    /** 功能面板中的动作 */
    public abstract List<BaseAction> createActions();

    /** 标题栏“更多”按钮 */
    protected abstract void onMoreClick(View view);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.session_activity);
        titleBar = findViewById(R.id.titleBar);
    }

    public SessionTitleBar getTitleBar() {
        return titleBar;
    }

    /** 标题栏上的标题 */
    public String getChatName() {
        return chatName;
    }

    /** 显示会话名称 */
    public void setChatName(String name) {
        chatName = name == null ? "" : name;
        // The name is stored even if the title bar is not yet found, but it is only shown when the
        // bar exists.
        if (titleBar != null) {
            titleBar.setTitle(chatName);
        }
    }

    /**
     * 会话 Fragment 建好后，标题栏的搜索和更多按钮交给它
     */
    public void bindTitleBar(SessionFragment fragment) {
        // Nothing is routed if onCreate found no title bar.
        if (titleBar == null) {
            return;
        }
        if (titleBar.getSearchBtn() != null) {
            titleBar.getSearchBtn().setVisibility(View.VISIBLE);
            titleBar.getSearchBtn().setOnClickListener(v -> fragment.openHistorySearch());
        }
        if (titleBar.getMoreBtn() != null) {
            titleBar.getMoreBtn().setVisibility(View.VISIBLE);
            titleBar.getMoreBtn().setOnClickListener(this::onMoreClick);
        }
        // Stores the fragment's first chat id; typing events for any other chat are ignored.
        typingChatLinkId = fragment.getSessionId();
        TypingManager.getInstance().addListener(typingListener);
    }

    /** 对方正在输入（说话、发图片...）时显示在标题栏上，停止后恢复 */
    private void showTyping(String chatlinkid) {
        // Typing events arrive for every chat, and only the bound chat updates the bar; a null
        // text below means typing has stopped.
        if (titleBar == null || !chatlinkid.equals(typingChatLinkId)) {
            return;
        }
        CharSequence text = TypingManager.getInstance().getTypingText(this, chatlinkid, TypingManager.typingColor);
        if (text == null) {
            titleBar.clearStatus();
        } else {
            titleBar.setStatusText(text);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener so the TypingManager instance no longer calls into this activity.
        TypingManager.getInstance().removeListener(typingListener);
        super.onDestroy();
    }

    /**
     * 本次会话中已发出过消息
     */
    public void onSessionInit() {
        sessionInited = true;
    }

    public boolean isSessionInited() {
        return sessionInited;
    }

    /** 放进容器的会话 Fragment */
    protected void showSession(SessionFragment fragment) {
        // The container id is set before adding, so the fragment lands in fl_container, where
        // results and back presses look for it.
        fragment.setContainerViewId(R.id.fl_container);
        addFragment(fragment);
    }

    /**
     * 名片等动作从本页面打开选择页，结果交给会话 Fragment 的动作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the fragment at result time, so results of pickers started from this activity
        // still reach the fragment's actions.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof SessionFragment) {
            ((SessionFragment) fragment).onActionResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The fragment handles back first; the activity closes only when the fragment returns
        // false.
        if (fragment instanceof SessionFragment && ((SessionFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
