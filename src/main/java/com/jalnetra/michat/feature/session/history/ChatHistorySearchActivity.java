/*
 * Runs the chat-history search screen for one conversation: a keyword search over messages plus
 * paged lists of media, files and links. Tapping a row returns that message's id to the calling
 * fragment. The conversation id comes in through start and is required; onCreate closes the page
 * without it. Each tab switch goes through selectTab, which clears all results and paging state
 * and then loads the first page; later pages come from the scroll listener via loadMore. Paging
 * state (nextMid, reachedEnd, loading) is shared by all tabs, so each success callback first
 * checks that its tab, and for messages its keyword, is still current before touching the lists.
 */
package com.jalnetra.michat.feature.session.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.ChatMediaListReq;
import com.nortanex.httpclient.model.request.ChatMsgSearchReq;
import com.nortanex.httpclient.model.response.ChatHistorySearchResp;

import java.util.ArrayList;
import java.util.List;

import app.net.SimpleDataCallback;

/**
 * 聊天记录搜索页
 * <p>
 * Tab：消息 / 媒体 / 文件 / 链接
 * 点击条目回传 jumpMid，关闭本页
 */
public class ChatHistorySearchActivity extends TioActivity {

    /**
     * 启动搜索页
     *
     * @param fragment    来源 Fragment
     * @param linkId      会话 ID
     * @param requestCode 请求码
     */
    public static void start(Fragment fragment, String linkId, int requestCode) {
        // The id travels under the key chatLinkId, which onCreate reads back. The chosen mid comes
        // back to the fragment's onActivityResult with the same requestCode.
        Intent intent = new Intent(fragment.getContext(), ChatHistorySearchActivity.class);
        intent.putExtra("chatLinkId", linkId);
        fragment.startActivityForResult(intent, requestCode);
    }

    // ── Tab 索引 ──

    private static final int TAB_MSG = 0;
    private static final int TAB_MEDIA = 1;
    private static final int TAB_FILE = 2;
    private static final int TAB_LINK = 3;
    /**
     * These labels are sent as the type of ChatMediaListReq. The tab indexes above double as
     * positions in tabViews, so the array order in initViews must stay message, media, file, link.
     */
    private static final String TAB_LABEL_MEDIA = "media";
    private static final String TAB_LABEL_FILE = "file";
    private static final String TAB_LABEL_LINK = "link";

    // ── 控件 ──

    private String linkId;
    private EditText searchInput;
    private ImageView clearButton;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private TextView[] tabViews;

    // ── Adapter ──

    private ChatHistoryMsgAdapter msgAdapter;
    private ChatHistoryMediaAdapter mediaAdapter;

    // ── 状态 ──

    private int tabIndex = TAB_MSG;
    /**
     * Cursor for the next page: 0 asks for the first page, and later values come from the server's
     * nextmid.
     */
    private long nextMid = 0;
    /**
     * The scroll listener reads both flags: reachedEnd blocks further pages, and loading blocks
     * overlapping requests.
     */
    private boolean reachedEnd = false;
    private boolean loading = false;
    /**
     * Holds the last submitted query, not the live input; loadMore and the message callback
     * compare against it.
     */
    private String keyword = "";

    // ── 生命周期 ──

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_chat_history_search_activity);

        linkId = getIntent().getStringExtra("chatLinkId");
        // No request can be built without a conversation id, so the page closes after a toast.
        // Returning here also skips the init calls below.
        if (TextUtils.isEmpty(linkId)) {
            ToastHelper.show(getString(R.string.chat_history_search_no_session));
            finish();
            return;
        }

        // Order matters: initTabs reads the tabViews that initViews fills, initAdapters attaches
        // the scroll listener to the recyclerView found there, and selectTab needs both adapters.
        initViews();
        initTabs();
        initAdapters();
        initSearchInput();
        selectTab(TAB_MSG);
    }

    // ── 初始化 ──

    private void initViews() {
        searchInput = findViewById(R.id.et_input);
        clearButton = findViewById(R.id.iv_clearText);
        emptyView = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.recyclerView);

        tabViews = new TextView[]{
                findViewById(R.id.tv_tab_msg),
                findViewById(R.id.tv_tab_media),
                findViewById(R.id.tv_tab_file),
                findViewById(R.id.tv_tab_link)
        };

        // 清空搜索框
        clearButton.setOnClickListener(v -> searchInput.setText(""));
    }

    private void initTabs() {
        for (int i = 0; i < tabViews.length; i++) {
            final int idx = i;
            // 点击 Tab 切换
            tabViews[i].setOnClickListener(v -> selectTab(idx));
        }
    }

    private void initAdapters() {
        // 消息列表
        msgAdapter = new ChatHistoryMsgAdapter();
        // Both click listeners send the tapped message's mid back as jumpMid with RESULT_OK and
        // close the page. Rows without a mid are ignored, so an empty id is never returned.
        msgAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatHistorySearchResp.Item item = (ChatHistorySearchResp.Item) msgAdapter.getItem(position);
            if (item == null || TextUtils.isEmpty(item.mid)) {
                return;
            }
            Intent data = new Intent();
            data.putExtra("jumpMid", item.mid);
            setResult(RESULT_OK, data);
            finish();
        });

        // 媒体网格
        mediaAdapter = new ChatHistoryMediaAdapter();
        mediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatHistoryMediaAdapter.MediaItem item = (ChatHistoryMediaAdapter.MediaItem) mediaAdapter.getItem(position);
            if (item == null || item.item == null || TextUtils.isEmpty(item.item.mid)) {
                return;
            }
            Intent data = new Intent();
            data.putExtra("jumpMid", item.item.mid);
            setResult(RESULT_OK, data);
            finish();
        });

        // 向下滚动接近末尾时加载下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging starts only on a downward scroll, and never while a request is in flight
                // or after the last page.
                if (dy <= 0 || reachedEnd || loading) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int itemCount = layoutManager == null ? 0 : layoutManager.getItemCount();
                int lastVisibleItem = -1;

                // GridLayoutManager extends LinearLayoutManager, so both branches call the same
                // method; any other layout manager leaves -1, which never triggers a load.
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }

                // Loads when the last visible row is within three of the end: with 30 rows,
                // reaching position 27 (the 28th row) starts the next page.
                if (itemCount > 0 && lastVisibleItem >= itemCount - 3) {
                    loadMore();
                }
            }
        });
    }

    private void initSearchInput() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 有文字显示清空按钮
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // 清空输入时重置搜索结果
                if (tabIndex == TAB_MSG && s.length() == 0) {
                    // Only the message tab depends on the input, because the other tabs hide the
                    // search box. The saved keyword keeps its old value until the next doSearch.
                    resetResults();
                    showEmptyHint(getString(R.string.chat_history_search_hint_tip));
                }
            }
        });

        // 键盘搜索按钮
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Both SEARCH and DONE start a search, whichever action the keyboard shows; returning
            // true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                doSearch();
                return true;
            }
            return false;
        });

        // 搜索按钮
        findViewById(R.id.tv_searchBtn).setOnClickListener(v -> doSearch());
    }

    // ── Tab 切换 ──

    private void selectTab(int index) {
        tabIndex = index;

        // 更新 Tab 选中状态
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }

        // 搜索输入区域只有文字 Tab 显示
        findViewById(R.id.rl_search).setVisibility(index == TAB_MSG ? View.VISIBLE : View.GONE);

        // Clearing before the branch makes every tab start from the first page with empty lists,
        // whatever the previous tab had loaded.
        resetResults();

        if (index == TAB_MEDIA) {
            // Media shows as a three-column grid of MediaItem cells. Files and links reuse the
            // message adapter, and showLinks decides the row text.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(mediaAdapter);
            loadMedia(TAB_LABEL_MEDIA);
        } else if (index == TAB_FILE) {
            msgAdapter.setShowLinks(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(msgAdapter);
            loadMedia(TAB_LABEL_FILE);
        } else if (index == TAB_LINK) {
            msgAdapter.setShowLinks(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(msgAdapter);
            loadMedia(TAB_LABEL_LINK);
        } else {
            msgAdapter.setShowLinks(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(msgAdapter);
            // 文字 Tab：有输入就直接带着当前关键词搜索
            String pending = searchInput.getText().toString().trim();
            // Coming back to the message tab reruns the search with the text still typed, since
            // resetResults above emptied the earlier results.
            if (TextUtils.isEmpty(pending)) {
                showEmptyHint(getString(R.string.chat_history_search_hint_tip));
            } else {
                doSearch();
            }
        }
    }

    // ── 结果重置 ──

    private void resetResults() {
        nextMid = 0;
        reachedEnd = false;
        loading = false;
        // Both adapters are emptied even though only one is attached, so a later tab switch never
        // shows another tab's rows. Clearing loading lets the next load start at once; the success
        // callbacks compare the tab (and the keyword for messages) before appending.
        msgAdapter.setNewData(new ArrayList<>());
        mediaAdapter.setNewData(new ArrayList<>());
        showEmptyHint(null);
    }

    private void showEmptyHint(String text) {
        if (TextUtils.isEmpty(text)) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setText(text);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // ── 搜索 ──

    private void doSearch() {
        String key = searchInput.getText().toString().trim();
        // An empty or blank query is refused with a toast and leaves the current results as they
        // are.
        if (TextUtils.isEmpty(key)) {
            ToastHelper.show(getString(R.string.chat_history_search_empty_key));
            return;
        }

        // The keyword is saved before the request, so the callback can tell a response to this
        // query from one to an earlier query.
        keyword = key;
        nextMid = 0;
        reachedEnd = false;
        msgAdapter.setKeyword(key);
        msgAdapter.setNewData(new ArrayList<>());
        showEmptyHint(null);
        searchMessages();
    }

    private void loadMore() {
        if (tabIndex == TAB_MSG) {
            // With no submitted keyword there is nothing to page through on the message tab.
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            searchMessages();
        } else if (tabIndex == TAB_MEDIA) {
            loadMedia(TAB_LABEL_MEDIA);
        } else {
            // File and link tabs share the message adapter but ask the server for different types.
            loadMedia(tabIndex == TAB_LINK ? TAB_LABEL_LINK : TAB_LABEL_FILE);
        }
    }

    // ── 消息搜索 ──

    private void searchMessages() {
        loading = true;
        // kw captures the keyword at request time, so a response to an older query fails the
        // equals check in the callback.
        final String kw = keyword;
        // Messages come 20 per page; media lists use 30.
        ChatMsgSearchReq request = new ChatMsgSearchReq(linkId, kw, nextMid, 20);
        request.setCancelTag(this);
        request.post(new SimpleDataCallback<ChatHistorySearchResp>() {
            @Override
            public void onDataSuccess(ChatHistorySearchResp data) {
                loading = false;
                // A response that arrives after a tab switch or a new search only clears loading
                // and is otherwise dropped.
                if (tabIndex != TAB_MSG || !kw.equals(keyword)) {
                    return;
                }
                appendMessages(data);
                // The no-result hint appears only when the whole list is empty, so an empty later
                // page keeps earlier rows visible.
                if (msgAdapter.getItemCount() == 0) {
                    showEmptyHint(getString(R.string.chat_history_search_no_result, kw));
                }
            }

            @Override
            public void onDataError(String msg) {
                loading = false;
                // Any error ends paging until the next reset or search, which stops the scroll
                // listener from retrying in a loop. A stale error leaves the current tab alone.
                if (tabIndex == TAB_MSG && kw.equals(keyword)) {
                    reachedEnd = true;
                }
                ToastHelper.show(msg);
            }
        });
    }

    // ── 媒体列表 ──

    private void loadMedia(String type) {
        loading = true;
        // Media, file and link requests record only the tab, not a keyword, because these lists do
        // not depend on the input.
        final int requestTab = tabIndex;
        ChatMediaListReq request = new ChatMediaListReq(linkId, type, nextMid, 30);
        request.setCancelTag(this);
        request.post(new SimpleDataCallback<ChatHistorySearchResp>() {
            @Override
            public void onDataSuccess(ChatHistorySearchResp data) {
                loading = false;
                if (requestTab != tabIndex) {
                    return;
                }
                if (requestTab == TAB_MEDIA) {
                    appendMedia(data);
                    if (mediaAdapter.getItemCount() == 0) {
                        showEmptyHint(getString(R.string.chat_history_no_media));
                    }
                } else {
                    appendMessages(data);
                    if (msgAdapter.getItemCount() == 0) {
                        showEmptyHint(requestTab == TAB_LINK
                                ? getString(R.string.chat_history_no_link)
                                : getString(R.string.chat_history_no_file));
                    }
                }
            }

            @Override
            public void onDataError(String msg) {
                loading = false;
                if (requestTab == tabIndex) {
                    reachedEnd = true;
                }
                ToastHelper.show(msg);
            }
        });
    }

    // ── 数据追加 ──

    private void appendMessages(ChatHistorySearchResp response) {
        // Paging is updated even when the page has no items, so the cursor and end flag always
        // follow the latest response.
        updatePaging(response);
        List<ChatHistorySearchResp.Item> items = (response == null) ? null : response.items();
        if (items == null || items.isEmpty()) {
            return;
        }
        msgAdapter.addData(items);
        showEmptyHint(null);
    }

    private void appendMedia(ChatHistorySearchResp response) {
        updatePaging(response);
        List<ChatHistorySearchResp.Item> items = (response == null) ? null : response.items();
        if (items == null || items.isEmpty()) {
            return;
        }
        // One message can expand into several cells or none, so the grid count can differ from the
        // number of items the server sent.
        List<ChatHistoryMediaAdapter.MediaItem> mediaItems = ChatHistoryMediaAdapter.buildItems(items);
        mediaAdapter.addData(mediaItems);
        showEmptyHint(null);
    }

    private void updatePaging(ChatHistorySearchResp response) {
        if (response == null) {
            reachedEnd = true;
            return;
        }

        nextMid = response.nextmid;
        // Paging ends when the server says so or gives no positive cursor, so nextmid 0 with
        // lastPage false still stops it. A null response also ends paging and keeps the old
        // cursor.
        reachedEnd = response.lastPage || response.nextmid <= 0;
    }

}
