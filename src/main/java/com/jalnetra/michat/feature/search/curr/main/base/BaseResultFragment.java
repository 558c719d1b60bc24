/*
 * Wraps the subclass layout in a FrameLayout together with a centred status text and switches
 * between the two. A search asked for while contentView is null is only flagged, and onViewCreated
 * replays it through the subclass search(String). The subclass reports back through showResult(T),
 * showEmpty() or showError(). Each of these returns early once contentView is cleared, so answers
 * that arrive after the views are gone touch nothing.
 */
package com.jalnetra.michat.feature.search.curr.main.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioFragment;

import app.net.MailListPresenter;

/**
 * Base of the search result pages. The host sets the keyword and calls {@link #search()}; a
 * search asked for before the page has its views runs once they exist. Results, "nothing found"
 * and errors replace one another.
 */
public abstract class BaseResultFragment<T> extends TioFragment {
    /**
     * Owned by this page and destroyed together with the view in onDestroyView.
     */
    private final MailListPresenter model = new MailListPresenter();
    private String keyword;
    private boolean searchPending;
    private View contentView;
    private TextView statusView;

    protected abstract int getLayoutId();

    protected abstract void search(String keyword);

    protected abstract void showResult(T data, String keyword);

    public MailListPresenter getModel() {
        return model;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void search() {
        // contentView doubles as the "views exist" flag: onCreateView sets it and onDestroyView
        // clears it.
        if (contentView == null) {
            searchPending = true;
            return;
        }
        searchPending = false;
        // Reads the keyword held at this moment, so a setKeyword made after a deferred request
        // still applies when the request is replayed.
        search(keyword);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        contentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(contentView);
        statusView = new TextView(inflater.getContext());
        statusView.setGravity(Gravity.CENTER);
        // Raw pixels, not dp.
        statusView.setPadding(0, 48, 0, 48);
        statusView.setVisibility(View.GONE);
        root.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (searchPending) search();
    }

    @Override
    public void onDestroyView() {
        model.onDestroy();
        // Clearing this makes late result callbacks return early instead of touching a detached
        // view, and makes new searches wait for a fresh view.
        contentView = null;
        super.onDestroyView();
    }

    public void showResult(T data) {
        if (contentView == null) return;
        contentView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        // Passes along the current keyword so the subclass can highlight it in the rows.
        showResult(data, keyword);
    }

    public void showEmpty() {
        showStatus(R.string.search_empty);
    }

    public void showError() {
        showStatus(R.string.search_error);
    }

    private void showStatus(int textRes) {
        if (contentView == null) return;
        // Hides the content rather than removing it, so a later showResult only has to swap
        // visibility back.
        contentView.setVisibility(View.GONE);
        statusView.setText(textRes);
        statusView.setVisibility(View.VISIBLE);
    }

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }
}
