/*
 * Backs the chat message RecyclerView. Every row inflates one shared item layout and carries a
 * MsgBaseViewHolder, chosen by message type and kept in the view's tag, and that holder does the
 * binding. The session page edits the data list in place through append, ordered insert, delete,
 * edit and pending-message methods, and each edit sends the matching RecyclerView notification.
 * Adapter-level state (the group read mark, the jump highlight id and the multi-select set) is
 * exposed to the holders, which are built with a reference to this adapter. The empty callback
 * methods are hooks that the session page overrides.
 */
package com.jalnetra.michat.feature.session.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.model.TioMsgType;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.androidutils.recyclerview.BaseFetchLoadAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 聊天消息列表适配器：按消息类型选用 MsgViewHolderMap 中的 view holder，滚动到顶部附近时拉取更早的消息
 */
public class MsgAdapter extends BaseFetchLoadAdapter<TioMsg, BaseViewHolder> {
    private final String chatId;
    private final String chatLinkId;
    /**
     * Only stored and returned here; null until setJumpHighlightMid is called.
     */
    private String jumpHighlightMid;
    /**
     * Stays 0 until setGroupReadMid or readAllMsg sets it.
     */
    private long groupReadMid;
    /** 多选时选中的消息 id，不在多选时为 null */
    private Set<String> selectedIds;

    /**
     * @param recyclerView 消息列表
     * @param chatId       会话 id（群聊时为负的群 id）
     * @param data         消息列表
     * @param chatLinkId   会话链接 id
     */
    public MsgAdapter(RecyclerView recyclerView, String chatId, List<TioMsg> data, String chatLinkId) {
        super(recyclerView, data);
        this.chatId = chatId;
        this.chatLinkId = chatLinkId;
    }

    @Override
    public int getItemViewType(int position) {
        return MsgViewHolderMap.getMsgViewType(getItem(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type shares one outer layout from MsgViewHolderMap; the type-specific part is set
        // up by the holder's init.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(MsgViewHolderMap.getItemLayoutId(), parent, false);
        // viewType is the TioMsgType value from getItemViewType, so valueOf maps it back, and an
        // unrecognised number becomes unknown.
        MsgBaseViewHolder msgHolder = createMsgHolder(TioMsgType.valueOf(viewType));
        msgHolder.init(itemView);
        // The holder lives in the view tag because the base class works with plain BaseViewHolder;
        // convert reads it back from there.
        itemView.setTag(msgHolder);
        return new BaseViewHolder(itemView);
    }

    private MsgBaseViewHolder createMsgHolder(TioMsgType type) {
        // A type missing from the map falls back to the unknown holder class.
        Class<? extends MsgBaseViewHolder> holderClass = MsgViewHolderMap.getViewHolderMap().get(type);
        if (holderClass == null) {
            holderClass = MsgViewHolderMap.getViewHolderMap().get(TioMsgType.unknown);
        }
        try {
            // Each holder class needs a public constructor taking MsgAdapter; any reflection
            // failure becomes an IllegalStateException while the row is created.
            return holderClass.getConstructor(MsgAdapter.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderClass, e);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, TioMsg item, int position) {
        ((MsgBaseViewHolder) holder.itemView.getTag()).bind(holder, item, position);
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatLinkId() {
        return chatLinkId;
    }

    public void release() {
        // Detaches the fetch-more listener, so the page is no longer called back for older
        // messages.
        setOnFetchMoreListener(null);
    }

    public void appendData(TioMsg msg) {
        // A single message is wrapped in a list so that both overloads go through addData.
        List<TioMsg> list = new ArrayList<>();
        list.add(msg);
        addData(list);
    }

    public void appendData(List<TioMsg> msgs) {
        addData(msgs);
    }

    public void clearData() {
        // The backing list is cleared in place rather than replaced, then every row is refreshed.
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * 删除 id 为 msgId 的消息
     */
    public void deleteMsg(long msgId) {
        // The numeric id becomes its decimal text because getMsgPosition compares by exact string
        // equality.
        int index = getMsgPosition(String.valueOf(msgId));
        if (index >= 0) {
            getData().remove(index);
            // The data index plus the header count gives the adapter position; with one header,
            // data index 3 is position 4.
            notifyItemRemoved(index + getHeaderLayoutCount());
        }
    }

    /**
     * 更新 id 为 msgId 的消息的文本（编辑后的消息）
     */
    public void updateMsgContent(long msgId, String content) {
        int index = getMsgPosition(String.valueOf(msgId));
        if (index >= 0) {
            TioMsg msg = getData().get(index);
            msg.setContent(content);
            msg.setEdited(true);
            notifyDataItemChanged(index);
        }
    }

    /**
     * 按 id 顺序插入一条消息，待发送消息保持在最后
     */
    public void addOrderMsg(TioMsg msg) {
        // The message goes before the first pending entry or the first entry with a larger id,
        // otherwise at the end. For example, with ids 5 and 8 followed by a pending message, id 7
        // goes to index 1 and id 9 to index 2, ahead of the pending one. An id that doesn't parse
        // counts as Long.MIN_VALUE and lands before the first numeric or pending entry.
        long id = parseId(msg.getId());
        List<TioMsg> data = getData();
        int insert = data.size();
        for (int i = 0; i < data.size(); i++) {
            TioMsg item = data.get(i);
            if (item.isPending() || parseId(item.getId()) > id) {
                insert = i;
                break;
            }
        }
        data.add(insert, msg);
        notifyItemInserted(insert + getHeaderLayoutCount());
    }

    /**
     * 群聊中其他人已读到的 mid
     */
    public void setGroupReadMid(long mid) {
        this.groupReadMid = mid;
        // Refreshes every row, since any row may show the read mark.
        notifyDataSetChanged();
    }

    public long getGroupReadMid() {
        return groupReadMid;
    }

    /**
     * 待发送消息得到服务端 mid 后，去掉内容相同的第一条待发送消息
     */
    public void consumePendingMsg(String content) {
        // Matching is by text only, so when two pending messages have the same content the earlier
        // one in the list is removed. A null content removes nothing. The iterator's remove avoids
        // a ConcurrentModificationException during the loop.
        Iterator<TioMsg> iterator = getData().iterator();
        while (iterator.hasNext()) {
            TioMsg msg = iterator.next();
            if (msg.isPending() && content != null && content.equals(msg.getContent())) {
                iterator.remove();
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 发送失败：id 为 msgId 的待发送消息不再等待
     */
    public void markPendingFailed(long msgId) {
        int index = getMsgPosition(String.valueOf(msgId));
        if (index >= 0) {
            // The message stays in the list, but without the pending flag consumePendingMsg no
            // longer matches it and addOrderMsg no longer inserts new messages ahead of it.
            getData().get(index).setPending(false);
            notifyDataItemChanged(index);
        }
    }

    /**
     * 全部消息已读
     */
    public void readAllMsg() {
        // Starts at 0, so an empty list or one with no parsable ids sets the mark to 0; ids 3, "x"
        // and 9 give 9.
        long max = 0;
        for (TioMsg msg : getData()) {
            max = Math.max(max, parseId(msg.getId()));
        }
        setGroupReadMid(max);
    }

    /**
     * 消息在数据中的位置，没有时为 -1
     */
    public int getMsgPosition(String mid) {
        // A linear scan that returns the first match; pending messages without an id can't be
        // found here.
        if (mid == null) {
            return -1;
        }
        List<TioMsg> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (mid.equals(data.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public void setJumpHighlightMid(String mid) {
        this.jumpHighlightMid = mid;
    }

    public String getJumpHighlightMid() {
        return jumpHighlightMid;
    }

    /**
     * 多选：从 first 开始选；first 为 null 时结束多选
     */
    public void setSelecting(TioMsg first) {
        // A null set means no multi-select. A new set replaces any earlier selection, and a first
        // message with a null id starts multi-select with nothing selected.
        selectedIds = first == null ? null : new HashSet<>();
        if (first != null && first.getId() != null) {
            selectedIds.add(first.getId());
        }
        notifyDataSetChanged();
    }

    public boolean isSelecting() {
        return selectedIds != null;
    }

    public boolean isSelected(TioMsg msg) {
        return selectedIds != null && msg.getId() != null && selectedIds.contains(msg.getId());
    }

    /** 选中或取消选中一条（待发送的消息不能选） */
    public void toggleSelected(TioMsg msg) {
        // remove returns false only when the id was absent, so the add runs only then and each
        // call flips membership. Outside multi-select, or for a message without an id, nothing
        // changes, but the rows are still refreshed.
        if (selectedIds != null && msg.getId() != null && !selectedIds.remove(msg.getId())) {
            selectedIds.add(msg.getId());
        }
        notifyDataSetChanged();
    }

    /** 选中的消息 id，按列表中的顺序 */
    public List<String> getSelectedIds() {
        // Walks the data rather than the set, so the order follows the list and ids of messages
        // since removed from the list are left out.
        List<String> ids = new ArrayList<>();
        for (TioMsg msg : getData()) {
            if (isSelected(msg)) {
                ids.add(msg.getId());
            }
        }
        return ids;
    }

    /**
     * Null or non-numeric ids map to Long.MIN_VALUE, so they sort before every numeric id; trim
     * accepts surrounding spaces.
     */
    private static long parseId(String id) {
        if (id == null) {
            return Long.MIN_VALUE;
        }
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    // ------------------------------------------------------------------
    // 由会话页面覆盖的回调
    // ------------------------------------------------------------------

    public boolean onAvatarLongClick(View view, TioMsg tioMsg) {
        // Returning false reports the long click as not handled.
        return false;
    }

    public void onMsgRootClick(TioMsg tioMsg) {
    }

    public void onQuoteMessage(TioMsg tioMsg) {
    }

    public void onEditMessage(TioMsg tioMsg) {
    }

    /**
     * Editing stays off unless the session page overrides this.
     */
    public boolean isMsgEditSupported() {
        return false;
    }

    public boolean isMsgQuoteSupported() {
        return false;
    }

    public void onJumpToMessage(String quoteMsgID) {
    }

    /** 消息菜单的“多选”：从这条开始选 */
    public void onMultiSelect(TioMsg tioMsg) {
        // Reuses setSelecting, so the message whose menu was used starts out selected.
        setSelecting(tioMsg);
    }
}
