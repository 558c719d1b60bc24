/*
 * Lets the user pick a chat background from a server-supplied grid, either for one conversation or
 * as the app-wide default. The start methods choose the mode through intent extras, which onCreate
 * reads before creating the presenter. The presenter delivers the list to onBackgroundListResp,
 * which moves the current background to the front and hands the list to the adapter. A global
 * choice is saved locally and broadcast as an event. A per-conversation choice is highlighted at
 * once and posted to the server, and the highlight is restored if the request fails.
 */
package com.jalnetra.michat.feature.session.p2p.background;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.p2p.background.adapter.BackgroundListAdapter;
import com.jalnetra.michat.feature.settings.appearance.ChatBackgroundStore;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.db.dao.CacheTableCrud;
import com.nortanex.httpclient.model.request.ModifyBackgroundReq;
import com.nortanex.httpclient.model.response.BackgroundListResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.event.TextEvent;

import app.net.SimpleDataCallback;
import app.net.BackgroundListContract;
import app.net.BackgroundListPresenter;
import app.net.CurrentUser;

public class BackgroundListActivity extends TioActivity implements BackgroundListContract.View2 {

    /**
     * Both friendUid and isGroup are null when the page is opened through startGlobal.
     * resolveBackground treats a null friendUid like global mode.
     */
    private String friendUid;
    private String isGroup;
    /**
     * When true, selections only touch ChatBackgroundStore and never call the server.
     */
    private boolean globalMode;
    private BackgroundListAdapter adapter;
    private BackgroundListPresenter presenter;

    /**
     * Opens the per-conversation picker; isGroup is compared against "1" when reading the cached
     * background, so pass the same code used in that cache key.
     */
    public static void start(Context context, String friendUid, String isGroup) {
        Intent i = new Intent(context, BackgroundListActivity.class);
        i.putExtra("friendUid", friendUid);
        i.putExtra("isGroup", isGroup);
        context.startActivity(i);
    }

    /**
     * Opens the picker in app-wide mode. No friend uid is passed, so resolveBackground reads only
     * the global store.
     */
    public static void startGlobal(Context context) {
        Intent i = new Intent(context, BackgroundListActivity.class);
        i.putExtra("globalMode", true);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_background_list_activity);
        friendUid = getIntent().getStringExtra("friendUid");
        isGroup = getIntent().getStringExtra("isGroup");
        globalMode = getIntent().getBooleanExtra("globalMode", false);

        presenter = new BackgroundListPresenter(this);
        presenter.loadBackground();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the request repeats each time the page
        // becomes visible again.
        presenter.requestBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter stops calling back into a destroyed activity.
        presenter.detachView();
    }

    @Override
    public void initTitleBar() {
        WtTitleBar titleBar = this.findViewById(R.id.titleBar);
        android.widget.TextView tvRight = titleBar.getTvRight();
        // Only global mode offers the "none" action; per-conversation mode hides the right-hand
        // text.
        if (globalMode) {
            titleBar.setTitle(getString(R.string.chat_background_global));
            tvRight.setText(R.string.chat_background_none);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(this::clearBackground);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    private void clearBackground(View v) {
        ChatBackgroundStore.clearBackground();
        // Posts the same two-argument event that a global selection posts, so listeners handle
        // clearing like any other global change.
        ImClient.getInstance().getEventBus().post(new TextEvent("", true));
        ToastUtils.showShort(R.string.chat_background_cleared);
        finish();
    }

    @Override
    public void initRecyclerView() {
        RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
        // Lays the backgrounds out in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        // The base onBackgroundClick is an empty hook, so this override is where a click turns
        // into a selection.
        adapter = new BackgroundListAdapter() {
            @Override
            protected void onBackgroundClick(BackgroundListResp.Data item, int position) {
                super.onBackgroundClick(item, position);
                selectBackground(item);
            }
        };
        // Marks the current background before any data arrives, so the first bind already shows
        // the marker.
        adapter.setCurrentImageUrl(resolveBackground());
        recyclerView.setAdapter(adapter);
    }

    private void selectBackground(BackgroundListResp.Data item) {
        if (globalMode) {
            ChatBackgroundStore.setBackground(item.imageUrl);
            ImClient.getInstance().getEventBus().post(new TextEvent("", true));
            adapter.setCurrentImageUrl(item.imageUrl);
            return;
        }

        // Keeps the previous selection so the error callback can roll the optimistic highlight
        // back.
        String oldImageUrl = adapter.getCurrentImageUrl();
        adapter.setCurrentImageUrl(item.imageUrl);

        ModifyBackgroundReq req = new ModifyBackgroundReq(
                item.imageUrl,
                friendUid,
                isGroup
        );
        req.setCancelTag(this);
        req.post(new SimpleDataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                // Success posts the one-argument event carrying isGroup, unlike the two-argument
                // form used in global mode.
                ImClient.getInstance().getEventBus().post(new TextEvent(isGroup));
            }

            @Override
            public void onDataError(String err) {
                // Restore the previous selection when the request fails
                adapter.setCurrentImageUrl(oldImageUrl);
                ToastUtils.showShort(err);
            }
        });
    }

    /**
     * The cached per-conversation URL takes precedence, and the global store is the fallback. An
     * empty cached value counts as missing.
     */
    private String resolveBackground() {
        if (globalMode || friendUid == null) {
            return ChatBackgroundStore.getBackground();
        }

        // Example: group "1", own uid 7, friend 42 gives "groupBackground-7-42"; any other isGroup
        // value gives "userBackground-7-42".
        String key = ("1".equals(isGroup) ? "groupBackground-" : "userBackground-")
                + CurrentUser.getUid() + "-" + friendUid;
        String imageUrl = CacheTableCrud.getCache(key, String.class);
        if (!StringUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        return ChatBackgroundStore.getBackground();
    }

    @Override
    public void onBackgroundListResp(BackgroundListResp resp) {
        // A null adapter means initRecyclerView has not run yet, and the response is dropped.
        if (adapter == null || resp == null) {
            return;
        }

        String currentImageUrl = resolveBackground();
        if (!StringUtils.isEmpty(currentImageUrl)) {
            // Move the current background to the front of the list
            for (int i = 0; i < resp.size(); i++) {
                BackgroundListResp.Data item = resp.get(i);
                if (item != null && currentImageUrl.equals(item.imageUrl)) {
                    // Example: if the match is at index 3, it is removed and reinserted at index
                    // 0, and items 0 to 2 shift to 1 to 3. A match at index 0 is left in place,
                    // and no match leaves the order unchanged.
                    if (i > 0) {
                        resp.add(0, resp.remove(i));
                    }
                    // Stops at the first match, so a later duplicate URL stays where it is.
                    break;
                }
            }
        }

        adapter.setNewData(resp);
        // setCurrentImageUrl skips its refresh when the URL is unchanged; in that case the redraw
        // done by setNewData covers it.
        adapter.setCurrentImageUrl(currentImageUrl);
    }
}
