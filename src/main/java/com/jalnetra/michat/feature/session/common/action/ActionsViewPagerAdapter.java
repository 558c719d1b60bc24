/*
 * Splits the action list into pages of eight and builds a four-column GridView backed by
 * ActionGridAdapter for each page. A tap on a cell passes two checks before the action's onClick
 * runs: the IM connection must be up, and an upload action must report ready. If either check
 * fails, a toast is shown and nothing else happens.
 */
package com.jalnetra.michat.feature.session.common.action;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseUploadAction;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.imclient.ImClient;

import java.util.ArrayList;
import java.util.List;

public class ActionsViewPagerAdapter extends PagerAdapter {

    private final List<BaseAction> actions;

    public ActionsViewPagerAdapter(List<BaseAction> actions) {
        // Copied so that later changes to the caller's list do not shift page contents.
        this.actions = new ArrayList<>(actions);
    }

    /**
     * Example: 9 actions give ceil(9 / 8.0) = 2 pages, 8 give 1, and 0 give 0.
     */
    @Override
    public int getCount() {
        // 总页数
        return (int) Math.ceil(actions.size() / 8.0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of keeping
     * existing ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Page p covers indices 8p up to 8p + 8, clipped to the list end; with 10 actions, page 1
     * holds indices 8 and 9.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 第几页
        int endIndex = Math.min((position + 1) * 8, actions.size());
        List<BaseAction> pageActions = actions.subList(position * 8, endIndex);
        GridView gridView = new GridView(container.getContext());
        gridView.setSelector(R.color.transparent);
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(4);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        ActionGridAdapter adapter = new ActionGridAdapter(pageActions);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is relative to this page's sublist, so the page's own adapter resolves it,
                // not the full list.
                BaseAction action = adapter.getAction(pos);
                if (!ImClient.getInstance().isConnected()) {
                    ToastHelper.show(view.getContext().getString(R.string.current_net_error));
                    return;
                }
                if (action instanceof BaseUploadAction) {
                    if (!((BaseUploadAction) action).isReady()) {
                        ToastHelper.show(view.getContext().getString(R.string.action_page_expired));
                        return;
                    }
                }
                action.onClick();
            }
        });
        // The grid itself is the page key, which isViewFromObject compares by identity.
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
