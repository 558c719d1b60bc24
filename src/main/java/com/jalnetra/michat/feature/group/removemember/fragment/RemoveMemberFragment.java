/*
 * Lists a group's members as a selectable list for removal, with the group id stored in the
 * fragment arguments by newInstance. onActivityCreated finds the RecyclerView and calls
 * presenter.init, and initRecyclerView builds the adapter and routes load-more requests to
 * presenter.loadMore. search passes keywords to the same presenter, which is detached in
 * onDestroyView.
 */
package com.jalnetra.michat.feature.group.removemember.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.removemember.fragment.adapter.RemoveMemberAdapter;
import com.nortanex.androidutils.page.TioFragment;

import app.net.RemoveMemberFragmentContract;
import app.net.RemoveMemberFragmentPresenter;

public class RemoveMemberFragment extends TioFragment
        implements RemoveMemberFragmentContract.View {

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached.
        return super.getActivity();
    }

    public static RemoveMemberFragment newInstance(String groupId) {
        RemoveMemberFragment fragment = new RemoveMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getGroupId() {
        // Requires creation through newInstance; otherwise getArguments returns null and this call
        // throws a NullPointerException.
        return getArguments().getString("groupId");
    }

    private RecyclerView recyclerView;
    private RemoveMemberAdapter adapter;
    /**
     * Public and created with the fragment, so the host activity can use it before this fragment's
     * view exists.
     */
    public RemoveMemberFragmentPresenter presenter = new RemoveMemberFragmentPresenter(this);

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_remove_menber_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be assigned before presenter.init, since initRecyclerView dereferences it.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        presenter.init();
    }

    @Override
    public void initRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new RemoveMemberAdapter();
        // The load-more listener is registered against recyclerView before the adapter is attached
        // to it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (presenter != null) presenter.loadMore();
            }
        }, recyclerView);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public RemoveMemberAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached but the field is kept, so a later search still calls
        // presenter.search.
        presenter.detachView();
    }

    public void search(String keyword) {
        if (presenter != null) {
            presenter.search(keyword);
        }
    }
}
