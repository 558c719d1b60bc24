package app.net;

import android.view.View;

import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;

/**
 * 消息长按菜单 / 复制 / 引用 / 转发等动作的回调接口。
 */
public interface MsgMenuCallback {
    /** URL 是否可跳转并发送消息 */
    boolean canOpenUrl(String url);

    /** 打开 URL */
    void openUrl(String url);

    /** 当前是否处于多选模式 */
    boolean isInSelectMode();

    /** 切换可编辑状态（UI 层） */
    void setEditable(boolean editable);

    /** 关闭底部菜单 */
    void dismissMenu();

    /** 底部菜单当前是否显示 */
    boolean isMenuShowing();

    /**
     * 长按消息体回调；若已被消费，返回 true
     */
    boolean onMsgLongClick(View view, TioMsg msg);

    /** 失败消息点击重试 */
    void onMsgRetry(TioMsg msg);

    /** 普通点击消息 */
    void onMsgClick(TioMsg msg);

    /** 收起输入区的键盘和面板 */
    void hideInputPanel(boolean immediate);

    /** 长按头像；若已被消费，返回 true */
    boolean onAvatarLongClick(View view, TioMsg msg);

    /** 引用消息 */
    void quoteMessage(TioMsg msg);

    /** 编辑消息 */
    void editMessage(TioMsg msg);

    boolean isMsgEditSupported();

    boolean isMsgQuoteSupported();

    /** 消息菜单的“多选”：从这条消息开始选，输入区换成多选的操作 */
    void onMultiSelect(TioMsg msg);

    /** 跳转到 mid 对应的消息 */
    void jumpToMessage(String mid);

    /** 发送输入的文字；未能发送时返回 false */
    boolean canSend(String text);

    /** 输入区获得焦点或展开面板 */
    void onInputFocused();
}
