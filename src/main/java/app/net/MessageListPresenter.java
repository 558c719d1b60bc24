/*
 * Drives a chat screen's RecyclerView of TioMsg items: it builds the list and an anonymous
 * MsgAdapter, forwards the adapter's action hooks to sessionHost.client, and implements
 * MsgListView operations that merge, insert, delete, scroll to and highlight messages. Most merge
 * paths order messages by ids parsed to int by parseMsgId, skip pending items when comparing, and
 * insert new ids at their sorted place ahead of trailing pending items. The constructor registers
 * on the ImClient event bus so background and ResultMessage events arrive on the main thread. The
 * chat background is read from a per-chat cache key, fetched over HTTP when that entry is empty,
 * then drawn by applyBackground.
 */
package app.net;

import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.model.TioMsgType;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.common.model.SessionContext;
import com.jalnetra.michat.feature.settings.appearance.ChatBackgroundStore;
import com.lzy.okgo.cache.CacheMode;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.engine.GlideImageLoader;
import com.nortanex.androidutils.recyclerview.BaseFetchLoadAdapter;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.db.dao.CacheTableCrud;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.dao.MsgDao;
import com.nortanex.db.table.ChatList;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.GroupInfoReq;
import com.nortanex.httpclient.model.request.UserInfoReq;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.UserInfoResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.event.TextEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListPresenter implements MsgListView {
    /**
     * Host bundle: its view supplies the layout views looked up in initViews, its client receives
     * input-panel and message-action callbacks, and texts.get(0) is passed to the adapter.
     */
    private final SessionContext sessionHost;
    private String chatId;
    private RecyclerView messageListView;
    private MsgAdapter msgAdapter;
    private ChatTipsView tipsView;
    /**
     * List handed to MsgAdapter at construction; deferLongTextMsg edits it directly, while the
     * other methods read messages through msgAdapter.getData().
     */
    private List<TioMsg> msgList;
    private ImageView backgroundView;

    /**
     * sessionHost.view must already hold the iv_background, messageListView, tv_newMsgTip,
     * tv_backBottom and tv_tip_chat_encryption views, because initViews looks them up immediately.
     */
    public MessageListPresenter(SessionContext sessionHost, String chatId) {
        this.sessionHost = sessionHost;
        this.chatId = chatId;
        ImClient.getInstance().getEventBus().register(this);
        initViews();
    }


    private void initViews() {
        backgroundView = sessionHost.view.findViewById(R.id.iv_background);
        messageListView = sessionHost.view.findViewById(R.id.messageListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(messageListView.getContext());
        // stackFromEnd pins the items to the bottom of the viewport, so a short conversation sits
        // just above the input area.
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        messageListView.requestDisallowInterceptTouchEvent(true);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires for both DRAGGING and SETTLING, so the input panel is hidden as soon as
                // the user starts scrolling, not only when a fling ends.
                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    sessionHost.client.hideInputPanel(true);
            }
        });
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        msgList = new ArrayList<>();
        // Each overridden void hook runs the base behaviour first and then forwards to
        // sessionHost.client; onAvatarLongClick and the two isMsg...Supported queries take their
        // result only from the client.
        msgAdapter = new MsgAdapter(messageListView, chatId, msgList, sessionHost.texts.get(0)) {
            @Override
            public boolean onAvatarLongClick(View view, TioMsg tioMsg) {
                return sessionHost.client.onAvatarLongClick(view, tioMsg);
            }

            @Override
            public void onMsgRootClick(TioMsg tioMsg) {
                super.onMsgRootClick(tioMsg);
                sessionHost.client.hideInputPanel(true);
            }

            @Override
            public void onQuoteMessage(TioMsg tioMsg) {
                super.onQuoteMessage(tioMsg);
                sessionHost.client.quoteMessage(tioMsg);
            }

            @Override
            public void onEditMessage(TioMsg tioMsg) {
                super.onEditMessage(tioMsg);
                sessionHost.client.editMessage(tioMsg);
            }

            @Override
            public boolean isMsgEditSupported() {
                return sessionHost.client.isMsgEditSupported();
            }

            @Override
            public boolean isMsgQuoteSupported() {
                return sessionHost.client.isMsgQuoteSupported();
            }

            @Override
            public void onJumpToMessage(String quoteMsgID) {
                super.onJumpToMessage(quoteMsgID);
                sessionHost.client.jumpToMessage(quoteMsgID);
            }

            @Override
            public void onMultiSelect(TioMsg tioMsg) {
                super.onMultiSelect(tioMsg);
                sessionHost.client.onMultiSelect(tioMsg);
            }
        };
        msgAdapter.setAutoFetchMoreSize(5);
        messageListView.setAdapter(msgAdapter);
        // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls and
        // dispatches item clicks; hiding the input panel is only a side effect.
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sessionHost.client.hideInputPanel(true);
                return false;
            }
        });
        // If no ChatList row exists for the adapter's chat link id, no background is applied
        // during setup.
        ChatList chatList = ChatLinkDao.findById(msgAdapter.getChatLinkId());

        if (chatList != null) {
            // Stays empty unless getUnreadCount() is 1 (user key) or 2 (group key); for uid 7 and
            // draft 42 the user key is userBackground-7-42. applyBackground runs in both branches
            // to show the cached or global image at once, and only an empty entry also starts
            // fetchBackgroundInfo.
            String background = "";
            if (chatList.getUnreadCount() == 1) {
                background = CacheTableCrud.getCache("userBackground-" + CurrentUser.getUid() + "-" + chatList.getDraft(), String.class);
            }

            if (chatList.getUnreadCount() == 2) {
                background = CacheTableCrud.getCache("groupBackground-" + CurrentUser.getUid() + "-" + chatList.getDraft(), String.class);
            }
            if (StringUtils.isEmpty(background)) {
                applyBackground();
                fetchBackgroundInfo();
            } else {
                applyBackground();
            }
        }
        // ChatTipsView is built last, after the adapter is attached; addMsg, setMessages and
        // scrollToBottom dereference tipsView without a null check.
        TextView tvNewTip = sessionHost.view.findViewById(R.id.tv_newMsgTip);
        TextView tvBackBottom = sessionHost.view.findViewById(R.id.tv_backBottom);
        LinearLayout encryptionLayout = sessionHost.view.findViewById(R.id.tv_tip_chat_encryption);
        tipsView = new ChatTipsView(messageListView, this, tvNewTip, tvBackBottom, encryptionLayout);
    }

    /**
     * After release the methods that null-check msgAdapter return early.
     */
    public void release() {
        if (msgAdapter != null) {
            msgAdapter.release();
            msgAdapter = null;
        }
    }

    /**
     * 新消息到达接口
     */
    @Override
    public void addMsg(final TioMsg msg) {
        // Bracketing appendData between beforeAppend and onMsgAppended lets the tip view see the
        // list both before and after the new row is added.
        if (isDuplicateMsg(msg)) {
            return;
        }
        tipsView.beforeAppend();
        msgAdapter.appendData(msg);
        tipsView.onMsgAppended(msg);
    }

    /**
     * Linear scan of the adapter data. A null or pending target, or one whose id does not parse to
     * a positive int, is never reported as a duplicate and so is always appended. The match is
     * numeric, so ids "0012" and "12" count as the same message.
     */
    private boolean isDuplicateMsg(TioMsg target) {
        if (msgAdapter == null || target == null || target.isPending()) {
            return false;
        }
        int targetId = parseMsgId(target.getId());
        if (targetId <= 0) {
            return false;
        }
        for (TioMsg tioMsg : msgAdapter.getData()) {
            if (tioMsg.isPending()) {
                continue;
            }
            if (parseMsgId(tioMsg.getId()) == targetId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除单条消息
     *
     * @param msgId 消息id
     */
    @Override
    public void removeById(long msgId) {

        msgAdapter.deleteMsg(msgId);
    }

    /**
     * 更新消息
     *
     * @param msgId 消息id
     * @param msg   新消息内容
     */
    @Override
    public void updateName(long msgId, String msg) {
        if (msgAdapter == null) {
            return;
        }
        this.msgAdapter.updateMsgContent(msgId, msg);
    }

    /**
     * Collects matching ids first and deletes them in a second pass, so the adapter list is not
     * changed while it is being iterated. A message with a null uid is skipped; a non-numeric uid
     * or id makes Long.parseLong throw NumberFormatException.
     */
    @Override
    public void markRead(long uid) {
        List<TioMsg> tioMsgs = msgAdapter.getData();
        List<String> list = new ArrayList<>();
        for (TioMsg tioMsg : tioMsgs) {
            Log.e("dev", "uid===>" + tioMsg.getUid());
            if (tioMsg.getUid() != null && Long.parseLong(tioMsg.getUid()) == uid)
                list.add(tioMsg.getId());
        }
        for (String id : list) {
            msgAdapter.deleteMsg(Long.parseLong(id));
        }
    }

    /**
     * 清空消息
     */
    @Override
    public void clearAll() {
        if (msgAdapter == null) {
            return;
        }
        msgAdapter.clearData();
    }

    /**
     * 新消息批量到达接口
     */
    @Override
    public void setMessages(List<TioMsg> msgs) {
        if (msgAdapter == null || msgs == null || msgs.isEmpty()) {
            return;
        }

        // existingIds holds the raw id strings, so this path matches duplicates by exact text
        // rather than numerically; the capacity of twice the list size (at least 16) keeps the set
        // under its default load factor.
        List<TioMsg> existingMsgs = msgAdapter.getData();
        Set<String> existingIds = new HashSet<>(Math.max(16, existingMsgs.size() * 2));
        for (TioMsg tioMsg : existingMsgs) {
            if (tioMsg.getId() != null) {
                existingIds.add(tioMsg.getId());
            }
        }

        List<TioMsg> newMsgs = new ArrayList<>(msgs.size());
        for (TioMsg tioMsg : msgs) {
            // Ids that are null or do not parse to a positive int are dropped. existingIds.add
            // returning false also drops repeats inside msgs itself, keeping only the first copy.
            if (tioMsg.getId() == null || parseMsgId(tioMsg.getId()) <= 0) {
                continue;
            }
            if (existingIds.add(tioMsg.getId())) {
                newMsgs.add(tioMsg);
            }
        }

        if (newMsgs.isEmpty()) {
            return;
        }

        // Ascending numeric order, so get(0) is the smallest new id and the last element is the
        // newest one passed to the tip view.
        Collections.sort(newMsgs, (m1, m2) -> compareMsgs(m1, m2));

        // maxRealId stays Integer.MIN_VALUE when the list is empty or entirely pending; in that
        // case any positive first id counts as newer.
        int maxRealId = Integer.MIN_VALUE;
        boolean hasPending = false;
        for (TioMsg tioMsg : existingMsgs) {
            if (tioMsg.isPending()) {
                hasPending = true;
                continue;
            }
            int id = parseMsgId(tioMsg.getId());
            if (id > maxRealId) {
                maxRealId = id;
            }
        }

        tipsView.beforeAppend();

        // Fast path: with no pending items and even the smallest new id above the current maximum,
        // a plain append keeps the order. Existing ids 10,11,12 with new ids 13,15 are appended;
        // new ids 9,13 take the slow path, where 9 goes to index 0.
        boolean allNewer = !hasPending
                && parseMsgId(newMsgs.get(0).getId()) > maxRealId;

        if (allNewer) {
            msgAdapter.appendData(newMsgs);
        } else {
            for (TioMsg newMsg : newMsgs) {
                int id = parseMsgId(newMsg.getId());
                // Inserts straight into the list from getData() and then redraws everything,
                // because the positions of the single inserts are not reported to the adapter.
                // Each insert sees the earlier ones, so the sorted order holds across the loop.
                int insertPos = findInsertIndex(existingMsgs, id);
                existingMsgs.add(insertPos, newMsg);
            }
            msgAdapter.notifyDataSetChanged();
        }

        // The tip view is given the highest-id new message even on the slow path, where it may not
        // be the last row.
        tipsView.onMsgAppended(newMsgs.get(newMsgs.size() - 1));
    }

    /**
     * Unparseable ids map to Integer.MIN_VALUE and would sort first; setMessages filters them out
     * before sorting.
     */
    private static int compareMsgs(TioMsg m1, TioMsg m2) {
        return Integer.compare(parseMsgId(m1.getId()), parseMsgId(m2.getId()));
    }

    /**
     * Returns the index of the first non-pending message with a larger id, skipping pending items
     * met during the scan. If no id is larger, the message goes just before the trailing run of
     * pending items. For ids [5, 8, pending, pending], id 9 gives index 2 and id 6 gives index 1.
     */
    private static int findInsertIndex(List<TioMsg> msgs, int id) {
        for (int i = 0; i < msgs.size(); i++) {
            TioMsg tioMsg = msgs.get(i);
            if (tioMsg.isPending()) {
                continue;
            }
            if (parseMsgId(tioMsg.getId()) > id) {
                return i;
            }
        }
        int size = msgs.size();
        int pendingStart = size;
        while (pendingStart > 0 && msgs.get(pendingStart - 1).isPending()) {
            pendingStart--;
        }
        return pendingStart;
    }

    /**
     * 移除 maxId 及之前的消息
     */
    @Override
    public void refreshById(long maxId) {
        // Removes through the iterator so deletion during traversal is allowed. Pending items and
        // ids that do not parse to a positive int are kept. With maxId 20 over ids 18, 20, 21,
        // only 21 remains. The list is redrawn once, and only if something was removed.
        if (msgAdapter == null || maxId <= 0) {
            return;
        }
        boolean removed = false;
        Iterator<TioMsg> iterator = msgAdapter.getData().iterator();
        while (iterator.hasNext()) {
            TioMsg tioMsg = iterator.next();
            if (tioMsg.isPending()) {
                continue;
            }
            int id = parseMsgId(tioMsg.getId());
            if (id > 0 && id <= maxId) {
                iterator.remove();
                removed = true;
            }
        }
        if (removed) {
            msgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasMore() {
        // True as soon as one non-pending message with a positive numeric id is found; an empty or
        // all-pending list gives false.
        if (msgAdapter == null) {
            return false;
        }
        for (TioMsg msg : msgAdapter.getData()) {
            if (!msg.isPending() && parseMsgId(msg.getId()) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新列表
     */
    @Override
    public void refreshList() {
        if (msgAdapter != null)
            msgAdapter.notifyDataSetChanged();
    }

    /**
     * 批量添加消息
     */
    @Override
    public void appendMessages(List<TioMsg> msgs) {
        List<TioMsg> msgList = msgAdapter.getData();
        // On an empty list the batch replaces the data wholesale, with no dedup, and the view
        // jumps to the bottom.
        if (msgList.size() == 0) {
            msgAdapter.setNewData(msgs);
            scrollToBottom();
        } else if (msgs.size() == 0) {
            return;
        } else if (findLastValidId(msgList) != null) {
            // Bottom state is captured before any change, so the view follows new content only if
            // it was already at the end.
            boolean isAtBottom = isAtBottom();

            String rightMsgId = msgs.get(0).getId();
            String leftMsgId = msgs.get(msgs.size() - 1).getId();
            String oldLeftMsgId = findFirstValidId(msgList);
            String oldRightMsgId = findLastValidId(msgList);

            // syncMsgsWith reconciles the overlapping id range with the batch first, deleting
            // stale rows and inserting missing ones, before the ends are handled below.
            syncMsgsWith(msgs, msgAdapter.getData());
            msgAdapter.notifyDataSetChanged();

            // The batch starts before the oldest existing id: its leading run of older messages
            // goes to fetchMoreComplete. With existing ids 50..60 and batch 45..55, ids 45..49 are
            // passed.
            if (Integer.parseInt(rightMsgId) < Integer.parseInt(oldLeftMsgId)) {
                List<TioMsg> fetchMoreComplete = new ArrayList<>();
                for (TioMsg newMsg : msgs) {
                    if (Integer.parseInt(newMsg.getId()) < Integer.parseInt(oldLeftMsgId)) {
                        fetchMoreComplete.add(newMsg);
                    } else {
                        break;
                    }
                }

                msgAdapter.fetchMoreComplete(fetchMoreComplete);
            }

            // The batch ends past the newest existing id: those newer messages go through
            // setMessages for dedup and ordered insert. With existing 50..60 and batch 55..65, ids
            // 61..65 are passed.
            if (Integer.parseInt(leftMsgId) > Integer.parseInt(oldRightMsgId)) {
                List<TioMsg> setNewData = new ArrayList<>();
                for (TioMsg newMsg : msgs) {
                    if (Integer.parseInt(newMsg.getId()) > Integer.parseInt(oldRightMsgId)) {
                        setNewData.add(newMsg);
                    }
                }

                setMessages(setNewData);
            } else if (Integer.parseInt(leftMsgId) < Integer.parseInt(oldRightMsgId)) {
                for (TioMsg newMsg : new ArrayList<>(msgList)) {
                    if (!newMsg.isPending() && parseMsgId(newMsg.getId()) > Integer.parseInt(leftMsgId)) {
                        MsgDao.deleteMsg(newMsg.getChatLinkId(), newMsg.getId());
                        removeById(Long.parseLong(newMsg.getId()));
                    }
                }
            }

            if (isAtBottom) {
                scrollToBottom();
            }
        } else {
            // Reached when the list holds only pending or unparseable ids: setMessages merges the
            // batch, then the view jumps to the bottom.
            setMessages(msgs);
            scrollToBottom();
        }
    }

    private boolean isAtBottom() {
        // canScrollVertically(1) is false when no further downward scroll is possible; a missing
        // list view also counts as at the bottom.
        return messageListView == null ||
                !messageListView.canScrollVertically(1);
    }

    @Override
    public void prependMessages(List<TioMsg> msgs) {

        // When both sides have data, the overlap is synced first and only the batch's leading run
        // below the current oldest id goes to fetchMoreEnd; with oldest id 100 and batch 90..110,
        // ids 90..99 are passed. An empty batch or a list with no real id sends the whole batch.
        // Each branch passes true.
        if (msgs.size() > 0 && findFirstValidId(msgAdapter.getData()) != null) {
            String rightMsgId = msgs.get(0).getId();
            // Unlike appendMessages, leftMsgId here is the current oldest id in the list, not the
            // end of the batch.
            String leftMsgId = findFirstValidId(msgAdapter.getData());

            syncMsgsWith(msgs, msgAdapter.getData());
            msgAdapter.notifyDataSetChanged();

            if (Integer.parseInt(rightMsgId) < Integer.parseInt(leftMsgId)) {
                List<TioMsg> targetList = new ArrayList<>();
                for (TioMsg newMsg : msgs) {
                    if (Integer.parseInt(newMsg.getId()) < Integer.parseInt(leftMsgId)) {
                        targetList.add(newMsg);
                    } else {
                        break;
                    }
                }
                msgAdapter.fetchMoreEnd(targetList, true);
            } else {
                msgAdapter.fetchMoreEnd(new ArrayList<>(), true);
            }
        } else {
            msgAdapter.fetchMoreEnd(msgs, true);
        }
    }

    private static String findFirstValidId(List<TioMsg> msgList) {
        // Returns the id text of the first non-pending item whose id parses to a positive int, or
        // null when there is none.
        for (TioMsg msg : msgList) {
            if (!msg.isPending() && parseMsgId(msg.getId()) > 0) {
                return msg.getId();
            }
        }
        return null;
    }

    private static String findLastValidId(List<TioMsg> msgList) {
        // Same test as findFirstValidId, scanned from the end of the list.
        for (int i = msgList.size() - 1; i >= 0; i--) {
            TioMsg msg = msgList.get(i);
            if (!msg.isPending() && parseMsgId(msg.getId()) > 0) {
                return msg.getId();
            }
        }
        return null;
    }

    private static int parseMsgId(String id) {
        // Integer.MIN_VALUE is the sentinel for null or non-integer text, including values beyond
        // int range such as "3000000000"; callers test for it or for <= 0. Surrounding whitespace
        // is trimmed first, so " 15 " parses to 15.
        if (id == null) {
            return Integer.MIN_VALUE;
        }
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    // 以新消息为准，同步重叠区间内的已有消息
    private void syncMsgsWith(List<TioMsg> msgs, List<TioMsg> msgList) {
        // msgs is read as ascending, so its first and last entries bound the batch. If the batch
        // lies wholly below the oldest existing id, nothing is changed.
        int rightMsgId = parseMsgId(msgs.get(0).getId());
        int leftMsgId = parseMsgId(msgs.get(msgs.size() - 1).getId());
        String validLeftMsgId = findFirstValidId(msgList);
        String validRightMsgId = findLastValidId(msgList);
        if (validLeftMsgId == null || validRightMsgId == null) {
            return;
        }
        int oldLeftMsgId = parseMsgId(validLeftMsgId);
        int oldRightMsgId = parseMsgId(validRightMsgId);

        if (leftMsgId < oldLeftMsgId) {
            return;
        }

        // The overlap window is the intersection of the batch range and the existing range; batch
        // 45..55 over existing 50..60 gives 50..55.
        int diffLeft = Math.max(rightMsgId, oldLeftMsgId);
        int diffRight = Math.min(leftMsgId, oldRightMsgId);

        Set<Integer> importIds = new HashSet<>(Math.max(16, msgs.size() * 2));
        for (TioMsg msg : msgs) {
            int id = parseMsgId(msg.getId());
            if (id != Integer.MIN_VALUE) {
                importIds.add(id);
            }
        }

        // Any existing real message inside the window that the batch lacks is taken out of the
        // list and its id queued for a single MsgDao.deleteMsgs call. With window 50..55, an
        // existing 52 that the batch lacks is removed.
        List<Integer> di_expired_msg_ids = new ArrayList<>();
        Iterator<TioMsg> iterator = msgList.iterator();
        while (iterator.hasNext()) {
            TioMsg msg = iterator.next();
            if (msg.isPending()) {
                continue;
            }
            int id = parseMsgId(msg.getId());
            if (id == Integer.MIN_VALUE) {
                continue;
            }
            if (id < diffLeft || id > diffRight) {
                continue;
            }
            if (!importIds.contains(id)) {
                di_expired_msg_ids.add(id);
                iterator.remove();
            }
        }

        if (!di_expired_msg_ids.isEmpty()) {
            MsgDao.deleteMsgs(msgAdapter.getChatLinkId(), di_expired_msg_ids);
        }

        // Rebuilt after the removals so it matches the pruned list; pending items with parseable
        // ids are included.
        Set<Integer> existingIds = new HashSet<>(Math.max(16, msgList.size() * 2));
        for (TioMsg msg : msgList) {
            int id = parseMsgId(msg.getId());
            if (id != Integer.MIN_VALUE) {
                existingIds.add(id);
            }
        }

        for (TioMsg newMsg : msgs) {
            int id = parseMsgId(newMsg.getId());
            // Only ids strictly between the old oldest and newest ids are inserted here, through
            // addOrderMsg; ids at or beyond those bounds are left to the caller's fetchMore or
            // setMessages paths. Adding each inserted id stops repeats within the batch.
            if (id == Integer.MIN_VALUE || id <= oldLeftMsgId || id >= oldRightMsgId) {
                continue;
            }
            if (existingIds.contains(id)) {
                continue;
            }
            msgAdapter.addOrderMsg(newMsg);
            existingIds.add(id);
        }
    }

    @Override
    public void updateMessages(List<TioMsg> msgs) {
        // Handles a batch without the overlap sync or deletions: the older leading run goes to
        // fetchMoreComplete, and ids past the newest go through setMessages. fetchMoreComplete is
        // called on every path, with an empty list when no older run exists.
        if (msgs.size() > 0 && findFirstValidId(msgAdapter.getData()) != null) {
            String rightMsgId = msgs.get(0).getId();
            String leftMsgId = msgs.get(msgs.size() - 1).getId();

            List<TioMsg> msgList = msgAdapter.getData();

            String oldLeftMsgId = findFirstValidId(msgList);
            String oldRightMsgId1 = findLastValidId(msgList);
            List<TioMsg> targetList = new ArrayList<>();
            if (Integer.parseInt(rightMsgId) < Integer.parseInt(oldLeftMsgId)) {
                for (TioMsg newMsg : msgs) {
                    if (Integer.parseInt(newMsg.getId()) < Integer.parseInt(oldLeftMsgId)) {
                        targetList.add(newMsg);
                    } else {
                        break;
                    }
                }
            }

            msgAdapter.fetchMoreComplete(targetList);

            if (Integer.parseInt(leftMsgId) > Integer.parseInt(oldRightMsgId1)) {
                List<TioMsg> setNewData = new ArrayList<>();
                for (TioMsg newMsg : msgs) {
                    if (Integer.parseInt(newMsg.getId()) > Integer.parseInt(oldRightMsgId1)) {
                        setNewData.add(newMsg);
                    }
                }
                setMessages(setNewData);
            }
        } else {
            msgAdapter.fetchMoreComplete(msgs);
        }
    }

    /**
     * 加载消息失败
     */
    @Override
    public void fetchMoreFailed() {
        if (msgAdapter != null) {
            msgAdapter.fetchMoreFailed();
        }
    }

    /**
     * 设置群消息已读位置
     */
    @Override
    public void setLastId(long lastId) {
        msgAdapter.setGroupReadMid(lastId);
    }

    @Override
    public void setKeyword(String keyword) {
        msgAdapter.consumePendingMsg(keyword);
    }

    @Override
    public void setSelectedId(long messageId) {
        msgAdapter.markPendingFailed(messageId);
    }

    @Override
    public void loadMore() {
        msgAdapter.readAllMsg();
    }

    @Override
    public void finishLoad() {
        // Completes a pending fetch with an empty batch; does nothing after release.
        if (msgAdapter != null) {
            msgAdapter.fetchMoreComplete(new ArrayList<>());
        }
    }

    @Override
    public void updateReadMsg(long maxCommandId) {
        setLastId(maxCommandId);
    }

    @Override
    public void scrollToId(String mid) {
        // An unknown id (negative position) does nothing; otherwise the list is positioned on the
        // row and the message is then highlighted.
        int position = indexOfId(mid);
        if (position < 0) {
            return;
        }
        removeItem(position);
        setSearchKey(mid);
    }

    @Override
    public void scrollToBottom() {
        if (msgAdapter == null) {
            return;
        }
        // The view jumps to the adapter's bottom row and the tip view is hidden.
        messageListView.scrollToPosition(msgAdapter.getBottomDataPosition());
        tipsView.setTipVisible(false);
    }

    @Override
    public void removeItem(int orderIndex) {
        if (msgAdapter == null) {
            return;
        }
        // 加上头部数量，换算成列表中的位置
        messageListView.scrollToPosition(orderIndex + msgAdapter.getHeaderLayoutCount());
    }

    @Override
    public int indexOfId(String mid) {
        if (msgAdapter == null) {
            return -1;
        }
        // Returns -1 after release; otherwise the adapter's position, which callers treat as not
        // found when negative.
        return msgAdapter.getMsgPosition(mid);
    }

    @Override
    public void setSearchKey(String mid) {
        if (msgAdapter == null) {
            return;
        }
        // Highlights a message for 1200 ms: the mid is stored on the adapter, its row is redrawn,
        // and clearJumpHighlight is posted to the list view's handler for after the delay.
        int position = msgAdapter.getMsgPosition(mid);
        if (position < 0) {
            return;
        }
        msgAdapter.setJumpHighlightMid(mid);
        msgAdapter.notifyDataItemChanged(position);
        messageListView.postDelayed(() -> clearJumpHighlight(mid), 1200);
    }

    private void clearJumpHighlight(String mid) {
        if (msgAdapter == null) {
            return;
        }
        // The position is looked up again because inserts or deletes during the delay can move the
        // row; if the message is gone, the whole list is redrawn so no row keeps the highlight.
        int position = msgAdapter.getMsgPosition(mid);
        msgAdapter.setJumpHighlightMid(null);
        if (position >= 0) {
            msgAdapter.notifyDataItemChanged(position);
        } else {
            msgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works on msgList directly. A last text message over 120 characters is removed and the list
     * redrawn, then after 200 ms the same object is re-added, redrawn and scrolled to; the return
     * skips the extra scroll. Otherwise scrollToBottom is posted after 200 ms, once for an empty
     * list and twice when the last message is short.
     */
    public void deferLongTextMsg() {
        if (msgList != null && msgList.size() > 0) {
            TioMsg last = msgList.get(msgList.size() - 1);
            if (last.getMsgType() == TioMsgType.text && last.getContent().length() > 120) {
                Log.d("添加消息：", "getContent：" + last.getContent());
                msgList.remove(msgList.size() - 1);
                refreshList();
                ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        msgList.add(last);
                        refreshList();
                        scrollToBottom();
                    }
                }, 200);
                return;
            } else {
                ThreadUtils.getMainHandler().postDelayed(() -> scrollToBottom(), 200);
            }
        }
        ThreadUtils.getMainHandler().postDelayed(() -> scrollToBottom(), 200);

    }

    @Override
    public void setFooter(BaseFetchLoadAdapter.OnFetchMoreListener listener) {
        // Installs the adapter's fetch-more listener; does nothing after release.
        if (msgAdapter != null) {
            msgAdapter.setOnFetchMoreListener(listener);
        }
    }

    /**
     * Any ResultMessage on the ImClient bus redraws every row, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkNameChanged(ResultMessage event) {
        if (msgAdapter != null) {
            msgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any TextEvent starts a background refetch; the toast is shown only when event.flag is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatBackgroundEvent(final TextEvent event) {
        fetchBackgroundInfo();
        if (!event.flag) {
            ToastUtils.showShort("修改成功");
        }
    }

    /**
     * Picks the request by getUnreadCount(): 1 posts a user-info request and 2 a group-info
     * request, each keyed by getDraft(); any other value sends none. On success the returned
     * background, or an empty string when it is null, is cached under the same key applyBackground
     * reads, and applyBackground then redraws.
     */
    public void fetchBackgroundInfo() {
        String draft;
        ChatList chatList = ChatLinkDao.findById(msgAdapter.getChatLinkId());
        assert chatList != null;
        draft = chatList.getDraft();
        int unreadCount = chatList.getUnreadCount();
        if (unreadCount == 1) {
            UserInfoReq userInfoReq = new UserInfoReq(draft);
            userInfoReq.setCancelTag(this);
            // A null response body leaves the cache untouched, and an error is only logged.
            userInfoReq.post(new SimpleDataCallback<UserInfoResp>() {
                @Override
                public void onDataSuccess(UserInfoResp data) {
                    if (data != null) {
                        if (data.background != null) {
                            CacheTableCrud.putCache("userBackground-" + CurrentUser.getUid() + "-" + draft, data.background);
                            applyBackground();
                        } else {
                            CacheTableCrud.putCache("userBackground-" + CurrentUser.getUid() + "-" + draft, "");
                            applyBackground();
                        }
                    }
                }

                @Override
                public void onDataError(String msg) {
                    LogUtil.log("http UserInfoResp error: " + msg);
                }
            });
        }
        if (unreadCount == 2) {
            GroupInfoReq groupInfoReq = new GroupInfoReq("1", draft);
            // REQUEST_FAILED_READ_CACHE makes OkGo answer from its cached response when the
            // network request fails.
            groupInfoReq.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);

            HttpClient.post(this, groupInfoReq, new GroupInfoCallback<BaseResp<GroupInfoResp>>() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<BaseResp<GroupInfoResp>> response) {
                    // When the data or its groupuser is null, nothing is cached or redrawn.
                    GroupInfoResp respBody = response.body().getData();
                    if (respBody != null && respBody.groupuser != null) {
                        if (respBody.groupuser.groupbackground != null) {
                            CacheTableCrud.putCache("groupBackground-" + CurrentUser.getUid() + "-" + draft, respBody.groupuser.groupbackground);
                            applyBackground();
                        } else {
                            CacheTableCrud.putCache("groupBackground-" + CurrentUser.getUid() + "-" + draft, "");
                            applyBackground();
                        }
                    }

                }
            });
        }
    }

    /**
     * Resolution order: the per-chat cached value under the user (count 1) or group (count 2) key,
     * then the global ChatBackgroundStore value. The chosen text goes through
     * ApiConfig.resolveUrl, and null2Length0 turns a null result into an empty string before Glide
     * loads it.
     */
    public void applyBackground() {
        if (backgroundView == null || msgAdapter == null) {
            return;
        }
        ChatList chatList = ChatLinkDao.findById(msgAdapter.getChatLinkId());
        assert chatList != null;
        String background = "";
        if (chatList.getUnreadCount() == 1) {
            background = CacheTableCrud.getCache("userBackground-" + CurrentUser.getUid() + "-" + chatList.getDraft(), String.class);
        }

        if (chatList.getUnreadCount() == 2) {

            background = CacheTableCrud.getCache("groupBackground-" + CurrentUser.getUid() + "-" + chatList.getDraft(), String.class);
        }
        if (StringUtils.isEmpty(background)) {
            background = ChatBackgroundStore.getBackground();
        }
        if (!StringUtils.isEmpty(background)) {
            GlideImageLoader
                    .getInstance()
                    .loadImage(sessionHost.view.getContext(),
                            Uri.parse(StringUtils.null2Length0(ApiConfig.resolveUrl(background))), backgroundView);
        } else {
            // With no background at all, both the drawable and the image are cleared so an image
            // from an earlier load does not stay on screen.
            backgroundView.setBackground(null);
            backgroundView.setImageResource(0);
        }
    }
}
