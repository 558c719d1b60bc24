/*
 * Backs one page of the actions grid: each position maps to one BaseAction from the list given at
 * construction, and each cell shows that action's icon and title string. Cells are recycled
 * through convertView. Every bind posts a task that sets the cell height to half the panel-height
 * dimension, so two rows fill the panel.
 */
package com.jalnetra.michat.feature.session.common.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;

import java.util.List;

public class ActionGridAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; ActionsViewPagerAdapter passes a subList of its own copy
     * holding at most eight items.
     */
    private final List<BaseAction> actions;

    public ActionGridAdapter(List<BaseAction> actions) {
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return getAction(position);
    }

    public BaseAction getAction(int index) {
        return actions.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the list has no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.actions_item_layout, null);
        }
        final View itemView = convertView;
        // Posted so it runs after the grid has added the cell; inflating with a null root leaves
        // the view without layout params until then.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // Half the panel height: when the panel is at full height, two rows of cells fill
                // it exactly.
                int itemHeight = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.function_panel_height) / 2;
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.height = itemHeight;
                itemView.setLayoutParams(layoutParams);
            }
        });
        BaseAction action = actions.get(position);
        ImageView imageView = convertView.findViewById(R.id.imageView);
        imageView.setImageResource(action.iconResId);
        TextView textView = convertView.findViewById(R.id.textView);
        textView.setText(parent.getContext().getString(action.titleId));
        return convertView;
    }
}
