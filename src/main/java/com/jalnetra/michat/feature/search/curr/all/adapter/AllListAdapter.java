/*
 * Builds the sectioned "all" search list, where header rows show a section title and an optional
 * "more" control and body rows are bound by item type. Friend, group and message rows reuse the
 * static bind helpers of the friend, group and message adapters, and each gets the search keyword
 * for highlighting. The constructor registers one layout per item type, makes the adapter its own
 * click and child-click listener, and attaches it to the given RecyclerView with a vertical linear
 * layout. A "more" control or a bottom row passes the row's page index to loadPage, and a friend,
 * group or message row calls the matching hook. All four hooks are empty here, so a subclass must
 * override them for any click to have an effect.
 */
package com.jalnetra.michat.feature.search.curr.all.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.search.curr.all.adapter.model.ItemType;
import com.jalnetra.michat.feature.search.curr.all.adapter.model.SectionMultipleItem;
import com.jalnetra.michat.feature.search.curr.friend.FriendListAdapter;
import com.jalnetra.michat.feature.search.curr.group.GroupListAdapter;
import com.jalnetra.michat.feature.search.curr.msg.MsgListAdapter;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;
import java.util.Map;

public class AllListAdapter extends BaseSectionMultiItemQuickAdapter<SectionMultipleItem, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Search text passed to every bind helper; bindFriend turns null into an empty string, while
     * bindGroup and bindMsg receive it unchanged.
     */
    private final String keyword;

    public AllListAdapter(List<SectionMultipleItem> list, RecyclerView recyclerView, String keyword) {
        // The layout passed to super is used for section header rows; body rows get the layouts
        // registered by type value below.
        super(R.layout.tio_search_head_item, list);
        this.keyword = keyword;

        // Each ItemType value is mapped to its own layout, so the friend, group and message types
        // and their bottom variants can look different while sharing one bind routine.
        addItemType(ItemType.FRIEND.value, R.layout.tio_search_friend_item);
        addItemType(ItemType.GROUP.value, R.layout.tio_search_group_item);
        addItemType(ItemType.FRIEND_BOTTOM.value, R.layout.tio_search_friend_item_bottom);
        addItemType(ItemType.GROUP_BOTTOM.value, R.layout.tio_search_group_item_bottom);
        addItemType(ItemType.MSG.value, R.layout.tio_search_msg_item);
        addItemType(ItemType.MSG_BOTTOM.value,R.layout.tio_search_msg_item_bottom);
        addItemType(ItemType.BOTTOM.value,R.layout.tio_search_bottom_item);
        // The adapter listens to itself, so onItemClick and onItemChildClick below receive every
        // tap.
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);

        // Because the layout manager and adapter are set here, constructing the adapter is enough
        // to show the list, and any adapter already on this RecyclerView is replaced.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionMultipleItem item) {
        bindHeader(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionMultipleItem item) {
        bindItem(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, SectionMultipleItem header) {
        helper.setText(R.id.tv_headTxt, header.header);
        // The "more" control is registered as a clickable child only when shown; without
        // addOnClickListener, onItemChildClick would never fire for ll_more.
        if (header.hasMore) {
            helper.setVisible(R.id.ll_more, true);
            helper.addOnClickListener(R.id.ll_more);
        } else {
            helper.setVisible(R.id.ll_more, false);
        }
    }

    /**
     * FRIEND and FRIEND_BOTTOM, GROUP and GROUP_BOTTOM, and MSG and MSG_BOTTOM pairs are bound
     * identically and differ only in layout; a BOTTOM row shows its header text in tvMore, and any
     * other type is left unbound.
     */
    protected void bindItem(BaseViewHolder helper, SectionMultipleItem item) {
        int type = item.getItemType();
        if (type == ItemType.FRIEND.value) {
            MailListResp.Friend friend = item.t.friend;
            FriendListAdapter.bindFriend(mContext, helper, friend, keyword);
        } else if (type == ItemType.GROUP.value) {
            GroupListAdapter.bindGroup(helper, item.t.group, keyword);
        } else if (type == ItemType.FRIEND_BOTTOM.value){
            MailListResp.Friend friend = item.t.friend;
            FriendListAdapter.bindFriend(mContext, helper, friend, keyword);
        } else if (type == ItemType.GROUP_BOTTOM.value){
            GroupListAdapter.bindGroup(helper, item.t.group, keyword);
        } else if (type == ItemType.BOTTOM.value){
            helper.setText(R.id.tvMore, item.header);
        } else if (type == ItemType.MSG.value || type == ItemType.MSG_BOTTOM.value){
            MsgListAdapter.bindMsg(mContext, helper, item.t.msg, keyword);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast to AllListAdapter holds because the constructor registers this adapter as its
        // own listener.
        SectionMultipleItem item = (SectionMultipleItem) ((AllListAdapter) adapter).getData().get(position);
        int id = view.getId();
        if (id == R.id.ll_more) {
            // The header row's pageIndex tells the subclass which section to load more of.
            loadPage(item.pageIndex);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SectionMultipleItem item = (SectionMultipleItem) ((AllListAdapter) adapter).getData().get(position);

        int type = item.getItemType();
        // Two chains split the work: the first handles plain friend and group rows, and the second
        // handles bottom variants, BOTTOM rows, which load the next page, and both message types.
        if (type == ItemType.FRIEND.value) {
            onFriendClick(item.t.friend);
        } else if (type == ItemType.GROUP.value) {
            onGroupClick(item.t.group);
        }

        if (type == ItemType.FRIEND_BOTTOM.value) {
            onFriendClick(item.t.friend);
        } else if (type == ItemType.GROUP_BOTTOM.value) {
            onGroupClick(item.t.group);
        }else if (type == ItemType.BOTTOM.value){
            loadPage(item.pageIndex);
        }else if (type == ItemType.MSG.value){
            onMsgClick(item.t.msg);
        } else if (type == ItemType.MSG_BOTTOM.value){
            onMsgClick(item.t.msg);
        }
    }

    /**
     * Empty hooks; subclasses override them to load more results or open the tapped friend, group
     * or message.
     */
    protected void loadPage(int pageIndex) {

    }

    protected void onFriendClick(MailListResp.Friend friend) {

    }

    protected void onGroupClick(MailListResp.Group group) {

    }

    protected void onMsgClick(Map<String, Object> map){

    }
}
