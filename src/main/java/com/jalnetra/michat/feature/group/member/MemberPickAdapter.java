/*
 * Binds GroupMember rows to a shared row layout. Each row shows the avatar, the name, a role label
 * for grouprole 1 or 3, and a tick box when the adapter was built as checkable. Ticks are stored
 * as uids rather than positions, so they follow the member when the list is replaced or reordered.
 * getCheckedUids returns the live set, which callers read to count and join the ticked members.
 */
package com.jalnetra.michat.feature.group.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rows of group members (or friends shown as members): avatar, name, role, and a tick box when
 * the list is checkable.
 */
public class MemberPickAdapter extends BaseQuickAdapter<GroupUserListResp.GroupMember, BaseViewHolder> {
    private final boolean checkable;
    /**
     * Insertion order is kept, so joining the set lists uids in the order they were ticked.
     */
    private final Set<Integer> checkedUids = new LinkedHashSet<>();

    public MemberPickAdapter(boolean checkable) {
        super(R.layout.tio_create_group_item);
        this.checkable = checkable;
    }

    /**
     * Returns the set itself rather than a copy, so callers see each toggle at once.
     */
    public Set<Integer> getCheckedUids() {
        return checkedUids;
    }

    /**
     * Ticks or unticks the row's member; returns whether it is now ticked.
     */
    public boolean toggle(int position) {
        GroupUserListResp.GroupMember member = getItem(position);
        if (member == null) return false;
        // add returns false when the uid is already present, and the uid is then removed. For
        // example, uid 5 absent: add returns true and the row is ticked. Tapping it again: add
        // returns false and 5 is removed.
        boolean checked = checkedUids.add(member.uid);
        if (!checked) checkedUids.remove(member.uid);
        // The position is shifted by the header count because adapter positions include header
        // rows.
        notifyItemChanged(position + getHeaderLayoutCount());
        return checked;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserListResp.GroupMember item) {
        TioImageView avatar = helper.getView(R.id.hiv_avatar);
        avatar.loadUrl(item.avatar);
        // The name falls back to the uid as text when nick is empty or null.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.nick) ? String.valueOf(item.uid) : item.nick);
        String role = item.grouprole == 1 ? mContext.getString(R.string.group_owner)
                : item.grouprole == 3 ? mContext.getString(R.string.group_manager) : "";
        helper.setText(R.id.tv_subtitle, role);
        // The subtitle is hidden for any grouprole other than 1 or 3, so no empty line is left.
        helper.getView(R.id.tv_subtitle).setVisibility(TextUtils.isEmpty(role) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.checkBox).setVisibility(checkable ? View.VISIBLE : View.GONE);
        ((CheckBox) helper.getView(R.id.checkBox)).setChecked(checkedUids.contains(item.uid));
    }
}
