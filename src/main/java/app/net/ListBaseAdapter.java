/*
 * Base list adapter over a List, with count and item lookup that tolerate a null list. getView
 * returns null here, and rows come from subclasses that override it.
 */
package app.net;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * The list is kept by reference, so changes to the caller's list show up on the next getCount.
     */
    protected List<T> items;

    public ListBaseAdapter(Context context,List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give a count of 0.
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list gives null. A position outside the list's range throws from
        // List.get.
        return items != null && items.size() != 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
