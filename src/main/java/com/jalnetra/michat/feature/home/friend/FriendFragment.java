/*
 * Shows the contacts tab: a fixed header row with the pending request count, then the rows
 * FriendItem.build makes from the mail list. The list loads through MailListPresenter on every
 * resume, and again after friend-removed or kicked-out events from the IM event bus. The adapter
 * keeps the header at position 0 and shifts every item down by one. showApplyCount can be called
 * before the view exists; the count is stored and applied once the header is built.
 */
package com.jalnetra.michat.feature.home.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.HeaderNumCountBinding;
import com.jalnetra.michat.databinding.TioFriendFragmentBinding;
import com.jalnetra.michat.feature.home.friend.adapter.model.FriendItem;
import com.jalnetra.michat.feature.main.base.MainTabFragment;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.feature.user.applylist.ApplyListActivity;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.MailListResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;
import com.nortanex.imclient.model.body.wx.WxUserOperNtf;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.net.BaseModel;
import app.net.FriendOperWindow;
import app.net.GroupOperationPopup;
import app.net.MailListPresenter;

/**
 * Contacts tab: the new-friends row with the count of pending requests, the groups and the
 * friends A to Z. A tap opens the friend's page or the group chat; a long press opens the friend
 * window or the group popup.
 */
public class FriendFragment extends MainTabFragment {
    private TioFriendFragmentBinding binding;
    /**
     * Inflated once per view, and its root is reused as the view for position 0.
     */
    private HeaderNumCountBinding header;
    private final MailListPresenter mailList = new MailListPresenter();
    private final FriendAdapter adapter = new FriendAdapter();
    /**
     * The last count received is stored here, so it can be shown even if it arrived before the
     * header existed.
     */
    private int applyCount;

    @Override
    protected int getLayoutId() {
        return R.layout.tio_friend_fragment;
    }

    @Override
    protected void onInitView() {
        binding = getBinding();
        fitStatusBar(binding.statusBar);
        binding.homeTitleBar.setTitle(getString(R.string.main_tab_friend));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Not attached to the parent here; the adapter supplies it as the view for position 0.
        header = HeaderNumCountBinding.inflate(LayoutInflater.from(getContext()), binding.recyclerView, false);
        header.newFriendRow.setOnClickListener(v -> ApplyListActivity.start(getActivity()));
        // Applies a count that was set before the view existed.
        showApplyCount(applyCount);
        binding.recyclerView.setAdapter(adapter);
        ImClient.getInstance().getEventBus().register(this);
    }

    /** 好友操作通知 (700): a friend removed (oper 5) reloads the contacts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserOperNtf(WxUserOperNtf ntf) {
        // Every other oper value is ignored.
        if (ntf.oper == 5) loadMailList();
    }

    /** 群操作通知 (750): a group left or removed from (users removed) reloads the contacts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupOperNtf(WxGroupOperNtf ntf) {
        // Only KICK_OUT_GROUP triggers a reload.
        if (WxGroupOperNtf.Oper.valueOf(ntf.oper) == WxGroupOperNtf.Oper.KICK_OUT_GROUP) loadMailList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the contacts.
        loadMailList();
    }

    @Override
    public void onDestroyView() {
        ImClient.getInstance().getEventBus().unregister(this);
        // The presenter is torn down together with the view.
        mailList.onDestroy();
        super.onDestroyView();
    }

    public void loadMailList() {
        // Only a success callback is given, so the list refreshes only when the load succeeds.
        mailList.loadMailList(null, null, new BaseModel.Callback2<MailListResp>() {
            @Override
            public void onSuccess(MailListResp resp) {
                showMailList(resp);
            }
        });
    }

    public void showMailList(MailListResp resp) {
        // Replaces all rows. The group section title comes from a string resource.
        adapter.items = FriendItem.build(resp, getString(R.string.group_zu));
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, which does not include the header. Index i here is adapter position i
     * + 1.
     */
    public List<FriendItem> getItems() {
        return adapter.items;
    }

    public void showApplyCount(int count) {
        applyCount = count;
        if (header == null) return;
        header.numText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        header.numText.setText(String.valueOf(count));
    }

    private void onItemClick(FriendItem item) {
        // Friends open their detail page and groups open their chat. Section rows get no listener,
        // so they never reach this method.
        if (item.type == FriendItem.TYPE_FRIEND) UserDetailActivity.start(getActivity(), item.getUid());
        else if (item.type == FriendItem.TYPE_GROUP) GroupSessionActivity.start(getActivity(), item.group.groupid);
    }

    private boolean onItemLongClick(FriendItem item, View view) {
        if (item.type == FriendItem.TYPE_FRIEND) new FriendOperWindow(view).bindItem(item);
        else if (item.type == FriendItem.TYPE_GROUP) new GroupOperationPopup(view).bindGroup(item.group);
        else return false;
        return true;
    }

    private class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The view type used only for position 0.
         */
        private static final int TYPE_HEADER = -1;
        List<FriendItem> items = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header. Every other position reads the item one slot back; for
            // example, position 3 reads items[2].
            return position == 0 ? TYPE_HEADER : items.get(position - 1).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The header type returns the one inflated header root. Section rows and friend or
            // group rows use separate layouts.
            View view = viewType == TYPE_HEADER ? header.getRoot()
                    : LayoutInflater.from(parent.getContext()).inflate(viewType == FriendItem.TYPE_SECTION
                    ? R.layout.tio_friend_section_item : R.layout.tio_friend_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header needs no binding, because showApplyCount updates it directly.
            if (position == 0) return;
            FriendItem item = items.get(position - 1);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getName());
            // Section rows show only their name and get no avatar or listeners.
            if (item.type == FriendItem.TYPE_SECTION) return;
            ((TioImageView) holder.itemView.findViewById(R.id.iv_avatar)).loadUrl(item.getAvatar());
            holder.itemView.setOnClickListener(v -> onItemClick(item));
            holder.itemView.setOnLongClickListener(v -> onItemLongClick(item, v));
        }

        @Override
        public int getItemCount() {
            // One extra for the header, so the header shows even when there are no items.
            return items.size() + 1;
        }
    }
}
