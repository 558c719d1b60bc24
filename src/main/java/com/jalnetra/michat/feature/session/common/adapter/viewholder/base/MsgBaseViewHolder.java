/*
 * Builds one chat row. The shared outer layout holds the time, avatars, name and a selection box,
 * and each subclass inflates its own content into fl_content. init runs once per item view and
 * must come before bind. bind stores the message and position, sets up the head, wires clicks for
 * selection mode, content taps and the long-press menu, and finally calls bindContent. The adapter
 * is the shared state: it tracks selection mode, selected and highlighted messages, and takes
 * every callback from the row.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.nortanex.androidutils.widget.imageview.TioImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.net.MsgActionPopup;

/**
 * 消息行的基类：外层布局 message_item 放头像、昵称和时间，子类把自己的内容布局放进内容区
 */
public abstract class MsgBaseViewHolder {
    /** 相邻两条消息相隔超过这么久才再显示时间 */
    private static final long TIME_GAP = 5 * 60 * 1000L;

    /**
     * Used to look up the previous item, read the selection state and the jump highlight, and pass
     * on every callback from the row.
     */
    private final MsgAdapter adapter;
    /**
     * Root view of the row, null until init runs; findViewById and getContext depend on it.
     */
    private View view;
    private TioMsg message;
    /**
     * Adapter position of the bound message, used to find the message just above it.
     */
    private int position;

    public MsgBaseViewHolder(MsgAdapter adapter) {
        this.adapter = adapter;
    }

    /** 内容布局 */
    protected abstract int contentResId();

    /** 内容布局载入后查找控件 */
    protected abstract void inflateContent();

    /** 绑定当前消息的内容 */
    protected abstract void bindContent(BaseViewHolder holder);

    /**
     * 载入外层和内容布局，每个列表项只做一次
     */
    public void init(View itemView) {
        this.view = itemView;
        ViewGroup contentContainer = itemView.findViewById(R.id.fl_content);
        // Attaches the subclass layout inside fl_content so that inflateContent can find its
        // views. Calling init twice would inflate a second content layout.
        LayoutInflater.from(itemView.getContext()).inflate(contentResId(), contentContainer, true);
        inflateContent();
    }

    public void bind(BaseViewHolder holder, TioMsg msg, int position) {
        // message and position are set before bindHead, which reads both. The click lambdas read
        // the message field when clicked, so they always act on the message currently bound.
        this.message = msg;
        this.position = position;
        bindHead();
        View content = view.findViewById(R.id.fl_content);
        CheckBox select = view.findViewById(R.id.cb_msgSelect);
        // 多选时点一条就选中或取消，不打开内容也不弹菜单
        select.setVisibility(adapter.isSelecting() && !isMiddleItem() ? View.VISIBLE : View.GONE);
        // The checked state is set on every bind, so a recycled row does not keep another
        // message's tick.
        select.setChecked(adapter.isSelected(message));
        // Outside selection mode, the adapter sees the root click first and then the subclass
        // handles the tap.
        content.setOnClickListener(v -> {
            if (adapter.isSelecting()) {
                adapter.toggleSelected(message);
                return;
            }
            adapter.onMsgRootClick(message);
            onContentClick(v);
        });
        content.setOnLongClickListener(v -> {
            if (!adapter.isSelecting()) {
                showAttachView(v, getCopyContent());
            }
            // Returning true consumes the long press even in selection mode, so no click follows
            // it.
            return true;
        });
        // Taps outside the content area toggle selection or report a root click, but never call
        // onContentClick.
        view.setOnClickListener(v -> {
            if (adapter.isSelecting()) {
                adapter.toggleSelected(message);
            } else {
                adapter.onMsgRootClick(message);
            }
        });
        // Only the message whose id equals the adapter's jump target is tinted. The 0 clears any
        // tint left on a recycled row.
        boolean highlight = message.getId() != null && message.getId().equals(adapter.getJumpHighlightMid());
        view.setBackgroundColor(highlight ? 0x33FFC107 : 0);
        // Called last, so subclasses bind after the head, the selection box and the background are
        // set.
        bindContent(holder);
    }

    private void bindHead() {
        TextView timeView = view.findViewById(R.id.tv_msgTime);
        TioMsg previous = adapter.getItem(position - 1);
        // Time shows when there is no previous item or the gap exceeds TIME_GAP. For example,
        // messages at 1,000,000 and 1,200,000 ms are 200,000 apart, under 300,000, so the later
        // one hides its time.
        boolean showTime = previous == null || Math.abs(message.getTime() - previous.getTime()) > TIME_GAP;
        // A time of 0 or less never shows, and neither does the time on a centred row.
        if (showTime && message.getTime() > 0 && !isMiddleItem()) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(formatTime(String.valueOf(message.getTime())));
        } else {
            timeView.setVisibility(View.GONE);
        }

        TioImageView leftAvatar = view.findViewById(R.id.iv_avatarLeft);
        TioImageView rightAvatar = view.findViewById(R.id.iv_avatarRight);
        TextView nameView = view.findViewById(R.id.tv_nick);
        LinearLayout body = view.findViewById(R.id.ll_msgBody);
        // Centred rows hide both avatars and the name and centre the body, skipping the sent and
        // received layout.
        if (isMiddleItem()) {
            leftAvatar.setVisibility(View.GONE);
            rightAvatar.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            body.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            return;
        }
        boolean send = message.isSendMsg();
        TioImageView avatar = send ? rightAvatar : leftAvatar;
        // The unused avatar is INVISIBLE rather than GONE, so it keeps its space on the other
        // side.
        leftAvatar.setVisibility(send ? View.INVISIBLE : View.VISIBLE);
        rightAvatar.setVisibility(send ? View.VISIBLE : View.INVISIBLE);
        avatar.loadAvatar(message.getAvatar());
        // The adapter's return value decides whether the long press is consumed.
        avatar.setOnLongClickListener(v -> adapter.onAvatarLongClick(v, message));
        body.setGravity(send ? android.view.Gravity.END : android.view.Gravity.START);
        // Only others' names in a group are shown
        if (message.isGroupMsg() && !send && !TextUtils.isEmpty(message.getName())) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(message.getName());
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    /**
     * 消息时间（毫秒）的显示形式，聊天记录和搜索结果也这样显示；不是毫秒数时原样显示
     */
    public static String formatTime(String time) {
        try {
            // Parses the string as epoch milliseconds and formats it as month-day hour:minute in
            // the default locale and time zone.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(time.trim())));
        } catch (RuntimeException e) {
            return time == null ? "" : time;
        }
    }

    /** 居中显示、没有头像的消息（提示） */
    protected boolean isMiddleItem() {
        return false;
    }

    /** 长按复制的文字，没有可复制内容时为 null */
    protected String getCopyContent() {
        return null;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    protected View getView() {
        return view;
    }

    protected Context getContext() {
        return view.getContext();
    }

    public TioMsg getMessage() {
        return message;
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    /**
     * 长按消息弹出的消息菜单
     *
     * @param anchor   长按的控件
     * @param copyText 可复制的文字，为 null 时不显示复制
     */
    protected void showAttachView(View anchor, String copyText) {
        Context context = anchor.getContext();
        // The popup needs an Activity; with any other context no menu appears.
        if (!(context instanceof Activity)) {
            return;
        }
        TioMsg msg = message;
        String chatLinkId = adapter.getChatLinkId();
        // Every row gets delete, forward, withdraw and complaint entries for this message. The
        // picture size and address come from getPicWH and getPicUrl, which only thumbnail rows
        // override.
        MsgActionPopup popup = new MsgActionPopup((Activity) context)
                .setCopyText(copyText)
                .setDeleteTarget(chatLinkId, msg.getId())
                .setForwardIfAllowed(chatLinkId, msg.getId(), msg)
                .setWithdrawTarget(false, chatLinkId, msg.getId(), msg, msg.getMsgType())
                .setComplaintTarget(chatLinkId, msg.getId(), msg.getMsgType())
                .setEmotionInfo(getPicWH(), getPicUrl(), true, msg);
        // Reply and edit entries are added only when the adapter reports support for them.
        if (adapter.isMsgQuoteSupported()) {
            popup.setReplyTarget(msg, adapter::onQuoteMessage);
        }
        if (adapter.isMsgEditSupported()) {
            popup.setEditTarget(msg, adapter::onEditMessage);
        }
        // Read-by users are set only for group messages.
        if (msg.isGroupMsg()) {
            popup.setReadUsers(adapter.getChatId(), msg);
        }
        popup.show(context);
        // The listener is attached after show. Choosing multi-select closes the popup and hands
        // the message to the adapter's onMultiSelect.
        popup.getMultiChooseView().setOnClickListener(v -> {
            popup.dismiss();
            adapter.onMultiSelect(msg);
        });
    }

    /** 点击内容区 */
    protected void onContentClick(View view) {
    }

    /** 图片宽高，没有图片时为 null */
    public int[] getPicWH() {
        return null;
    }

    /** 图片地址，没有图片时为 null */
    public String getPicUrl() {
        return null;
    }
}
