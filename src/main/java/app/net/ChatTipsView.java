/*
 * Wires two tips to a chat list, and tapping either one scrolls to the bottom. A scroll listener
 * hides the back-to-bottom tip at the bottom and shows it elsewhere, and it hides the new-message
 * tip once the bottom is reached. Callers must call beforeAppend before adding a message and
 * onMsgAppended after it, because the bottom check has to see the list as it was before the add.
 */
package app.net;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;

/**
 * 聊天列表的提示：新消息到达而用户不在底部时显示“新消息”，向上翻看时显示“回到底部”
 */
public class ChatTipsView {
    private final RecyclerView listView;
    private final MsgListView msgListView;
    private final TextView newMsgTip;
    private final TextView backBottomTip;
    private final LinearLayout encryptionTip;
    /**
     * Starts true, so if beforeAppend was never called the first appended message scrolls to the
     * bottom.
     */
    private boolean wasAtBottom = true;

    public ChatTipsView(RecyclerView listView, MsgListView msgListView, TextView newMsgTip,
                        TextView backBottomTip, LinearLayout encryptionTip) {
        this.listView = listView;
        this.msgListView = msgListView;
        this.newMsgTip = newMsgTip;
        this.backBottomTip = backBottomTip;
        this.encryptionTip = encryptionTip;
        View.OnClickListener toBottom = v -> msgListView.scrollToBottom();
        if (newMsgTip != null) {
            newMsgTip.setOnClickListener(toBottom);
        }
        if (backBottomTip != null) {
            backBottomTip.setOnClickListener(toBottom);
            backBottomTip.setVisibility(View.GONE);
        }
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                boolean atBottom = isAtBottom();
                if (backBottomTip != null) {
                    backBottomTip.setVisibility(atBottom ? View.GONE : View.VISIBLE);
                }
                if (atBottom) {
                    setTipVisible(false);
                }
            }
        });
        setTipVisible(false);
    }

    private boolean isAtBottom() {
        // The list counts as at the bottom when it cannot scroll further down, which is also true
        // for a list shorter than its view.
        return !listView.canScrollVertically(1);
    }

    /**
     * 追加消息之前记下列表是否在底部
     */
    public void beforeAppend() {
        wasAtBottom = isAtBottom();
    }

    /**
     * 追加消息之后：原来在底部或是自己发的消息时滚到底部，否则提示有新消息
     */
    public void onMsgAppended(TioMsg msg) {
        if (encryptionTip != null) {
            // Once any message is appended, the encryption tip stays hidden.
            encryptionTip.setVisibility(View.GONE);
        }
        // The user's own messages always scroll down, even when the user had scrolled up.
        if (wasAtBottom || (msg != null && msg.isSendMsg())) {
            msgListView.scrollToBottom();
        } else {
            setTipVisible(true);
        }
    }

    public void setTipVisible(boolean visible) {
        if (newMsgTip != null) {
            newMsgTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
