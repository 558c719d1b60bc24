/*
 * Binds group members to rows showing avatar, nick and a checkbox, and tracks the selected member
 * ids. A row click toggles that member's uid, as a string, in checkedUserIds, rebinds the row and
 * reports the whole list to the optional listener. Every bind derives the checkbox state from that
 * list.
 */
package com.jalnetra.michat.feature.group.removemember.fragment.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.StringUtils;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import java.util.LinkedList;

public class RemoveMemberAdapter extends BaseQuickAdapter
        implements BaseQuickAdapter.OnItemClickListener {
    public RemoveMemberAdapter() {
        super(R.layout.tio_remove_member_item);
        // checkedUserIds is an instance field that starts empty, so this clear has nothing to
        // remove at construction.
        checkedUserIds.clear();
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a GroupMember, or this cast throws a ClassCastException.
        GroupUserListResp.GroupMember dataItem = (GroupUserListResp.GroupMember) item;
        convertMember(helper, dataItem);
    }

    protected void convertMember(BaseViewHolder helper, GroupUserListResp.GroupMember dataItem) {
        TioImageView hivAvatar = helper.getView(R.id.hiv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        CheckBox checkBox = helper.getView(R.id.checkBox);

        hivAvatar.loadUrl(dataItem.avatar);
        tvName.setText(StringUtils.toStringOrEmpty((CharSequence) dataItem.nick));
        tvSubtitle.setVisibility(View.GONE);
        // The checkbox ignores taps, so selection changes only through the row click, and it is
        // recomputed on every bind so recycled rows show the right state.
        checkBox.setClickable(false);
        checkBox.setChecked(checkedUserIds.contains(String.valueOf(dataItem.uid)));
    }

    /**
     * Holds uids as decimal strings in the order they were selected; an id never appears twice
     * because it is added only when removing it failed.
     */
    private LinkedList<String> checkedUserIds = new LinkedList<>();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupUserListResp.GroupMember member = (GroupUserListResp.GroupMember) getData().get(position);
        String userId = String.valueOf(member.uid);
        // remove returns true for an already-selected id, which deselects it; otherwise the id is
        // added. Clicking uid 42 twice adds "42" and then removes it.
        if (!checkedUserIds.remove(userId)) {
            checkedUserIds.add(userId);
        }
        notifyItemChanged(position);
        if (checkedListener != null) {
            // The listener gets the live list itself, not a snapshot.
            checkedListener.onCheckedItemChange(checkedUserIds);
        }
    }

    public LinkedList<String> getCheckedUserIds() {
        // Returns the live list; a caller that changes it changes what rows show on their next
        // bind.
        return checkedUserIds;
    }

    private CheckedItemChangeListener checkedListener;

    public void setCheckedItemChangeListener(CheckedItemChangeListener listener) {
        this.checkedListener = listener;
    }

    public interface CheckedItemChangeListener {
        void onCheckedItemChange(LinkedList<String> checkedUserIds);
    }
}
