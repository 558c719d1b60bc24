/*
 * Per-row view holder. It inflates the row layout once, stores itself as the root view's tag, and
 * caches child views by id, so a recycled row needs no repeated findViewById calls.
 */
package app.net;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private final SparseArray<View> views;
    private View rootView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        views = new SparseArray<>();
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is required: obtain recovers the holder from a recycled convertView through it.
        rootView.setTag(this);
    }


    public static ViewHolder obtain(Context context, View convertView,
                                    ViewGroup parent, int layoutId, int position) {
        // A new row is inflated only when there is no view to reuse. A recycled view whose tag is
        // not a ViewHolder throws ClassCastException, and layoutId is ignored for recycled views.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        return (ViewHolder) convertView.getTag();
    }


    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A miss searches the root and caches the result. An id that is not found stores null, so
        // later calls search again.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails only where the caller uses the
        // result.
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }
}
