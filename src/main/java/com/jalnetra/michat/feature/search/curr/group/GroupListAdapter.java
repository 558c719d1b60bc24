/*
 * Lists group search results between a header showing the group_zu string and a gray, centered
 * footer that says all results are shown. The static bindGroup binds each row and is shared with
 * AllListAdapter: it loads the avatar, then sets the group name and member count, highlighting the
 * keyword in both.
 */
package com.jalnetra.michat.feature.search.curr.group;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.HighlightUtil;
import com.jalnetra.michat.util.StringUtils;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<MailListResp.Group, BaseViewHolder> {

    private final String keyword;

    public GroupListAdapter(Context context, List<MailListResp.Group> list, String keyword) {
        super(R.layout.tio_search_group_item2, list);
        this.keyword = keyword;
        View groupHeadView = LayoutInflater.from(context).inflate(R.layout.item_result_textview, null);
        ((TextView)groupHeadView.findViewById(R.id.textview)).setText(context.getString(R.string.group_zu));
        addHeaderView(groupHeadView);
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.gray_666666));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(context.getString(R.string.showed_all_search_result));
        addFooterView(textView);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailListResp.Group item) {
        convertGroup(helper, item);
    }

    protected void convertGroup(BaseViewHolder helper, MailListResp.Group item) {
        bindGroup(helper, item, keyword);
    }

    /**
     * Unlike bindFriend, this passes the keyword through unchanged and takes no Context, so it
     * gets its string resource from the application context.
     */
    public static void bindGroup(BaseViewHolder helper, MailListResp.Group item, String keyword) {
        TioImageView iv_avatar = helper.getView(R.id.hiv_avatar);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_memberNum = helper.getView(R.id.tv_subtitle);

        iv_avatar.loadUrl(item.avatar);
        // toStringOrEmpty is applied to the name before highlighting.
        tv_name.setText(HighlightUtil.highlight(Color.parseColor("#FF3D8B84"), StringUtils.toStringOrEmpty((CharSequence) item.name), keyword));
        // The member count is joinnum followed by the ren string, for example 12 followed by that
        // unit, and the keyword is highlighted in it as well.
        tv_memberNum.setText(HighlightUtil.highlight(Color.parseColor("#FF3D8B84"), item.joinnum + Utils.getApp().getString(R.string.ren), keyword));
    }
}
