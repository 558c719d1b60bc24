/*
 * Declares what a chat message list must offer to the code that drives it: replacing, appending,
 * prepending and updating messages, removing or refreshing one by id or position, paging and
 * load-more state, scrolling, read marks, name updates and search keywords.
 */
package app.net;

import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.nortanex.androidutils.recyclerview.BaseFetchLoadAdapter;

import java.util.List;

public interface MsgListView {

    /*** 设置添加之后需要滚动到列表底部 */
    void setSelectedId(long id);

    /*** 设置第一条消息的id */
    void setLastId(long firstId);

    /*** 设置消息列表 */
    void setMessages(List<TioMsg> messageList);

    /*** 向消息列表尾部追加消息（拉取历史记录） */
    void appendMessages(List<TioMsg> messageList);

    /*** 向消息列表头部增加消息（拉取更多记录） */
    void prependMessages(List<TioMsg> messageList);

    /*** 更新消息列表 */
    void updateMessages(List<TioMsg> messageList);

    /*** 加载更多消息 */
    void loadMore();

    /*** 结束刷新 */
    void finishLoad();

    /*** 更新已读消息 */
    void updateReadMsg(long maxCommandId);

    /*** 刷新此id的消息 */
    void refreshById(long commandId);

    /*** 更新某个好友的昵称 */
    void updateName(long buddyId, String name);

    /*** 删除此id的消息 */
    void removeById(long commandId);

    /*** 删除第几个 */
    void removeItem(int position);

    /*** 刷新列表 */
    void refreshList();

    /*** 待发送消息添加到最后 */
    void addMsg(TioMsg msg);

    /*** 清空列表 */
    void clearAll();

    /*** 是否还有更多消息 */
    boolean hasMore();

    /*** 滚动到列表底部 */
    void scrollToBottom();

    /*** 设置列表拉取更多的监听 */
    void setFooter(BaseFetchLoadAdapter.OnFetchMoreListener listener);

    /*** 删除此 uid 发出的消息 */
    void markRead(long uid);

    /*** 拉取更多失败 */
    void fetchMoreFailed();

    /*** 待发送消息已发出 */
    void setKeyword(String keyword);

    /*** 设置当前搜索关键词 */
    void setSearchKey(String keyword);

    /*** 按 mid 查当前消息在列表中的位置 */
    int indexOfId(String commandId);

    /**
     * Takes the message id as a String, as indexOfId does, while refreshById and removeById take a
     * long.
     */
    void scrollToId(String commandId);
}
