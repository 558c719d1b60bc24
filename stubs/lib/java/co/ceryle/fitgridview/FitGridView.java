// Stand-in for FitGridView (co.ceryle.fitgridview.FitGridView), which the registry does not serve: a GridView
// of a fixed number of columns and rows whose cells are sized to fill the view exactly. Columns and rows come
// from the app:column / app:row attributes (values/attrs_libs.xml), else android:numColumns and the item count.
package co.ceryle.fitgridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

public class FitGridView extends GridView {
    private int column;
    private int row;
    private FitGridAdapter fitGridAdapter;

    public FitGridView(Context context) {
        super(context);
    }

    public FitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
    }

    public FitGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        column = readInt(context, attrs, "column");
        row = readInt(context, attrs, "row");
        if (column > 0) {
            setNumColumns(column);
        }
    }

    private static int readInt(Context context, AttributeSet attrs, String name) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrId == 0 || attrs == null) return 0;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            return a.getInt(0, 0);
        } finally {
            a.recycle();
        }
    }

    public void setFitGridAdapter(FitGridAdapter adapter) {
        this.fitGridAdapter = adapter;
        adapter.attach(this);
        setAdapter(adapter);
    }

    public FitGridAdapter getFitGridAdapter() {
        return fitGridAdapter;
    }

    public int getColumn() {
        if (column > 0) return column;
        int numColumns = getNumColumns();
        return numColumns > 0 ? numColumns : 1;
    }

    public void setColumn(int column) {
        this.column = column;
        setNumColumns(column);
        update();
    }

    public int getRow() {
        if (row > 0) return row;
        int count = fitGridAdapter == null ? 0 : fitGridAdapter.getCount();
        int columns = getColumn();
        return Math.max(1, (count + columns - 1) / columns);
    }

    public void setRow(int row) {
        this.row = row;
        update();
    }

    /** Width of one cell: the inner width less the gaps, split among the columns. */
    int getCellWidth() {
        int columns = getColumn();
        int inner = getWidth() - getPaddingLeft() - getPaddingRight() - getHorizontalSpacing() * (columns - 1);
        return Math.max(0, inner / columns);
    }

    /** Height of one cell: the inner height less the gaps, split among the rows. */
    int getCellHeight() {
        int rows = getRow();
        int inner = getHeight() - getPaddingTop() - getPaddingBottom() - getVerticalSpacing() * (rows - 1);
        return Math.max(0, inner / rows);
    }

    /** Lays the cells out again for the current size. */
    public void update() {
        if (fitGridAdapter != null) {
            fitGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            post(new Runnable() {
                @Override
                public void run() {
                    update();
                }
            });
        }
    }
}
