/*
 * Base chat fragment that assembles the message list, the input panel, the action panel and, in
 * group chats, @-mention handling once a subclass calls initSession with its chat mode. Subclasses
 * supply the chat ids and the actual send; canSend routes typed text either to sendMessage or,
 * while a message is being edited, to sendEdit. The fragment listens on the IM client's event bus
 * for incoming chat notifications. It patches edited messages already on screen and otherwise asks
 * the subclass to reload through onRefreshRequested. It also implements the message menu callbacks
 * for multi-select forward and delete, quoting, editing, links and jumping to a message, and it
 * releases panels, actions and listeners in onDestroyView.
 */
package com.jalnetra.michat.feature.session.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.common.model.SessionContext;
import com.jalnetra.michat.feature.session.history.ChatHistorySearchActivity;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.jalnetra.michat.feature.share.msg.ShareMsgActivity;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.EmojiPackListReq;
import com.nortanex.httpclient.model.request.MsgEditReq;
import com.nortanex.httpclient.model.request.MsgOperReq;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.event.StringPairEvent;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgMixed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.net.DataCallback;
import app.net.EmojiPackRepo;
import app.net.InputPanel;
import app.net.MentionTextWatcher;
import app.net.MessageListPresenter;
import app.net.MsgListView;
import app.net.MsgMenuCallback;
import app.net.QuoteUtils;
import app.net.SessionActions;
import app.net.SimpleDataCallback;

/**
 * 会话页面的公共部分：消息列表、输入区、功能面板、引用和 @ 成员；子类决定会话 id 和怎样发送
 */
public abstract class SessionFragment extends TioFragment implements MsgMenuCallback {
    /** 聊天记录搜索返回要跳转的消息 */
    private static final int REQ_HISTORY_SEARCH = 1101;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs a task inline when already on the main thread and posts it to the main looper
     * otherwise, so callers may hand over work from any thread.
     */
    private final Executor uiExecutor = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            uiHandler.post(command);
        }
    };

    private String chatMode;
    private MessageListPresenter messageListPresenter;
    private InputPanel inputPanel;
    private MentionTextWatcher mentionTextWatcher;
    /**
     * Actions created by the activity in initSession; results, permission results and release are
     * all routed to this list.
     */
    private List<BaseAction> actions;
    private TioMsg quoteMsg;
    /** 正在编辑的消息，下次发送时换掉它的文字 */
    private TioMsg editMsg;
    /**
     * Lets onDestroyView unregister exactly once, and not at all for a fragment that never reached
     * initSession.
     */
    private boolean eventRegistered;

    /** 本次聊天的会话 id（群发时有多个） */
    public abstract List<String> getChatLinkIds();

    /**
     * 发送消息
     *
     * @return 是否已发送或已被处理
     */
    public abstract boolean sendMessage(String content);

    /** 所在的会话页面 */
    public SessionActivity getSessionActivity() {
        return (SessionActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.session_fragment, container, false);
    }

    /**
     * 建立消息列表、输入区和功能面板
     *
     * @param chatMode "1" 单聊，"2" 群聊
     */
    protected void initSession(String chatMode) {
        this.chatMode = chatMode;
        SessionActivity activity = getSessionActivity();
        actions = activity.createActions();
        SessionActions.attachFragment(actions, this, getChatLinkIds());
        // Uses getView(), so initSession must run after onCreateView, for example from
        // onViewCreated; the listener setup below would fail on a null view.
        SessionContext context = new SessionContext((TioActivity) activity, this, getView(), actions, getChatLinkIds());
        messageListPresenter = new MessageListPresenter(context, getChatId());
        inputPanel = new InputPanel(context);
        // Mentions exist only in mode "2". In other modes mentionTextWatcher stays null, and the
        // mention-related methods below treat null as no mentions.
        if ("2".equals(chatMode)) {
            mentionTextWatcher = new MentionTextWatcher(this, getBizId());
            mentionTextWatcher.setListener(inputPanel);
            inputPanel.setTextWatcher(mentionTextWatcher);
        }
        // Called once the presenter and the panel exist, because the title bar's search button
        // calls back into this fragment.
        activity.bindTitleBar(this);
        getView().findViewById(R.id.tv_multiForward).setOnClickListener(v -> forwardSelected());
        getView().findViewById(R.id.tv_multiDelete).setOnClickListener(v -> deleteSelected());
        getView().findViewById(R.id.tv_multiCancel).setOnClickListener(v -> dismissMenu());
        // Registered only once the list exists, so no notification arrives before there is a list
        // to patch or reload.
        ImClient.getInstance().getEventBus().register(this);
        eventRegistered = true;
        // 表情包列表：表情面板的表情包标签和消息中的表情包表情都从它来，取到后重画消息
        new EmojiPackListReq().setCancelTag(this).get(new SimpleDataCallback<List<EmojiPackRepo.EmojiPack>>() {
            @Override
            public void onDataSuccess(List<EmojiPackRepo.EmojiPack> data) {
                EmojiPackRepo.getInstance().setPacks(data);
                refreshList();
            }
        });
        // 加载第一页消息
        onRefreshRequested();
    }

    /**
     * 会话 id：单聊为会话 id，群聊为负的群 id
     */
    protected String getChatId() {
        // Defaults to the first chat id; subclasses may return a different id.
        return getSessionId();
    }

    /** 群聊的群 id，单聊为 null */
    protected String getBizId() {
        return null;
    }

    /** 消息列表，初始化之前为 null */
    public MsgListView getAdapter() {
        return messageListPresenter;
    }

    /** 列表中各条消息的 mid（按顺序，不含待发送的消息） */
    public List<String> getMessageIds() {
        List<String> ids = new ArrayList<>();
        // Reads rows straight from the list's adapter and returns an empty list when the view or
        // the adapter is missing.
        RecyclerView listView = getView() == null ? null : getView().findViewById(R.id.messageListView);
        if (listView != null && listView.getAdapter() instanceof MsgAdapter) {
            for (TioMsg msg : ((MsgAdapter) listView.getAdapter()).getData()) {
                if (!msg.isPending() && msg.getId() != null) {
                    ids.add(msg.getId());
                }
            }
        }
        return ids;
    }

    public void refreshList() {
        if (messageListPresenter != null) {
            messageListPresenter.refreshList();
        }
    }

    public P2PSessionActivity getP2PActivity() {
        return getActivity() instanceof P2PSessionActivity ? (P2PSessionActivity) getActivity() : null;
    }

    public String getSessionId() {
        List<String> ids = getChatLinkIds();
        // The first id when several are set, for example when sending to many chats; null when
        // there are none.
        return ids == null || ids.isEmpty() ? null : ids.get(0);
    }

    /** 页面是否在前台 */
    public boolean isSessionVisible() {
        // Both checks are needed because a resumed fragment can still be hidden.
        return isResumed() && isVisible();
    }

    public Executor getUiExecutor() {
        return uiExecutor;
    }

    /** 有新消息时由子类重新加载 */
    public void onRefreshRequested() {
    }

    // ------------------------------------------------------------------
    // 发送
    // ------------------------------------------------------------------

    /**
     * 空白内容不发送
     */
    protected boolean interceptMessage(String content) {
        // Null, empty and whitespace-only text, such as "  \n", are intercepted.
        return TextUtils.isEmpty(content) || content.trim().isEmpty();
    }

    /**
     * 要发出的文本：有引用的消息时加上引用头
     */
    protected String getSendContent(String content) {
        TioMsg quote = quoteMsg;
        // The quote is consumed here, so it attaches to one send only, and a second call returns
        // plain text.
        quoteMsg = null;
        if (quote == null) {
            return content;
        }
        QuoteUtils.QuotePreview preview = QuoteUtils.getPreview(quote);
        return QuoteUtils.buildQuote(quote.getId(), QuoteUtils.getDisplayName(quote), preview.text, 0, preview.thumb, content);
    }

    public void clearInput() {
        if (inputPanel != null) {
            inputPanel.clearInput();
        }
        if (mentionTextWatcher != null) {
            mentionTextWatcher.reset();
        }
    }

    /** 输入框中的文字 */
    public String getInputText() {
        return inputPanel == null ? "" : inputPanel.getText();
    }

    /** 会话名称（标题） */
    public String getChatName() {
        return getSessionActivity() == null ? "" : getSessionActivity().getChatName();
    }

    /** 直接发送一段文字 */
    public boolean sendText(String text) {
        return sendMessage(text);
    }

    /** 本地生成的消息标识，图文消息用它对应发出的消息 */
    public String getMsgId() {
        // The current milliseconds as a decimal string; two calls in the same millisecond give the
        // same value.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 图文消息附带的 @ 成员（逗号分隔），没有时为 null
     */
    public String buildBgMsg(String caption) {
        // Returns null outside group chats, where there is no watcher.
        if (mentionTextWatcher == null) {
            return null;
        }
        List<String> ids = mentionTextWatcher.getMentionIds();
        // Ids [12, 40] give "12,40"; a null or empty list gives null.
        return ids == null || ids.isEmpty() ? null : TextUtils.join(",", ids);
    }

    /** 群聊时发送的 @ 成员 */
    protected List<String> getMentionIds() {
        return mentionTextWatcher == null ? null : mentionTextWatcher.getMentionIds();
    }

    // ------------------------------------------------------------------
    // 新消息
    // ------------------------------------------------------------------

    /** 图片浏览、视频播放页里的“发送给朋友”：转发本会话的那条消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForwardRequested(StringPairEvent event) {
        // Handles only events whose first value is this chat's id; the second value is passed on
        // to the share screen unchanged.
        if (event.first != null && event.first.equals(getSessionId()) && getActivity() != null) {
            ShareMsgActivity.start(getActivity(), event.first, event.second);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxFriendChatNtf(WxFriendChatNtf ntf) {
        // A known mid is patched in place, and only an unknown mid makes the subclass reload.
        if (ntf.chatlinkid != null && ntf.chatlinkid.equals(getSessionId()) && !showEdited(ntf.mid, ntf.c, ntf.mixc)) {
            onRefreshRequested();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupChatNtf(WxGroupChatNtf ntf) {
        if (ntf.chatlinkid != null && ntf.chatlinkid.equals(getSessionId()) && !showEdited(ntf.mid, ntf.c, ntf.mixc)) {
            onRefreshRequested();
        }
    }

    /**
     * 已在列表中的消息再次到达：内容不同时是编辑过的，换上新的文字
     *
     * @return 消息是否已在列表中
     */
    private boolean showEdited(String mid, String content, InnerMsgMixed mixed) {
        // With no mid or no list, the message is treated as new, so the caller asks for a reload.
        if (mid == null || msgAdapter() == null) {
            return false;
        }
        for (TioMsg msg : msgAdapter().getData()) {
            if (mid.equals(msg.getId())) {
                // Identical text changes nothing, but the message still counts as present, so no
                // reload follows.
                if (content != null && !content.equals(msg.getContent())) {
                    // Mixed messages also get new text and blocks in their parsed content object,
                    // so the rendered blocks match the new text.
                    if (mixed != null && msg.getContentObj() instanceof InnerMsgMixed) {
                        ((InnerMsgMixed) msg.getContentObj()).text = mixed.text;
                        ((InnerMsgMixed) msg.getContentObj()).blocks = mixed.blocks;
                    }
                    // The mid must be numeric here; the presenter receives the new text keyed by
                    // that mid.
                    messageListPresenter.updateName(Long.parseLong(mid), content);
                }
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------
    // 标题栏入口
    // ------------------------------------------------------------------

    /** 打开聊天记录搜索 */
    public void openHistorySearch() {
        // The result comes back to this fragment's onActivityResult under REQ_HISTORY_SEARCH.
        ChatHistorySearchActivity.start(this, getSessionId(), REQ_HISTORY_SEARCH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // History search results stop here and never reach the actions or the mention picker.
        if (requestCode == REQ_HISTORY_SEARCH) {
            if (resultCode == Activity.RESULT_OK && data != null && messageListPresenter != null) {
                // The jumpMid extra names the message to scroll to.
                messageListPresenter.scrollToId(data.getStringExtra("jumpMid"));
            }
            return;
        }
        // Every other request code is offered to all actions first, then to the mention picker.
        SessionActions.dispatchActivityResult(requestCode, resultCode, data, actions);
        if (mentionTextWatcher != null) {
            mentionTextWatcher.onPickerResult(requestCode, resultCode, data);
        }
    }

    /** 从页面（而不是本 Fragment）打开的选择页的结果 */
    public void onActionResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the actions receive results routed through the activity; the mention picker does
        // not.
        SessionActions.dispatchActivityResult(requestCode, resultCode, data, actions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SessionActions.dispatchPermissionsResult(requestCode, permissions, grantResults, actions);
    }

    /** 返回键先结束多选，再收起输入区的面板 */
    public boolean onBackPressed() {
        if (isInSelectMode()) {
            dismissMenu();
            return true;
        }
        // Passes true so the panel closes immediately; with no panel this returns false, and the
        // activity handles back itself.
        return inputPanel != null && inputPanel.handleBackPressed(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded by the flag, so a second destroy or a fragment that was never initialised skips
        // the unregister.
        if (eventRegistered) {
            eventRegistered = false;
            ImClient.getInstance().getEventBus().unregister(this);
        }
        // Releases the actions and the panel's resources, so the recorder and panels do not
        // outlive the view.
        SessionActions.releaseActions(actions, this);
        if (inputPanel != null) {
            inputPanel.releaseActionsPanel();
            inputPanel.releaseAudioRecorder();
        }
        if (messageListPresenter != null) {
            ImClient.getInstance().getEventBus().unregister(messageListPresenter);
            messageListPresenter.release();
        }
    }

    // ------------------------------------------------------------------
    // MsgMenuCallback
    // ------------------------------------------------------------------

    @Override
    public boolean canOpenUrl(String url) {
        // Only http and https links count; null and any other scheme return false.
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public void openUrl(String url) {
        if (canOpenUrl(url)) {
            // Hands the link to whichever app handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        }
    }

    @Override
    public boolean isInSelectMode() {
        MsgAdapter adapter = msgAdapter();
        return adapter != null && adapter.isSelecting();
    }

    private MsgAdapter msgAdapter() {
        RecyclerView listView = getView() == null ? null : getView().findViewById(R.id.messageListView);
        // Null when there is no view or the list has no MsgAdapter; callers check for null before
        // use.
        return listView != null && listView.getAdapter() instanceof MsgAdapter ? (MsgAdapter) listView.getAdapter() : null;
    }

    /** 多选：输入区换成转发、删除 */
    @Override
    public void onMultiSelect(TioMsg msg) {
        // Closes any open panel at once and hides the input area, so the multi menu takes its
        // place.
        hideInputPanel(true);
        setEditable(false);
        getView().findViewById(R.id.ll_multiMenu).setVisibility(View.VISIBLE);
    }

    /** 选中的消息转发出去：一条原样转发，多条合并成一条聊天记录 */
    private void forwardSelected() {
        List<String> ids = msgAdapter().getSelectedIds();
        // The ids are joined with commas, so ["5","9"] becomes "5,9"; with no selection nothing
        // happens and the menu stays open.
        if (!ids.isEmpty() && getActivity() != null) {
            ShareMsgActivity.start(getActivity(), getSessionId(), TextUtils.join(",", ids));
            dismissMenu();
        }
    }

    /** 在自己这边删除选中的消息 */
    private void deleteSelected() {
        List<String> ids = msgAdapter().getSelectedIds();
        if (ids.isEmpty()) {
            return;
        }
        MsgOperReq req = new MsgOperReq(getSessionId(), TextUtils.join(",", ids), "1");
        req.setCancelTag(this);
        // Rows are removed only after the server accepts; on an error the selection and the menu
        // stay as they were.
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                for (String id : ids) {
                    // Each selected id is parsed as a long to find its row.
                    messageListPresenter.removeById(Long.parseLong(id));
                }
                dismissMenu();
            }

            @Override
            public void onDataError(String error) {
                ToastHelper.show(error);
            }
        });
    }

    @Override
    public void setEditable(boolean editable) {
        // Hides the input area rather than disabling it while selecting.
        View input = getView() == null ? null : getView().findViewById(R.id.messageActivityBottomLayout);
        if (input != null) {
            input.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
    }

    /** 结束多选，恢复输入区 */
    @Override
    public void dismissMenu() {
        if (msgAdapter() != null) {
            // Passing null ends selection on the adapter, clearing the checked rows.
            msgAdapter().setSelecting(null);
        }
        if (getView() != null) {
            getView().findViewById(R.id.ll_multiMenu).setVisibility(View.GONE);
        }
        setEditable(true);
    }

    @Override
    public boolean isMenuShowing() {
        return getView() != null && getView().findViewById(R.id.ll_multiMenu).getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onMsgLongClick(View view, TioMsg msg) {
        return false;
    }

    @Override
    public void onMsgRetry(TioMsg msg) {
        // A retry sends the stored content again, as a new message, through the subclass.
        if (msg != null && msg.getContent() != null) {
            sendMessage(msg.getContent());
        }
    }

    @Override
    public void onMsgClick(TioMsg msg) {
        hideInputPanel(true);
    }

    @Override
    public void hideInputPanel(boolean immediate) {
        if (inputPanel != null) {
            inputPanel.handleBackPressed(immediate);
        }
    }

    /** 长按头像：群聊中 @ 这个人，单聊中无操作 */
    @Override
    public boolean onAvatarLongClick(View view, TioMsg msg) {
        // Own messages are skipped; without a watcher, as in one-to-one chats, this returns false.
        if (mentionTextWatcher != null && msg != null && !msg.isSendMsg()) {
            return mentionTextWatcher.insertFromMsg(msg);
        }
        return false;
    }

    /** 引用一条消息，下次发送时带上 */
    @Override
    public void quoteMessage(TioMsg msg) {
        // Replaces any earlier quote, so only the most recent one applies to the next send.
        quoteMsg = msg;
        // Quoting someone else's message in a group also inserts the same @ that a long press on
        // their avatar would.
        if (mentionTextWatcher != null && msg != null && !msg.isSendMsg()) {
            mentionTextWatcher.insertFromMsg(msg);
        }
    }

    /** 把要编辑的消息的文字放进输入框，发送时换掉那条消息的文字 */
    @Override
    public void editMessage(TioMsg msg) {
        if (inputPanel != null && msg != null) {
            editMsg = msg;
            // Strips the quote header so only the editable text appears; sendEdit puts the header
            // back.
            inputPanel.setText(QuoteUtils.stripQuote(editedText(msg)));
        }
    }

    private static String editedText(TioMsg msg) {
        Object obj = msg.getContentObj();
        // Mixed messages edit their text field and others their plain content; null becomes "".
        String text = obj instanceof InnerMsgMixed ? ((InnerMsgMixed) obj).text : msg.getContent();
        return text == null ? "" : text;
    }

    /** 发出编辑：新的文字，原有的引用头保留；两边的列表在消息再次到达时更新 */
    private boolean sendEdit(String text) {
        // Blank input is swallowed while editMsg stays set, so the edit remains pending.
        if (interceptMessage(text)) {
            return true;
        }
        TioMsg msg = editMsg;
        editMsg = null;
        String old = editedText(msg);
        // The header is whatever precedes the stripped text: an old text of 20 characters whose
        // stripped form has 8 keeps its first 12 characters as the header in front of the new
        // text.
        String quote = old.substring(0, old.length() - QuoteUtils.stripQuote(old).length());
        MsgEditReq req = new MsgEditReq(getSessionId(), msg.getId(), quote + text);
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            // Success changes nothing locally; the list updates when the edited message arrives
            // again and showEdited patches it.
            @Override
            public void onDataSuccess(String data) {
            }

            @Override
            public void onDataError(String error) {
                ToastHelper.show(error);
            }
        });
        // Always true, so the input counts as handled even if the request later fails.
        return true;
    }

    @Override
    public boolean isMsgEditSupported() {
        return true;
    }

    @Override
    public boolean isMsgQuoteSupported() {
        return true;
    }

    @Override
    public void jumpToMessage(String mid) {
        if (messageListPresenter != null) {
            messageListPresenter.scrollToId(mid);
        }
    }

    @Override
    public boolean canSend(String text) {
        // A pending edit takes precedence over a normal send.
        return editMsg != null ? sendEdit(text) : sendMessage(text);
    }

    @Override
    public void onInputFocused() {
        if (messageListPresenter != null) {
            // Focusing the input scrolls to the newest message.
            messageListPresenter.scrollToBottom();
        }
    }

    protected String getChatMode() {
        return chatMode;
    }
}
