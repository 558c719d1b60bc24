/*
 * Lists friend search results below a header view with fixed text and above a gray, centered
 * footer that says all results are shown. Each row is bound by the static bindFriend, which
 * AllListAdapter also calls for its friend rows. bindFriend loads the avatar, builds a title from
 * a display name, a link-number label and the uid, adds a nickname subtitle, highlights the
 * keyword in both texts, and hides either text view that ends up empty.
 */
package com.jalnetra.michat.feature.search.curr.friend;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.HighlightUtil;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

public class FriendListAdapter extends BaseQuickAdapter<MailListResp.Friend, BaseViewHolder> {
    /**
     * This public static field is read when the constructor runs, so changing it affects only
     * adapters built afterward.
     */
    public static int layoutRes = R.layout.tio_search_friend_item2;
    private final String keyword;

    public FriendListAdapter(Context context, List<MailListResp.Friend> list, String keyword) {
        super(layoutRes, list);
        this.keyword = keyword;
        View firendHeadView = LayoutInflater.from(context).inflate(R.layout.item_result_textview, null);
        ((TextView)firendHeadView.findViewById(R.id.textview)).setText("好友");
        addHeaderView(firendHeadView);
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.gray_666666));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(context.getString(R.string.showed_all_search_result));
        addFooterView(textView);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailListResp.Friend item) {
        convertFriend(helper, item);
    }

    protected void convertFriend(BaseViewHolder helper, MailListResp.Friend item) {
        bindFriend(mContext, helper, item, keyword);
    }

    public static void bindFriend(Context context, BaseViewHolder helper, MailListResp.Friend item, String keyword) {
        // Null becomes an empty string so the highlight calls below always get a keyword string.
        if (keyword == null) keyword = "";

        TioImageView iv_avatar = helper.getView(R.id.hiv_avatar);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_nick = helper.getView(R.id.tv_subtitle);

        iv_avatar.loadUrl(item.avatar);

        // 个人信息
        String remark = null;
        String nick = null;
        // If both the remark and the nick are present, the title uses the remark and the subtitle
        // uses the nick; for example, remark "A" and nick "B" give title "A" plus four tabs, the
        // link label and the uid, and subtitle nick label ": B". If only the nick is present, it
        // becomes the title and there is no subtitle.
        if (!TextUtils.isEmpty(item.remarkname) && !TextUtils.isEmpty(item.nick)) {
            // 备注不为空，昵称不为空
            remark = item.remarkname;
            nick = item.nick;
        } else if (!TextUtils.isEmpty(item.nick)) {
            // 备注为空，昵称不为空
            remark = item.nick;
        }

        // 显示个人信息
        String showTitle = remark + "\t\t\t\t" + context.getString(R.string.link_number) + item.uid;
        if (showTitle != null) {
            // The highlight color is a fixed ARGB value, the same one bindGroup uses.
            tv_name.setText(HighlightUtil.highlight(Color.parseColor("#FF3D8B84"), showTitle, keyword));
        } else {
            tv_name.setText("");
        }

        // 显示昵称
        String showNick = nick != null ? context.getString(R.string.nick) + ": " + nick : null;
        // showNick is null unless both the remark and the nick were present, so a single-name
        // friend gets an empty subtitle.
        if (showNick != null) {
            tv_nick.setText(HighlightUtil.highlight(Color.parseColor("#FF3D8B84"), showNick, keyword));
        } else {
            tv_nick.setText("");
        }

        // 文本为空时隐藏控件
        tv_name.setVisibility(TextUtils.isEmpty(tv_name.getText()) ? View.GONE : View.VISIBLE);
        // Visibility is decided from the final text, so an empty subtitle collapses its view
        // instead of leaving a blank line.
        tv_nick.setVisibility(TextUtils.isEmpty(tv_nick.getText()) ? View.GONE : View.VISIBLE);
    }
}
