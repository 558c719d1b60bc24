/*
 * Keeps pending history-request callbacks in a list in the order they were queued, and hands each
 * one back exactly once, removing it as it is taken. All access is synchronized on the instance,
 * so queuing and matching may happen on different threads. The list is tied to one chat:
 * changeSession empties it only when the chat id actually changes, and clear resets both the list
 * and the id.
 */
package com.jalnetra.michat.feature.session.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 历史消息请求的回调队列：每个请求按类型和锚点 mid 排队，响应按其回显的锚点找回对应的回调；
 * 没有回显锚点时按先后顺序取出最早的请求
 *
 * @param <C> 回调类型
 */
abstract class RequestMatcher<C> {
    private static final class Entry<C> {
        final int type;
        final long mid;
        final C callback;

        Entry(int type, long mid, C callback) {
            this.type = type;
            this.mid = mid;
            this.callback = callback;
        }
    }

    private final List<Entry<C>> entries = new ArrayList<>();
    private String chatLinkId;

    /**
     * @param type 请求类型（0 表示没有锚点的首页）
     * @param mid  锚点 mid，没有时小于等于 0
     */
    synchronized void put(int type, long mid, C callback) {
        // Any non-positive mid is stored as 0, so a first-page request matches a response whose
        // echoed anchor works out to 0.
        entries.add(new Entry<>(type, mid <= 0 ? 0 : mid, callback));
    }

    /**
     * 取出与响应匹配的回调，没有时返回 null
     *
     * @param mids        响应中的消息 mid
     * @param hasMore     是否还有更多
     * @param reqStartMid 响应回显的起始 mid
     * @param reqEndMid   响应回显的结束 mid
     */
    synchronized C take(List<Long> mids, boolean hasMore, String reqStartMid, String reqEndMid) {
        if (entries.isEmpty()) {
            return null;
        }
        long start = parse(reqStartMid);
        long end = parse(reqEndMid);
        // Whether the anchor was echoed depends on presence, not value: a response with start ""
        // or "abc" still takes the anchor path, with anchor 0.
        boolean echoed = reqStartMid != null || reqEndMid != null;
        Iterator<Entry<C>> iterator = entries.iterator();
        if (echoed) {
            // Start wins when it is positive; otherwise end is used, floored at 0. Start "0" with
            // end "350" gives 350; start "120" gives 120 whatever end is.
            long anchor = start > 0 ? start : Math.max(end, 0);
            while (iterator.hasNext()) {
                Entry<C> entry = iterator.next();
                // Type is not compared; the first queued entry with the same anchor is taken.
                if (entry.mid == anchor) {
                    iterator.remove();
                    return entry.callback;
                }
            }
            // An echoed anchor with no match returns null and leaves every entry queued.
            return null;
        }
        // With no echo, the oldest entry is taken regardless of its type or mid; the list is known
        // to be non-empty here.
        Entry<C> first = iterator.next();
        iterator.remove();
        return first.callback;
    }

    /**
     * 切换到另一个会话时丢弃之前会话的请求
     */
    synchronized void changeSession(String chatLinkId) {
        // The first id set (from null) keeps entries queued before it, and the same id again keeps
        // them too.
        if (this.chatLinkId != null && !this.chatLinkId.equals(chatLinkId)) {
            entries.clear();
        }
        this.chatLinkId = chatLinkId;
    }

    public synchronized void clear() {
        entries.clear();
        chatLinkId = null;
    }

    synchronized int size() {
        return entries.size();
    }

    static long parse(String mid) {
        if (mid == null) {
            return 0;
        }
        try {
            // Trimmed before parsing, so " 42 " gives 42; null and non-numbers give 0.
            return Long.parseLong(mid.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
