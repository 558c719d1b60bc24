/*
 * Binds a list of key maps to a grid of keypad cells, each cell showing the map's "name" entry.
 * getView inflates a cell once, caches its TextView and delete layout in a ViewHolder stored as
 * the view tag, and reuses both when the grid hands back a recycled view. Cell roles are fixed by
 * position: 9 is a shaded cell, 11 shows the delete layout, and every other position shows its
 * label.
 */
package com.nortanex.wallet.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortanex.wallet.R;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Map<String, String>> keys;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> keys) {
        super();
        this.context = context;
        this.keys = keys;
    }

    public int getCount() {
        return keys.size();
    }

    public Object getItem(int position) {
        return keys.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Position, not map content, picks the cell role, so the key list must keep the 12-entry
     * layout that PasswordView builds.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_virtual_keyboard, null);
            holder = new ViewHolder();
            holder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.imgDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // The gray background sets this cell apart; its label still comes from the map, which
        // PasswordView leaves empty for this position.
        if (position == 9) {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(keys.get(position).get("name"));
            holder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (position == 11) {
            holder.keyText.setBackgroundResource(R.drawable.keyboard_delete_img);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.keyText.setVisibility(View.INVISIBLE);
        } else {
            // Visibility of both views is set on every bind because a recycled cell may come from
            // position 11, where the text was hidden.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(keys.get(position).get("name"));
        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView keyText;
        public RelativeLayout deleteLayout;
    }

}
