/*
 * Shows the users found for a keyword. The list and the empty view are handed to a
 * SearchUserListPresenter that is created in onViewCreated and dropped in onDestroyView. search()
 * may be called at any time: with no presenter, the keyword is parked in pendingKeyword and
 * replayed once the views exist, and a later call before then replaces it. topIndex is only stored
 * and returned here, for the host's use.
 */
package com.jalnetra.michat.feature.search.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioFragment;

import app.net.SearchUserListPresenter;
import app.net.UserSearchContract;

/**
 * The users found for a keyword, page by page; an empty view when none.
 */
public class SearchUserFragment extends TioFragment implements UserSearchContract.View2 {
    private SearchUserListPresenter presenter;
    private int topIndex;
    private String pendingKeyword;

    public void setTopIndex(int topIndex) {
        this.topIndex = topIndex;
    }

    public int getTopIndex() {
        return topIndex;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_search_user_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchUserListPresenter(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The presenter gets both the list and the empty view, and drives them from here on.
        presenter.bindList(recyclerView, view.findViewById(R.id.tv_empty));
        // Replays a keyword that was requested before the view existed.
        if (pendingKeyword != null) search(pendingKeyword);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        presenter.onDestroy();
        // Nulling the presenter sends later search calls into pendingKeyword instead of to a
        // destroyed presenter.
        presenter = null;
        super.onDestroyView();
    }

    public void search(String keyword) {
        if (presenter == null) {
            pendingKeyword = keyword;
            return;
        }
        // Cleared so that a recreated view does not rerun an old search.
        pendingKeyword = null;
        presenter.search(keyword);
    }

    /**
     * Clears the list shown for the last keyword.
     */
    public void clearSearch() {
        View root = getView();
        // With no view nothing is shown, so there is nothing to clear.
        if (root == null) return;
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        // Skips a list that has no BaseQuickAdapter; setNewData(null) empties the rows.
        if (recyclerView.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).setNewData(null);
        }
        // Also hides the empty view, so a cleared screen shows neither rows nor "none found".
        root.findViewById(R.id.tv_empty).setVisibility(View.GONE);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }
}
