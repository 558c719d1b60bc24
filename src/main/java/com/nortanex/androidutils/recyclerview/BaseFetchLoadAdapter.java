/*
 * RecyclerView adapter that loads older items at the top of a list. Every bind runs autoFetchMore
 * before convert. When the bound position is among the first autoFetchMoreSize rows and the state
 * is IDLE, the state becomes LOADING and the listener call is posted to the main looper. The
 * caller ends that round with fetchMoreComplete or fetchMoreEnd, which prepend items and set IDLE
 * or NO_MORE, or with fetchMoreFailed. While the state is LOADING or NO_MORE no request is made,
 * and setNewData resets it to IDLE.
 */
package com.nortanex.androidutils.recyclerview;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that fetches older items at the top: when a row within
 * {@link #setAutoFetchMoreSize(int)} of the top is bound, the fetch-more listener is asked once;
 * the caller answers with {@link #fetchMoreComplete}, {@link #fetchMoreEnd} or
 * {@link #fetchMoreFailed}. Fetched items are put before the current ones.
 */
public abstract class BaseFetchLoadAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {

    public enum FooterState {
        IDLE, LOADING, NO_MORE, FAILED
    }

    public interface OnFetchMoreListener {
        void onFetchMoreRequested();
    }

    /**
     * One handler shared by all adapters, used to move the listener call out of onBindViewHolder.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final RecyclerView recyclerView;
    /**
     * Never null, because the constructor and setNewData put an empty list in place of null; a
     * list passed in is stored as given, not copied.
     */
    protected List<T> mData;
    private OnFetchMoreListener fetchMoreListener;
    /**
     * Number of rows, counted from the top, whose binding triggers a fetch; 1 means only position
     * 0.
     */
    private int autoFetchMoreSize = 1;
    /**
     * IDLE allows one request; LOADING blocks further requests until the caller answers; NO_MORE
     * blocks them until setNewData.
     */
    private FooterState fetchState = FooterState.IDLE;

    public BaseFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K holder, T item, int position);

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoFetchMore(position);
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing, and convert then receives
        // that null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    /**
     * Adapter position of the last data item; with no header rows an empty list gives -1.
     */
    public int getBottomDataPosition() {
        return getHeaderLayoutCount() + mData.size() - 1;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        fetchState = FooterState.IDLE;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) return;
        int start = mData.size();
        mData.addAll(data);
        // Positions are shifted by the header count so the appended rows land after any header
        // rows.
        notifyItemRangeInserted(start + getHeaderLayoutCount(), data.size());
    }

    public void notifyDataItemChanged(int dataIndex) {
        notifyItemChanged(dataIndex + getHeaderLayoutCount());
    }

    // ---------------------------------------------------------------------------------------
    // fetch more (older items, at the top)
    // ---------------------------------------------------------------------------------------

    public void setOnFetchMoreListener(OnFetchMoreListener listener) {
        this.fetchMoreListener = listener;
    }

    public void setAutoFetchMoreSize(int size) {
        // Values of 1 or less are ignored, and the previous size stays.
        if (size > 1) autoFetchMoreSize = size;
    }

    public FooterState getFetchState() {
        return fetchState;
    }

    private void autoFetchMore(int position) {
        if (fetchMoreListener == null || fetchState != FooterState.IDLE) return;
        // Example: with size 3, binding positions 0, 1 and 2 triggers a fetch and position 3 does
        // not.
        if (position > autoFetchMoreSize - 1) return;
        // The state is set before posting, so the other binds in the same layout pass see LOADING
        // and do not post again.
        fetchState = FooterState.LOADING;
        // asked after the current bind pass, so the listener may change the data
        MAIN.post(() -> fetchMoreListener.onFetchMoreRequested());
    }

    /**
     * Puts the older items before the current ones; more may be fetched.
     */
    public void fetchMoreComplete(List<T> older) {
        prepend(older);
        fetchState = FooterState.IDLE;
    }

    /**
     * Puts the last older items before the current ones; no more fetch is asked for.
     */
    public void fetchMoreEnd(List<T> older, boolean gone) {
        prepend(older);
        fetchState = FooterState.NO_MORE;
    }

    /**
     * The fetch failed; the next bind near the top asks again.
     */
    public void fetchMoreFailed() {
        // Only resets the state; a request goes out again only when a top row is bound once more.
        fetchState = FooterState.IDLE;
    }

    private void prepend(List<T> older) {
        if (older == null || older.isEmpty()) return;
        mData.addAll(0, older);
        // The items go in at the first data position, and the rows already shown move down by
        // older.size().
        notifyItemRangeInserted(getHeaderLayoutCount(), older.size());
    }
}
