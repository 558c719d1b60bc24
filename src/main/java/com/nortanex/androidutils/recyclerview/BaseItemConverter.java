/*
 * Abstract base that binds one data item of type K into a view holder of type V, with a flag
 * telling whether the list is scrolling, and keeps the adapter given at construction for
 * subclasses to reach through getAdapter.
 */
package com.nortanex.androidutils.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemConverter<T extends RecyclerView.Adapter, V extends BaseViewHolder, K> {
    private final T adapter;

    public BaseItemConverter(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}
