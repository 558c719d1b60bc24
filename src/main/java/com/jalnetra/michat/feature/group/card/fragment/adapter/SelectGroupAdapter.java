/*
 * Shows groups to pick from. Each row gets the group avatar, its name with the keyword
 * highlighted, a member count, and a marker when the current user's id equals the group's uid. The
 * id is read once at construction, and the keyword must be set through setKeyword before rows are
 * bound. Taps go through onItemClick to onGroupClick, an empty hook that subclasses override to
 * act on the chosen group.
 */
package com.jalnetra.michat.feature.group.card.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.card.fragment.adapter.model.GroupItem;
import com.jalnetra.michat.feature.group.card.fragment.adapter.model.MultiType;
import com.jalnetra.michat.util.HighlightUtil;
import com.jalnetra.michat.util.StringUtils;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

import app.net.CurrentUser;

/**
 * 选择群聊。
 */
public class SelectGroupAdapter extends BaseMultiItemQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    // 当前用户id
    private final String selfId;

    // 关键词
    private String keyword;

    /**
     * Registers the single GROUP row layout and listens to its own clicks, so subclasses only
     * override onGroupClick.
     */
    public SelectGroupAdapter() {
        super(null);

        // 当前用户id
        selfId = String.valueOf(CurrentUser.getUid());

        // 条目类型
        addItemType(MultiType.GROUP.value, R.layout.tio_select_group_item);

        // 列表事件
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every row is expected to be a GroupItem; any other object fails the cast.
        convertItem(helper, (GroupItem) item);
    }

    protected void convertItem(BaseViewHolder helper, GroupItem item) {
        switch (item.type) {
            case GROUP:
                bindGroup(helper, item.group);
                break;
        }
    }

    /**
     * 群聊
     */
    private void bindGroup(BaseViewHolder helper, MailListResp.Group group) {
        TioImageView tiv_icon = helper.getView(R.id.hiv_avatar);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_memberNum = helper.getView(R.id.tv_memberNum);
        ImageView iv_mgrIcon = helper.getView(R.id.iv_mgrIcon);

        // ico
        tiv_icon.loadUrl(group.avatar);
        // name
        CharSequence nameStr = StringUtils.toStringOrEmpty((CharSequence) group.name);
        // Matches of the keyword last given to setKeyword are coloured in the name.
        tv_name.setText(HighlightUtil.highlight(Utils.getApp().getResources().getColor(R.color.blue_4c94ff), nameStr, keyword));
        // 成员数量
        tv_memberNum.setText(group.joinnum + Utils.getApp().getString(R.string.ren));
        // 管理员标记
        boolean isSelf = Integer.parseInt(selfId) == group.uid;
        // The marker shows only when the stored id, parsed back to an int, equals the group's uid;
        // parseInt throws if that text is not a number.
        iv_mgrIcon.setVisibility(isSelf ? View.VISIBLE : View.GONE);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<GroupItem> data = getData();
        GroupItem item = data.get(position);

        // Only GROUP rows are forwarded, the one type this adapter registers.
        if (item.type == MultiType.GROUP) {
            onGroupClick(item.group);
        }
    }

    protected void onGroupClick(MailListResp.Group group) {
    }
}
