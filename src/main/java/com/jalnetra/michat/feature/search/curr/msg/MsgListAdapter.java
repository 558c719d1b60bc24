/*
 * Binds one message search hit per row, where each row is a loosely typed map. The static bindMsg
 * does all the work, so other lists can reuse the same row layout; convert only forwards to it
 * with this adapter's keyword. Missing keys become empty strings through text(). The subtitle
 * joins the sender nick and the text, then highlights the keyword in it.
 */
package com.jalnetra.michat.feature.search.curr.msg;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.HighlightUtil;
import com.nortanex.androidutils.widget.imageview.TioImageView;

import java.util.List;
import java.util.Map;

/**
 * Message search rows: the chat's avatar and name, and the message text with the keyword
 * highlighted. A row is a map: chatlinkid, chatmode, bizid, name, avatar, nick, c (text), mid.
 */
public class MsgListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private final String keyword;

    public MsgListAdapter(List<Map<String, Object>> list, String keyword) {
        super(R.layout.tio_search_msg_item, list);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        bindMsg(mContext, helper, item, keyword);
    }

    public static void bindMsg(Context context, BaseViewHolder helper, Map<String, Object> msg, String keyword) {
        TioImageView ivAvatar = helper.getView(R.id.hiv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        ivAvatar.loadUrl(text(msg, "avatar"));
        tvName.setText(text(msg, "name"));
        String nick = text(msg, "nick");
        String content = text(msg, "c");
        // With no nick the line is just the text; nick "Ann" and text "hi" give "Ann: hi".
        String line = TextUtils.isEmpty(nick) ? content : nick + ": " + content;
        tvSubtitle.setText(HighlightUtil.highlight(context.getResources().getColor(R.color.blue_4c94ff), line, keyword));
    }

    private static String text(Map<String, Object> msg, String key) {
        Object value = msg == null ? null : msg.get(key);
        // A null map or an absent key gives "" rather than "null", so setText and highlight never
        // receive null.
        return value == null ? "" : String.valueOf(value);
    }
}
