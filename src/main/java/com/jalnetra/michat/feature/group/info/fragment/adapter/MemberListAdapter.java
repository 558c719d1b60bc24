/*
 * Builds the five-column member grid of the group info screen. It shows one cell per member, then
 * an add button, and a remove button only when allowed. Both cell types share one layout; convert
 * fills the avatar and name from the member, or the icon and label from the action. The
 * constructor sets the grid manager and binds itself to the RecyclerView, so creating the adapter
 * is enough to show it.
 */
package com.jalnetra.michat.feature.group.info.fragment.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import java.util.ArrayList;
import java.util.List;

import app.net.AddMemberAction;
import app.net.RemoveMemberAction;

/**
 * Member grid of the group info screen: members, then the add button and, for managers, the
 * remove button.
 */
public class MemberListAdapter extends BaseMultiItemQuickAdapter<MemberListItem, BaseViewHolder> {

    public MemberListAdapter(List<MemberListItem> data, RecyclerView recyclerView) {
        super(data);
        addItemType(MemberListItem.TYPE_MEMBER, R.layout.tio_group_info_member_item);
        addItemType(MemberListItem.TYPE_BUTTON, R.layout.tio_group_info_member_item);
        // Five columns per row. For example, 7 members plus the add and remove buttons make 9
        // cells: one row of 5 and one of 4.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5));
        bindToRecyclerView(recyclerView);
    }

    /**
     * @param canRemove 群主/管理员可移除成员
     */
    public void setMembers(List<GroupUserListResp.GroupMember> members, boolean canRemove) {
        List<MemberListItem> items = new ArrayList<>();
        // With a null member list the grid still gets the add button, and the remove button when
        // allowed.
        if (members != null) {
            for (GroupUserListResp.GroupMember member : members) {
                items.add(new MemberListItem(member));
            }
        }
        items.add(new MemberListItem(new AddMemberAction()));
        if (canRemove) {
            items.add(new MemberListItem(new RemoveMemberAction()));
        }
        // Replaces the whole list, so each call rebuilds the grid from scratch.
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListItem item) {
        if (item.getItemType() == MemberListItem.TYPE_MEMBER) {
            TioImageView avatar = helper.getView(R.id.hiv_avatar);
            avatar.loadUrl(item.member.avatar);
            // An empty or null nick is written as an empty string, so a recycled cell never keeps
            // an earlier member's name.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.member.nick) ? "" : item.member.nick);
        } else {
            // getItemType returns BUTTON whenever member is null, so this item came from the
            // action constructor.
            ImageView icon = helper.getView(R.id.hiv_avatar);
            icon.setImageResource(item.button.iconRes);
            helper.setText(R.id.tv_name, item.button.label);
        }
    }
}
