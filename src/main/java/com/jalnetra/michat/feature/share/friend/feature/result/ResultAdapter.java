/*
 * Lays out search hits as up to two sections, friends then groups, each a header row followed by a
 * limited number of item rows. setData starts both sections at four rows, and updateData stores
 * the response and keyword and rebuilds the whole list through buildItems. Tapping a header's more
 * link toggles that section between its initial and total count while keeping the other section's
 * count. Tapping a row calls onFriendClick or onGroupClick, empty hooks that ResultFragment
 * overrides.
 */
package com.jalnetra.michat.feature.share.friend.feature.result;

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
import com.jalnetra.michat.feature.share.friend.feature.result.model.ItemType;
import com.jalnetra.michat.feature.share.friend.feature.result.model.SectionMultipleItem;
import com.jalnetra.michat.feature.share.friend.feature.result.model.ShareItemData;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends BaseSectionMultiItemQuickAdapter<SectionMultipleItem, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Last response and keyword, kept so a header toggle can rebuild the list without a new
     * request.
     */
    private MailListResp mailList;
    private String keyword;
    /**
     * 显示的好友数
     */
    private int showFriendCount;
    /**
     * 显示的群组数
     */
    private int showGroupCount;

    public ResultAdapter(RecyclerView rv) {
        // A head layout for section headers plus one row layout per item type, keyed by the FRIEND
        // and GROUP values.
        super(R.layout.item_share_search_result_head, null);
        addItemType(ItemType.FRIEND.value, R.layout.item_share_search_result_friend);
        addItemType(ItemType.GROUP.value, R.layout.item_share_search_result_group);

        // The adapter is its own listener for row taps and for clicks on the header's ll_more
        // child.
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);

        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        bindToRecyclerView(rv);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionMultipleItem item) {
        convertHeader(helper, item);
    }

    protected void convertHeader(BaseViewHolder helper, SectionMultipleItem item) {
        View ll_more = helper.getView(R.id.ll_more);
        TextView tv_headTxt = helper.getView(R.id.tv_headTxt);
        TextView tv_more = helper.getView(R.id.tv_more);
        tv_headTxt.setText(item.header);
        // A section whose rows all fit in the initial count gets no more link; INVISIBLE rather
        // than GONE keeps the header's layout space.
        if (item.initCount >= item.totalCount) {
            ll_more.setVisibility(View.INVISIBLE);
        } else {
            ll_more.setVisibility(View.VISIBLE);
            // Registers ll_more as a child click so onItemChildClick can toggle this section.
            helper.addOnClickListener(R.id.ll_more);
            // Showing more than the initial count means the section is expanded, so the link uses
            // the shouqi string; otherwise it uses query_all.
            if (item.showCount > item.initCount) {
                tv_more.setText(mContext.getString(R.string.shouqi));
            } else {
                tv_more.setText(mContext.getString(R.string.query_all));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionMultipleItem item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, SectionMultipleItem item) {
        int itemType = item.getItemType();
        if (itemType == ItemType.FRIEND.value) {
            MailListResp.Friend friend = item.t.friend;
            // The keyword is handed to the shared static binders from the search lists along with
            // the row data.
            FriendListAdapter.bindFriend(mContext, helper, friend, keyword);
        } else if (itemType == ItemType.GROUP.value) {
            MailListResp.Group group = item.t.group;
            GroupListAdapter.bindGroup(helper, group, keyword);
        }
    }

    public void setData(MailListResp resp, String keyword) {
        int defaultShowFriendCount = 4;
        int defaultShowGroupCount = 4;
        // A fresh search always resets both sections to 4 rows.
        updateData(resp, keyword, defaultShowFriendCount, defaultShowGroupCount);
    }

    private void updateData(MailListResp resp, String keyword, int showFriendCount, int showGroupCount) {
        this.keyword = keyword;
        this.mailList = resp;
        super.setNewData(buildItems(resp, showFriendCount, showGroupCount));
    }

    private List<SectionMultipleItem> buildItems(MailListResp resp, int showFriendCount, int showGroupCount) {
        // Counts are stored before the null check, so later toggles reuse them even when resp is
        // null.
        this.showFriendCount = showFriendCount;
        this.showGroupCount = showGroupCount;
        if (resp == null) {
            // A null response becomes null data for setNewData.
            return null;
        }
        List<SectionMultipleItem> result = new ArrayList<>();
        // friend
        List<MailListResp.Friend> friends = resp.fd;
        // fd and group are read without a null check, so a non-null resp must carry both lists; an
        // empty list just skips its section and header.
        int friendSize = friends.size();
        if (friendSize > 0) {
            // The header item is built from the section size, the current show count and 4;
            // convertHeader and the toggles read its counts back.
            result.add(new SectionMultipleItem(ItemType.FRIEND, friendSize, showFriendCount, 4));
            // Only the first min(size, show count) rows are added: with 10 friends and a count of
            // 4, rows 0 to 3 appear under the header.
            for (int i = 0, min = Math.min(friendSize, showFriendCount); i < min; i++) {
                result.add(new SectionMultipleItem(new ShareItemData(friends.get(i)), ItemType.FRIEND));
            }
        }
        // group
        List<MailListResp.Group> groups = resp.group;
        int groupSize = groups.size();
        if (groupSize > 0) {
            result.add(new SectionMultipleItem(ItemType.GROUP, groupSize, showGroupCount, 4));
            for (int i = 0, min = Math.min(groupSize, showGroupCount); i < min; i++) {
                result.add(new SectionMultipleItem(new ShareItemData(groups.get(i)), ItemType.GROUP));
            }
        }
        return result;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions index getData, which holds header and row items together.
        SectionMultipleItem item = (SectionMultipleItem) this.getData().get(position);
        int itemType = item.getItemType();
        if (itemType == ItemType.FRIEND.value) {
            onFriendClick(item.t.friend);
        } else if (itemType == ItemType.GROUP.value) {
            onGroupClick(item.t.group);
        }
    }

    /**
     * Empty hooks; ResultFragment's anonymous subclass overrides both to start a share.
     */
    public void onFriendClick(MailListResp.Friend friend) {

    }

    public void onGroupClick(MailListResp.Group group) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SectionMultipleItem item = (SectionMultipleItem) this.getData().get(position);
        // Only headers register ll_more, so the item reaching this branch is a section header.
        if (view.getId() == R.id.ll_more) {
            if (item.headType == ItemType.FRIEND) {
                toggleFriends(item);
            } else if (item.headType == ItemType.GROUP) {
                toggleGroups(item);
            }
        }
    }

    private void toggleGroups(SectionMultipleItem item) {
        // Collapses to initCount when expanded, otherwise expands to totalCount; the other section
        // keeps its stored count, so toggling groups leaves friends as they were.
        if (item.showCount > item.initCount) {
            updateData(mailList, keyword, showFriendCount, item.initCount);
        } else {
            updateData(mailList, keyword, showFriendCount, item.totalCount);
        }
    }

    private void toggleFriends(SectionMultipleItem item) {
        // Same rule as toggleGroups, applied to the friend section while keeping the stored group
        // count.
        if (item.showCount > item.initCount) {
            updateData(mailList, keyword, item.initCount, showGroupCount);
        } else {
            updateData(mailList, keyword, item.totalCount, showGroupCount);
        }
    }

}
