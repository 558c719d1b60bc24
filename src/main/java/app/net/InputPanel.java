/*
 * Runs the chat input bar of a session screen. It finds the bar's views in the session root view
 * and wires their clicks, then switches among typed text, a press-to-record audio label, an
 * emoticon picker and an actions panel that is built on first use. Opening any one of picker,
 * panel or keyboard first hides the other two. The showing step itself is posted to the main
 * handler after 10 ms, and each matching hide removes that pending post. Every text edit passes
 * through one watcher that updates the send and more buttons, caps the length, forwards to an
 * optional external watcher and reports typing state. Hosts call handleBackPressed,
 * releaseActionsPanel and releaseAudioRecorder.
 */
package app.net;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.jalnetra.michat.feature.session.common.SessionActivity;
import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.jalnetra.michat.feature.session.common.action.ActionsPanel;
import com.jalnetra.michat.feature.session.common.model.SessionContext;
import com.jalnetra.michat.util.EmojiSpanHelper;
import com.jalnetra.michat.util.KeyboardUtils;
import com.jalnetra.michat.util.StringUtils;
import com.jalnetra.michat.widget.emotion.EmoticonListener;
import com.jalnetra.michat.widget.emotion.EmoticonPickerView;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.audiorecord.AudioRecordHelper;
import com.nortanex.audiorecord.TioAudioLayout;
import com.nortanex.httpclient.model.request.SendFaceEmotionReq;

/**
 * 消息输入控制器
 */
public class InputPanel implements InputActions {
    // 会话上下文，提供宿主页面、根视图和会话参数
    private final SessionContext sessionModel;

    // 输入区各控件，负责承接按钮点击、面板切换和文本输入
    private LinearLayout bottomLayout;
    private EditText messageEditText;
    protected TextView audioRecordLabel;
    private EmoticonPickerView emoticonPicker;
    private TioAudioLayout audioLayout;

    // 功能面板与按钮状态，由点击逻辑配合显示隐藏
    private ActionsPanel actionsPanel;
    protected View audioButton;
    protected View textButton;
    private View emojiButton;
    private View sendButton;
    private View moreButton;

    // 文本监听与录音器，用于联动输入区外部扩展行为
    private TextWatcher externalTextWatcher;
    /**
     * Set to true only while setTextSilently runs, so afterTextChanged can skip the typing notice
     * for text the code itself writes.
     */
    private boolean ignoreTextChange = false;
    /**
     * Set to null by releaseAudioRecorder, and a second release call then does nothing.
     */
    private AudioRecordHelper audioRecorder;

    public InputPanel(SessionContext sessionModel) {
        this.sessionModel = sessionModel;

        // Views must be bound first, because setupClicks and initAudioRecorder read the view
        // fields right away.
        bindViews();
        setupClicks();
        initInputListeners();
        initAudioRecorder(sessionModel.activity);
    }

    // ==================== 初始化与状态同步 ====================

    private void initAudioRecorder(Activity activity) {
        // The recorder gets sessionModel.texts, the same collection the sticker handlers loop
        // over.
        audioRecorder = new AudioRecordHelper(sessionModel.texts);
        audioRecorder.setCallback(new AudioRecordHelper.Callback() {
            @Override
            public void onShowTip(String tip) {
                ToastHelper.show(tip);
            }

            @Override
            public void onStateChanged(int status) {
                // Each handled status sets the label text and background and drives audioLayout: 1
                // stops it, 2 starts it with 1000L, 3 pauses it. Any other value changes nothing.
                if (status == 1) {
                    audioRecordLabel.setText(activity.getString(R.string.anzhushuohua));
                    audioRecordLabel.setBackground(com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.bg_session_audio_btn_normal));
                    audioLayout.stop();
                } else if (status == 2) {
                    audioRecordLabel.setText(activity.getString(R.string.songkaifasonong));
                    audioRecordLabel.setBackground(com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.bg_session_audio_btn_selected));
                    audioLayout.start(1000L);
                } else if (status == 3) {
                    audioRecordLabel.setText(activity.getString(R.string.quxiaofasonong));
                    audioRecordLabel.setBackground(com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.bg_session_audio_btn_selected));
                    audioLayout.pause();
                }
            }

            @Override
            public void onRecordStart() {
                // The base callback runs first. The recording state is then reported under
                // getSessionId(), which is null when the client is not a SessionFragment.
                super.onRecordStart();
                TypingStateNotifier.getInstance().startRecording(getSessionId());
            }

            @Override
            public void onRecordEnd(boolean cancel) {
                super.onRecordEnd(cancel);
                TypingStateNotifier.getInstance().stopRecording(getSessionId(), cancel);
            }

            @Override
            public void onUploadStart() {
                super.onUploadStart();
                // The progress dialog stays up until onUploadFinish dismisses it.
                UploadProgress.show(sessionModel.activity, sessionModel.activity.getString(R.string.shangchuanzhong));
            }

            @Override
            public void onUploadFinish() {
                super.onUploadFinish();
                UploadProgress.dismiss();
            }
        });
        // The label itself receives the press gestures that drive recording.
        audioRecorder.bindRecordButton(audioRecordLabel);
    }

    private void initInputListeners() {
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Returning false lets the EditText still handle the touch after showKeyboard has closed
        // the panels and queued the keyboard.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showKeyboard();
                }
                return false;
            }
        });

        messageEditText.addTextChangedListener(new TextWatcher() {
            // These hold the range written by the latest onTextChanged, so afterTextChanged can
            // pass that range on to EmojiSpanHelper.
            private int changeStart;
            private int changeCount;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart = start;
                changeCount = count;
                if (externalTextWatcher != null) {
                    externalTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (externalTextWatcher != null) {
                    externalTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs on every edit, silent ones included, so the send and more buttons
                // always follow the current text.
                updateSendButton();
                EmojiSpanHelper.applyEmojiSpans(sessionModel.activity, messageEditText, editable, changeStart, changeCount);

                // limit max length
                int selectionEnd = messageEditText.getSelectionEnd();
                int maxLength = 1500;
                // The watcher is detached while trimming so that each delete does not re-enter
                // this method. It is attached again right after.
                messageEditText.removeTextChangedListener(this);
                while (StringUtils.safeLength(editable.toString()) > maxLength && selectionEnd > 0) {
                    editable.delete(selectionEnd - 1, selectionEnd);
                    selectionEnd--;
                }
                messageEditText.setSelection(selectionEnd);
                messageEditText.addTextChangedListener(this);
                // The external watcher sees the text only after spans and trimming have been
                // applied.
                if (externalTextWatcher != null) {
                    externalTextWatcher.afterTextChanged(editable);
                }

                // No typing notice is sent for silent programmatic text changes or while the
                // session is not visible. An empty box after an edit is passed as true, the
                // same flag setAudioTyping gets for a cancelled recording.
                if (ignoreTextChange || !isSessionVisible()) {
                    return;
                }
                TypingStateNotifier.getInstance().setTyping(getSessionId(), editable.length() == 0);
            }
        });
    }

    /**
     * Returns null for any client that is not a SessionFragment, and that null is what the
     * TypingStateNotifier calls receive.
     */
    private String getSessionId() {
        if (sessionModel.client instanceof SessionFragment) {
            return ((SessionFragment) sessionModel.client).getSessionId();
        }
        return null;
    }

    /**
     * False for clients that are not a SessionFragment, so edits in those never send a typing
     * notice.
     */
    private boolean isSessionVisible() {
        return (sessionModel.client instanceof SessionFragment) && ((SessionFragment) sessionModel.client).isSessionVisible();
    }

    /**
     * setText fires the watchers before it returns, so afterTextChanged sees the flag as true. The
     * finally block clears the flag even if setText throws.
     */
    private void setTextSilently(CharSequence text) {
        ignoreTextChange = true;
        try {
            messageEditText.setText(text);
        } finally {
            ignoreTextChange = false;
        }
    }

    /**
     * The bar starts collapsed: the picker is hidden, the buttons are refreshed without clearing
     * text, and the keyboard is hidden. These calls need the views that bindViews has already
     * assigned.
     */
    private void setupClicks() {
        hideEmoticonPicker();
        resetInput(false);
        hideKeyboard();

        emojiButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        audioButton.setOnClickListener(clickListener);
        textButton.setOnClickListener(clickListener);

        com.blankj.utilcode.util.ClickUtils.applyPressedViewScale(sendButton);
        com.blankj.utilcode.util.ClickUtils.applyPressedViewScale(new View[]{sendButton});
    }

    /**
     * Dispatches by view identity, and a view that matches none of the five does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == emojiButton) {
                toggleEmoticonPicker();
            } else if (v == moreButton) {
                toggleActionsPanel();
            } else if (v == sendButton) {
                sendText();
            } else if (v == audioButton) {
                showAudioMode();
            } else if (v == textButton) {
                showTextMode();
            }
        }
    };

    // ==================== 点击入口 ====================

    private void bindViews() {
        // Every view is looked up under the session root view given by SessionContext.
        View inputRoot = sessionModel.view;
        bottomLayout = inputRoot.findViewById(R.id.messageActivityBottomLayout);
        moreButton = inputRoot.findViewById(R.id.buttonMoreFunctionInText);
        emojiButton = inputRoot.findViewById(R.id.emoji_button);
        sendButton = inputRoot.findViewById(R.id.buttonSendMessage);
        messageEditText = inputRoot.findViewById(R.id.editTextMessage);
        emoticonPicker = inputRoot.findViewById(R.id.emoticon_picker_view);
        audioButton = inputRoot.findViewById(R.id.buttonAudioMessage);
        textButton = inputRoot.findViewById(R.id.buttonTextMessage);
        audioRecordLabel = inputRoot.findViewById(R.id.audioRecord);
        audioLayout = inputRoot.findViewById(R.id.layoutPlayAudio);
    }

    private void showTextMode() {
        showTextLayout();
        showKeyboard();
    }

    /**
     * The reset is posted with no delay, so the keyboard, actions panel and picker are hidden
     * after the layout swap.
     */
    private void showAudioMode() {
        showAudioLayout();
        scheduleReset(true);
    }

    /**
     * The client's canSend decides the outcome. On true, typing stops, the text is cleared
     * silently and a SessionActivity host gets onSessionInit. On false, a network error toast is
     * shown and the text is kept.
     */
    private void sendText() {
        String text = messageEditText.getText().toString();
        if (sessionModel.client.canSend(text)) {
            TypingStateNotifier.getInstance().stopTyping(getSessionId());
            resetInput(true);
            if (sessionModel.activity instanceof SessionActivity){
                ((SessionActivity) sessionModel.activity).onSessionInit();
            }
        } else {
            ToastHelper.show(sessionModel.activity.getString(R.string.current_net_error));
        }
    }

    private void toggleEmoticonPicker() {
        // Only GONE counts as hidden, so an INVISIBLE picker is treated as shown and gets hidden.
        if (emoticonPicker.getVisibility() == View.GONE) {
            showEmoticonPicker();
        } else {
            hideEmoticonPicker();
        }
    }

    /**
     * Hiding first cancels any pending show. Dropping the panel makes the next toggle build a new
     * one from the current sessionModel.actions.
     */
    public void releaseActionsPanel() {
        hideActionsPanel();
        if (actionsPanel != null) {
            bottomLayout.removeView(actionsPanel);
            actionsPanel = null;
        }
    }

    private void toggleActionsPanel() {
        // The panel is created only on the first toggle after construction or release, and it is
        // added as the last child of bottomLayout.
        if (actionsPanel == null) {
            actionsPanel = new ActionsPanel(sessionModel.activity);
            actionsPanel.setActions(sessionModel.actions);
            bottomLayout.addView(actionsPanel);
        }
        if (actionsPanel.getVisibility() == View.GONE) {
            showActionsPanel();
        } else {
            hideActionsPanel();
        }
    }

    // ==================== 面板切换 ====================

    private void showTextLayout() {
        // Text mode shows the EditText with the audio button, and audio mode shows the record
        // label with the text button, so the button shown is always the one that switches to the
        // other mode.
        audioRecordLabel.setVisibility(View.GONE);
        messageEditText.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);
        audioButton.setVisibility(View.VISIBLE);
    }

    private void showAudioLayout() {
        messageEditText.setVisibility(View.GONE);
        audioRecordLabel.setVisibility(View.VISIBLE);
        audioButton.setVisibility(View.GONE);
        textButton.setVisibility(View.VISIBLE);
    }

    private Runnable showActionsRunnable = new Runnable() {
        @Override
        public void run() {
            // The null check covers a panel released after this runnable was posted.
            if (actionsPanel != null) {
                actionsPanel.setVisibility(View.VISIBLE);
            }
        }
    };

    private void showActionsPanel() {
        hideEmoticonPicker();
        hideKeyboard();
        showTextLayout();
        // 延迟 10ms 显示功能面板
        ThreadUtils.getMainHandler().postDelayed(showActionsRunnable, 10);
        moreButton.setSelected(true);
        // The client is told about input focus whenever the panel opens.
        sessionModel.client.onInputFocused();
    }

    private void hideActionsPanel() {
        // Removing the pending show first means a show posted less than 10 ms earlier cannot make
        // the panel reappear after it has been hidden.
        ThreadUtils.getMainHandler().removeCallbacks(showActionsRunnable);
        if (actionsPanel != null) {
            actionsPanel.setVisibility(View.GONE);
        }
        moreButton.setSelected(false);
    }

    private Runnable showEmoticonRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPicker.setVisibility(View.VISIBLE);
            // The listener is attached each time the picker becomes visible.
            emoticonPicker.setListener(emoticonListener);
        }
    };

    private void showEmoticonPicker() {
        hideKeyboard();
        hideActionsPanel();
        showTextLayout();
        // Focus keeps the EditText as the target for inserted emoji. Because updateSendButton
        // shows send only while the EditText is focused, typing an emoji now can bring up the send
        // button.
        messageEditText.requestFocus();
        // 延迟 10ms 显示表情面板
        ThreadUtils.getMainHandler().postDelayed(showEmoticonRunnable, 10);
        emojiButton.setSelected(true);
        sessionModel.client.onInputFocused();
    }

    private void hideEmoticonPicker() {
        ThreadUtils.getMainHandler().removeCallbacks(showEmoticonRunnable);
        if (emoticonPicker != null) {
            emoticonPicker.setVisibility(View.GONE);
        }
        emojiButton.setSelected(false);
        messageEditText.clearFocus();
    }

    private EmoticonListener emoticonListener = new EmoticonListener() {
        @Override
        public void onEmojiSelected(String info) {
            Editable mEditable = messageEditText.getText();
            // The delete marker sends a KEYCODE_DEL key-down event to the EditText instead of
            // editing the text directly.
            if (info.equals("/DEL")) {
                messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                int start = messageEditText.getSelectionStart();
                int end = messageEditText.getSelectionEnd();
                // A negative selection, meaning no cursor, is clamped to 0 before inserting. The
                // start and end values are each clamped on their own.
                start = (start < 0 ? 0 : start);
                end = (end < 0 ? 0 : end);
                // Replacing the whole selection means a selected range is overwritten. For
                // example, text "ab" with selection 1 to 2 and info "X" becomes "aX".
                mEditable.replace(start, end, info);
            }
        }

        @Override
        public void onStickerSelected(String FaceId) {
            // One SendFaceEmotionReq is posted per entry of sessionModel.texts, with FaceId and 0,
            // so an empty collection sends nothing. The outcome is only logged.
            for (String text : sessionModel.texts) {

                SendFaceEmotionReq req = new SendFaceEmotionReq(FaceId, 0, text);
                // Every request gets the listener object as its cancel tag.
                req.setCancelTag(this);
                req.post(new DataCallback<String>() {

                    @Override
                    public void onDataSuccess(String ssss) {
                        LogUtils.a("qmj", "ssss===>" + ssss);
                    }

                    @Override
                    public void onDataError(String msg) {
                        LogUtils.a("qmj", "msg===>" + msg);
                    }
                });
            }
        }

        @Override
        public void onStickerSelectedAt(String FaceId, int XTotal, int YTotal) {
            for (String text : sessionModel.texts) {
                // This works like onStickerSelected but passes 1 and the coordinates, and the
                // callback ignores the result.
                SendFaceEmotionReq req = new SendFaceEmotionReq(FaceId, 1, text);
                req.setCoordinates(XTotal, YTotal);
                req.setCancelTag(this);
                req.post(new DataCallback<String>() {

                    @Override
                    public void onDataSuccess(String ssss) {

                    }

                    @Override
                    public void onDataError(String msg) {

                    }
                });
            }
        }

        // Closing from the picker goes through the same hide path as the emoji button.
        public void onClose() {
            hideEmoticonPicker();
        }

    };

    // ==================== 键盘与面板联动 ====================

    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            KeyboardUtils.showKeyboard(messageEditText);
        }
    };

    /**
     * The cursor moves to the end only when the keyboard is not already showing. When it is
     * showing, the existing cursor position is left alone.
     */
    private void showKeyboard() {
        hideEmoticonPicker();
        hideActionsPanel();

        messageEditText.requestFocus();
        if (!KeyboardUtils.isKeyboardShowing(sessionModel.activity)) {
            messageEditText.setSelection(messageEditText.getText().length());
        }
        // 延迟 10ms 唤起键盘
        ThreadUtils.getMainHandler().postDelayed(showKeyboardRunnable, 10);
        sessionModel.client.onInputFocused();
    }

    /**
     * Removing the pending show first keeps a queued show from reopening the keyboard after this
     * hide.
     */
    private void hideKeyboard() {
        ThreadUtils.getMainHandler().removeCallbacks(showKeyboardRunnable);
        KeyboardUtils.hideKeyboard(messageEditText);
        messageEditText.clearFocus();
    }

    // ==================== 输入状态维护 ====================

    private Runnable resetPanelsRunnable = new Runnable() {
        @Override
        public void run() {
            hideKeyboard();
            hideActionsPanel();
            hideEmoticonPicker();
        }
    };

    /**
     * Only a true argument clears the text, and it does so silently with no typing notice. Both
     * cases refresh the buttons.
     */
    private void resetInput(boolean sessionChanged) {
        if (sessionChanged) {
            setTextSilently("");
        }
        updateSendButton();
    }

    private void updateSendButton() {
        // The send button shows only when the text has a non-whitespace character and the EditText
        // has focus. Otherwise the more button shows, so "   " shows more.
        if (TextUtils.isEmpty(StringUtils.removeWhitespace(messageEditText.getText().toString())) ||
                !messageEditText.hasFocus()) {
            moreButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
        }
    }

    private void scheduleReset(boolean immediate) {
        // With immediate false, the delay is the platform double-tap timeout.
        long delayMillis = immediate ? 0L : ViewConfiguration.getDoubleTapTimeout();
        ThreadUtils.getMainHandler().postDelayed(resetPanelsRunnable, delayMillis);
    }

    // ==================== 供 Activity 调用的能力 ====================

    public boolean handleBackPressed(boolean immediate) {
        boolean consumed = false;
        if (emoticonPicker != null && emoticonPicker.getVisibility() == View.VISIBLE) {
            consumed = true;
        } else if (actionsPanel != null && actionsPanel.getVisibility() == View.VISIBLE) {
            consumed = true;
        } else if (KeyboardUtils.isKeyboardShowing(sessionModel.activity)) {
            consumed = true;
        }
        scheduleReset(immediate);
        return consumed;
    }

    public void releaseAudioRecorder() {
        if (audioRecorder != null) {
            audioRecorder.release();
            audioRecorder = null;
        }
    }

    public void setTextWatcher(TextWatcher watcher) {
        externalTextWatcher = watcher;
    }

    /**
     * Null becomes an empty string. The text is set without a typing notice, then the cursor goes
     * to the end and the keyboard is requested.
     */
    public void setText(String text) {
        showTextLayout();
        setTextSilently(text == null ? "" : text);
        messageEditText.setSelection(messageEditText.getText().length());
        showKeyboard();
    }

    public void clearInput() {
        setTextSilently("");
    }

    public String getText() {
        // Returns an empty string instead of null when the EditText has no text.
        return messageEditText.getText() == null ? "" : messageEditText.getText().toString();
    }

    public void appendText(String text) {
        // Null or empty input returns at once, so nothing is changed and the keyboard is not
        // opened.
        if (text == null || text.length() == 0) {
            return;
        }
        showKeyboard();
        showTextLayout();
        // append is not silent, so the watcher runs and may send a typing notice.
        messageEditText.append(text);
        messageEditText.setSelection(messageEditText.getText().length());
    }

    // ==================== InputActions 接口 ====================

    @Override
    public void onMentionInserted(String text, int start, int end) {
        showKeyboard();
        showTextLayout();
        // The insert goes through the watcher like a typed edit.
        messageEditText.getEditableText().insert(start, text);
    }

    @Override
    public void onMentionRemoved(int start, int end) {
        showKeyboard();
        // The end of the removed range is computed as end + start - 1. For example, start 4 and
        // end 3 remove positions 4 to 6.
        messageEditText.getEditableText().replace(start, end+start-1, "");
    }
}
