/*
 * Runs the combined search: first the contact list filtered by the keyword, then the chat message
 * search, and it builds the sectioned list only when both have returned. buildItems is static and
 * works only on its inputs, turning both results into header, item and bottom rows. The adapter's
 * clicks open a profile, a group chat or a message's chat. Its "more" links ask SearchActivity to
 * switch to the page number that a header carries.
 */
package com.jalnetra.michat.feature.search.curr.all;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.search.curr.SearchActivity;
import com.jalnetra.michat.feature.search.curr.all.adapter.AllListAdapter;
import com.jalnetra.michat.feature.search.curr.all.adapter.model.ItemType;
import com.jalnetra.michat.feature.search.curr.all.adapter.model.ListItemData;
import com.jalnetra.michat.feature.search.curr.all.adapter.model.SectionMultipleItem;
import com.jalnetra.michat.feature.search.curr.main.base.BaseResultFragment;
import com.jalnetra.michat.feature.search.curr.msg.MsgResultFragment;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.BaseModel;

/**
 * Search "all": the first few friends, groups and messages found, each section with a "more"
 * link that opens that section's full result, and a last row that searches the messages.
 */
public class AllResultFragment extends BaseResultFragment<MailListResp> {
    /**
     * Rows shown per section before the "more" link.
     */
    public static final int SECTION_SIZE = 3;
    /**
     * Written by the message search callback and read by showResult.
     */
    private List<Map<String, Object>> msgs;

    @Override
    protected int getLayoutId() {
        return R.layout.tio_search_all_result_fragment;
    }

    @Override
    protected void search(String keyword) {
        // Cancels requests still pending under this fragment as cancel tag before new ones start.
        HttpClient.cancel(this);
        getModel().loadMailList(null, keyword, new BaseModel.Callback2<MailListResp>() {
            @Override
            public void onSuccess(MailListResp data) {
                // The message search starts only after the contact search succeeds; when the
                // contact search fails, no message search runs and the error view shows.
                MsgResultFragment.searchChats(AllResultFragment.this, keyword, new BaseModel.Callback2<List<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(List<Map<String, Object>> found) {
                        msgs = found;
                        showResult(data);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                showError();
            }
        });
    }

    @Override
    protected void showResult(MailListResp data, String keyword) {
        RecyclerView recyclerView = findView(R.id.recyclerView);
        // A new adapter is built for every result, on the same list view.
        new AllListAdapter(buildItems(data, msgs, getString(R.string.search_friend_head), getString(R.string.group_zu),
                getString(R.string.msg_history), getString(R.string.search_msg_more)), recyclerView, keyword) {
            @Override
            protected void loadPage(int pageIndex) {
                // Only works while hosted by SearchActivity; elsewhere the link does nothing.
                if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).loadResult(pageIndex, getKeyword());
                }
            }

            @Override
            protected void onFriendClick(MailListResp.Friend friend) {
                UserDetailActivity.start(getActivity(), String.valueOf(friend.uid));
            }

            @Override
            protected void onGroupClick(MailListResp.Group group) {
                GroupSessionActivity.start(getActivity(), group.groupid);
            }

            @Override
            protected void onMsgClick(Map<String, Object> map) {
                MsgResultFragment.openChat(getActivity(), map);
            }
        };
    }

    /**
     * Friends under page 1, groups under page 2, messages under page 3, each cut to
     * {@link #SECTION_SIZE} rows with a "more" link when longer; the last row opens the message
     * search (page 3).
     */
    public static List<SectionMultipleItem> buildItems(MailListResp data, List<Map<String, Object>> msgs, String friendHead,
                                                       String groupHead, String msgHead, String msgMore) {
        // Example: 5 friends, no groups and 2 messages give a friend header with a "more" link, 3
        // friend rows, a message header without a link, 2 message rows and the bottom row, 8 rows
        // in all.
        List<SectionMultipleItem> items = new ArrayList<>();
        if (data != null && data.fd != null && !data.fd.isEmpty()) {
            // The third argument is true when there are more rows than shown; the page number 1
            // matches SearchActivity.loadResult's friends page.
            items.add(new SectionMultipleItem(friendHead, 1, data.fd.size() > SECTION_SIZE));
            for (int i = 0; i < data.fd.size() && i < SECTION_SIZE; i++) {
                items.add(new SectionMultipleItem(new ListItemData(data.fd.get(i)), ItemType.FRIEND));
            }
        }
        if (data != null && data.group != null && !data.group.isEmpty()) {
            items.add(new SectionMultipleItem(groupHead, 2, data.group.size() > SECTION_SIZE));
            for (int i = 0; i < data.group.size() && i < SECTION_SIZE; i++) {
                items.add(new SectionMultipleItem(new ListItemData(data.group.get(i)), ItemType.GROUP));
            }
        }
        if (msgs != null && !msgs.isEmpty()) {
            items.add(new SectionMultipleItem(msgHead, 3, msgs.size() > SECTION_SIZE));
            for (int i = 0; i < msgs.size() && i < SECTION_SIZE; i++) {
                items.add(new SectionMultipleItem(new ListItemData(msgs.get(i)), ItemType.MSG));
            }
        }
        // Always added, so a search that finds no friends, groups or messages still yields this
        // one row.
        items.add(new SectionMultipleItem(msgMore, 3, true, ItemType.BOTTOM));
        return items;
    }
}
