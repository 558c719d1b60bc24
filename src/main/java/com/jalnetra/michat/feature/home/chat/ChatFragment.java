/*
 * Shows the chats tab from two sources: the local chat table (read on init and on each SyncResult
 * event) and the server chat list (read on resume and on tab selection). Both feed showChats,
 * which copies the list, puts pinned chats first and toggles the empty view. The fragment
 * registers on the IM client's event bus in onInitView. In onDestroyView it unregisters and
 * cancels the requests tagged with it. A tap opens a group or one-to-one session depending on
 * chatmode, and a long press opens ChatOperationPopup.
 */
package com.jalnetra.michat.feature.home.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioChatFragmentBinding;
import com.jalnetra.michat.feature.main.base.MainTabFragment;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.ChatListReq;
import com.nortanex.httpclient.model.response.ChatListResp;
import com.nortanex.imclient.ImClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.net.ChatOperationPopup;
import app.net.DataCallback;
import app.net.SyncResult;

/**
 * Chats tab: the conversations from the local chat table that sync fills, then from the server.
 * A tap opens the chat; a long press opens the pin / do-not-disturb / delete popup.
 */
public class ChatFragment extends MainTabFragment {
    private TioChatFragmentBinding binding;
    /**
     * Created with the fragment, so it survives view recreation. showChats replaces its items each
     * time.
     */
    private final ChatAdapter adapter = new ChatAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.tio_chat_fragment;
    }

    @Override
    protected void onInitView() {
        binding = getBinding();
        fitStatusBar(binding.statusBar);
        binding.homeTitleBar.setTitle(getString(R.string.app_name));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The locally stored chats appear at once, before the server reply arrives.
        showChats(ChatLinkDao.findAllAsResp());
        // Registered only after binding is set, so events received from now on can reach the
        // views.
        ImClient.getInstance().getEventBus().register(this);
    }

    /**
     * The chat list notice (ChatListSaver): a sync, a message or a removed chat changed the chat
     * table; a failed sync (not synced) clears the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncResult(SyncResult result) {
        // Delivered on the main thread, so showChats can touch the views directly. When synced is
        // false, null is passed and the empty view is shown.
        showChats(result.getSynced() ? ChatLinkDao.findAllAsResp() : null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches the chat list from the server again.
        loadChats();
    }

    @Override
    public void onTabSelected(int pageIndex, boolean isMainActivityItem) {
        super.onTabSelected(pageIndex, isMainActivityItem);
        setTabActive(true);
        // Selecting the tab also refreshes from the server.
        loadChats();
    }

    @Override
    public void onDestroyView() {
        ImClient.getInstance().getEventBus().unregister(this);
        HttpClient.cancel(this);
        super.onDestroyView();
    }

    public void loadChats() {
        // Tagged with the fragment, so the call in onDestroyView cancels it.
        new ChatListReq().setCancelTag(this).post(new DataCallback<ChatListResp>() {
            @Override
            public void onDataSuccess(ChatListResp data) {
                // The response object is itself the list of chats.
                showChats(data);
            }

            @Override
            public void onDataError(String msg) {
            }
        });
    }

    private void showChats(List<ChatListResp.List> chats) {
        // Calls made before onInitView, or once binding is gone, are ignored.
        if (binding == null) return;
        // The items are copied, so later changes to the caller's list do not reach the adapter. A
        // null list becomes an empty one.
        adapter.items = chats == null ? new ArrayList<>() : new ArrayList<>(chats);
        // pinned chats (topflag 1) first, as the server lists them; the rest keep their order
        Collections.sort(adapter.items, (x, y) -> Integer.compare(y.topflag == 1 ? 1 : 0, x.topflag == 1 ? 1 : 0));
        // Collections.sort is stable. For example, chats a, b, c, d with topflag 0, 1, 0, 1 become
        // b, d, a, c. The whole list is then redrawn.
        adapter.notifyDataSetChanged();
        // The empty view shows only when there are no chats.
        binding.emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openChat(ChatListResp.List chat) {
        // chatmode 2 opens a group session; every other value opens a one-to-one session.
        if (chat.chatmode == 2) GroupSessionActivity.start(getActivity(), chat.bizid);
        else P2PSessionActivity.start(getActivity(), chat.bizid);
    }

    private class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * showChats replaces this list as a whole; it is not edited in place.
         */
        List<ChatListResp.List> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tio_chat_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The bound chat is captured by both listeners, and rebinding the holder replaces
            // them.
            ChatListResp.List chat = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(chat.name);
            ((TextView) holder.itemView.findViewById(R.id.tv_msg)).setText(chat.msgresume);
            TextView unread = holder.itemView.findViewById(R.id.tv_unread);
            // The unread badge is hidden when the count is 0 or below.
            unread.setVisibility(chat.notreadcount > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(chat.notreadcount));
            holder.itemView.setOnClickListener(v -> openChat(chat));
            holder.itemView.setOnLongClickListener(v -> {
                new ChatOperationPopup(v).bindChat(chat);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
