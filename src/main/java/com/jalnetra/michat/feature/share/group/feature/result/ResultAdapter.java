/*
 * Sectioned search-result adapter with a friends section and a groups section, each a header entry
 * followed by up to a limit of rows. updateResult() starts both limits at 4. Tapping a header's
 * "more" area rebuilds the whole list from the stored result, raising that section's limit to its
 * total or dropping it back to its initial count while keeping the other section's limit. Row taps
 * are routed by item type to the onFriendClick/onGroupClick hooks, which are empty here and
 * overridden by ResultFragment.
 */
package com.jalnetra.michat.feature.share.group.feature.result;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.search.curr.friend.FriendListAdapter;
import com.jalnetra.michat.feature.search.curr.group.GroupListAdapter;
import com.jalnetra.michat.feature.share.group.feature.result.model.ItemType;
import com.jalnetra.michat.feature.share.group.feature.result.model.SectionMultipleItem;
import com.jalnetra.michat.feature.share.group.feature.result.model.ShareTarget;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends BaseSectionMultiItemQuickAdapter<SectionMultipleItem, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The last result and keyword are kept so that expand and collapse can rebuild the list
     * without a new request.
     */
    private MailListResp result;
    private String keyword;
    /**
     * These are the limits currently applied, written by buildItems(), so toggling one section can
     * reuse the other's limit unchanged.
     */
    private int friendLimit;
    private int groupLimit;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes getData(), and header entries match neither item type, so taps on
        // them do nothing here.
        final SectionMultipleItem item = getData().get(position);
        int itemType = item.getItemType();
        if (itemType == ItemType.FRIEND.value) {
            onFriendClick(item.t.friend);
        } else if (itemType == ItemType.GROUP.value) {
            onGroupClick(item.t.group);
        }
    }

    /**
     * Intentionally empty hooks; subclasses supply the share behaviour.
     */
    public void onFriendClick(MailListResp.Friend friend) {

    }

    public void onGroupClick(MailListResp.Group group) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final SectionMultipleItem item = getData().get(position);
        // Only ll_more is handled, and bindHeader registers it only on headers that have hidden
        // rows.
        switch (view.getId()) {
            case R.id.ll_more:
                if (item.headType == ItemType.FRIEND) {
                    // 展开好友
                    toggleFriends(item);
                } else if (item.headType == ItemType.GROUP) {
                    // 展开群
                    toggleGroups(item);
                }
                break;
        }
    }

    /**
     * 展开或收起群
     */
    private void toggleGroups(SectionMultipleItem item) {
        // Takes the group section's current state from its header entry. With totalCount 9 and
        // initCount 4, a header showing 4 expands to 9, and one showing 9 collapses back to 4.
        if (item.showCount > item.initCount) {
            applyResult(result, keyword, friendLimit, item.initCount);
        } else {
            applyResult(result, keyword, friendLimit, item.totalCount);
        }
    }

    /**
     * 展开或收起好友
     */
    private void toggleFriends(SectionMultipleItem item) {
        // The same toggle as for groups, for the friends section, with groupLimit kept as it is.
        if (item.showCount > item.initCount) {
            applyResult(result, keyword, item.initCount, groupLimit);
        } else {
            applyResult(result, keyword, item.totalCount, groupLimit);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionMultipleItem item) {
        bindItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionMultipleItem item) {
        bindHeader(helper, item);
    }

    public ResultAdapter(RecyclerView recyclerView) {
        // Section headers use this layout, and the adapter starts with no data until
        // updateResult() runs.
        super(R.layout.item_share_group_search_result_head, null);
        addItemType(ItemType.FRIEND.value, R.layout.item_share_group_search_result_friend);
        addItemType(ItemType.GROUP.value, R.layout.item_share_group_search_result_group);
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        bindToRecyclerView(recyclerView);
    }

    protected void bindHeader(BaseViewHolder helper, SectionMultipleItem item) {
        View llMore = helper.getView(R.id.ll_more);
        TextView tvHead = helper.getView(R.id.tv_headTxt);
        TextView tvMore = helper.getView(R.id.tv_more);

        tvHead.setText(item.header);
        // INVISIBLE rather than GONE keeps the header's layout space when every row already fits.
        if (item.initCount >= item.totalCount) {
            llMore.setVisibility(View.INVISIBLE);
        } else {
            llMore.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ll_more);
            // A section showing more than its initial count is expanded, so the label offers to
            // collapse; otherwise it offers to show all.
            if (item.showCount > item.initCount) {
                tvMore.setText(mContext.getString(R.string.shouqi));
            } else {
                tvMore.setText(mContext.getString(R.string.query_all));
            }
        }
    }

    protected void bindItem(BaseViewHolder helper, SectionMultipleItem item) {
        int itemType = item.getItemType();
        if (itemType == ItemType.FRIEND.value) {
            MailListResp.Friend friend = item.t.friend;
            // The current keyword is passed to the shared binders from the search feature, so rows
            // render the same way there.
            FriendListAdapter.bindFriend(mContext, helper, friend, keyword);
        } else if (itemType == ItemType.GROUP.value) {
            GroupListAdapter.bindGroup(helper, item.t.group, keyword);
        }
    }

    /**
     * 更新好友和群结果，并控制每个分组最大显示个数
     */
    public void updateResult(MailListResp result, String keyword) {
        // Fresh results always start collapsed, at 4 friends and 4 groups.
        applyResult(result, keyword, 4, 4);
    }

    private void applyResult(MailListResp result, String keyword, int friendLimit, int groupLimit) {
        this.keyword = keyword;
        this.result = result;
        // The stored fields are updated before rebuilding, so later toggles use this result.
        super.setNewData(buildItems(result, friendLimit, groupLimit));
    }

    private List<SectionMultipleItem> buildItems(MailListResp bean, int friendLimit, int groupLimit) {
        // The limits are recorded even when bean is null, so a later toggle keeps them.
        this.friendLimit = friendLimit;
        this.groupLimit = groupLimit;

        if (bean == null) {
            // A null response sets null data, leaving no sections.
            return null;
        }
        final List<SectionMultipleItem> res = new ArrayList<>();
        final List<MailListResp.Friend> fds = bean.fd;
        int i;
        // Both bean.fd and bean.group must be non-null lists, since their sizes are read directly.
        int fdSize = fds.size();
        if (fdSize > 0) {
            // A header entry is added only when the section has at least one row; this is the
            // entry whose counts the toggles read.
            res.add(new SectionMultipleItem(ItemType.FRIEND, fdSize, friendLimit, 4));
            // For example, 7 friends with limit 4 add 4 rows, and after expanding to the total the
            // limit is 7, so all 7 rows are added.
            for (i = 0; i < Math.min(fdSize, friendLimit); i++) {
                // Each friend is wrapped in this package's ShareTarget, whose friend field
                // onItemClick and bindItem read back as item.t.friend.
                res.add(new SectionMultipleItem(new ShareTarget(fds.get(i)), ItemType.FRIEND));
            }
        }

        final List<MailListResp.Group> groups = bean.group;
        int groupSize = groups.size();
        if (groupSize > 0) {
            res.add(new SectionMultipleItem(ItemType.GROUP, groupSize, groupLimit, 4));
            for (i = 0; i < Math.min(groupSize, groupLimit); i++) {
                res.add(new SectionMultipleItem(new ShareTarget(groups.get(i)), ItemType.GROUP));
            }
        }
        return res;
    }
}
