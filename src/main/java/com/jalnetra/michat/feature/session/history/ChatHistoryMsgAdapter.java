/*
 * Binds chat-history messages into list rows of avatar, nick, time and content text, and can
 * highlight the search keyword. Two settings shared by every row change the content: showLinks
 * swaps the formatted summary for the message's links, and a non-empty keyword runs the text
 * through HighlightUtil. The setters do not rebind rows already on screen, so both must be set
 * before data is bound.
 */
package com.jalnetra.michat.feature.session.history;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.jalnetra.michat.util.HighlightUtil;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.ChatHistorySearchResp;

/**
 * 聊天记录 - 消息列表 Adapter
 * <p>
 * 展示文字/文件/链接/通用消息，支持关键词高亮。
 */
public class ChatHistoryMsgAdapter extends BaseQuickAdapter {

    private String keyword = "";
    private boolean showLinks = false;

    public ChatHistoryMsgAdapter() {
        super(R.layout.tio_chat_history_msg_item, null);
    }

    public void setKeyword(String keyword) {
        // Null is stored as empty, so bindItem can test for "no keyword" with one isEmpty check
        // and skip highlighting.
        this.keyword = (keyword == null) ? "" : keyword;
    }

    public void setShowLinks(boolean showLinks) {
        this.showLinks = showLinks;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object rawItem) {
        bindItem(helper, (ChatHistorySearchResp.Item) rawItem);
    }

    protected void bindItem(BaseViewHolder helper, ChatHistorySearchResp.Item item) {
        if (item == null) {
            return;
        }

        // 头像
        TioImageView ivAvatar = helper.getView(R.id.iv_avatar);
        if (ivAvatar != null) {
            ivAvatar.loadRoundUrl(item.avatar, 4.0F);
        }

        // 昵称
        helper.setText(R.id.tv_nick, item.nick == null ? "" : item.nick);

        // 时间
        helper.setText(R.id.tv_time, MsgBaseViewHolder.formatTime(item.t));

        // 内容：链接模式下显示链接，否则显示格式化消息描述
        String content;
        if (showLinks) {
            content = linksOrSummary(item);
        } else {
            content = ChatHistoryTextFormatter.describeItem(item);
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        if (tvContent != null) {
            if (TextUtils.isEmpty(keyword)) {
                tvContent.setText(content);
            } else {
                // The keyword is whatever was last set, so it applies to every row this adapter
                // binds, including file and link rows.
                tvContent.setText(HighlightUtil.highlight(0xFF3D8B84, content, keyword));
            }
        }
    }

    private String linksOrSummary(ChatHistorySearchResp.Item item) {
        // Messages without links still get a summary line instead of a blank row. For example,
        // links ["", "a", "b"] give "a\nb", while ["", null] find no usable link and fall back to
        // describeItem.
        if (item.links == null || item.links.isEmpty()) {
            return ChatHistoryTextFormatter.describeItem(item);
        }

        StringBuilder sb = new StringBuilder();
        for (String link : item.links) {
            if (TextUtils.isEmpty(link)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(link);
        }
        return sb.length() > 0 ? sb.toString() : ChatHistoryTextFormatter.describeItem(item);
    }

}
