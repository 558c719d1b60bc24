// Stand-in for FitGridView's adapter (co.ceryle.fitgridview.FitGridAdapter), which the registry does not
// serve: inflates one layout per cell, sizes it to its FitGridView's cell and hands it to onBindView.
package co.ceryle.fitgridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

public abstract class FitGridAdapter extends BaseAdapter {
    private final Context context;
    private final int itemLayoutId;
    private FitGridView gridView;

    public FitGridAdapter(Context context, @LayoutRes int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    void attach(FitGridView gridView) {
        this.gridView = gridView;
    }

    public Context getContext() {
        return context;
    }

    /** Binds the cell at position into its (possibly recycled) view. */
    public abstract void onBindView(int position, View itemView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        }
        FitGridView grid = gridView != null ? gridView : (parent instanceof FitGridView ? (FitGridView) parent : null);
        if (grid != null && grid.getWidth() > 0 && grid.getHeight() > 0) {
            view.setLayoutParams(new AbsListView.LayoutParams(grid.getCellWidth(), grid.getCellHeight()));
        }
        onBindView(position, view);
        return view;
    }
}
