package com.jalnetra.michat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 相册宫格：子控件按行排列，每行 columns 个，行高固定；最后一行不满时其中的格子平分整行宽度
 */
public class AlbumGridLayout extends ViewGroup {
    private int rows = 1;
    private int columns = 1;
    private int rowHeight;
    private int gap;

    public AlbumGridLayout(Context context) {
        this(context, null);
    }

    public AlbumGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * @param rows        行数
     * @param columns     满行的格子数
     * @param rowHeightPx 行高
     */
    public void setupGrid(int rows, int columns, int rowHeightPx) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.rowHeight = rowHeightPx;
        requestLayout();
    }

    private int itemsInRow(int row) {
        int count = getChildCount();
        int start = row * columns;
        return Math.max(0, Math.min(columns, count - start));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = rows * rowHeight + (rows - 1) * gap;
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int inRow = itemsInRow(row);
            int cellWidth = (width - (inRow - 1) * gap) / Math.max(1, inRow);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int col = i % columns;
            int left = col * (child.getMeasuredWidth() + gap);
            int top = row * (rowHeight + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
