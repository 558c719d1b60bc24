/*
 * Lists the user's groups and passes a tapped group to the hosting GroupCardActivity.
 * onActivityCreated builds the list and adapter, then runs an unfiltered search. The host can call
 * search again later with a keyword, but the call does nothing until the adapter exists. Each
 * request is tagged with the fragment, so onDestroyView can cancel them all in one call.
 */
package com.jalnetra.michat.feature.group.card.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.card.GroupCardActivity;
import com.jalnetra.michat.feature.group.card.fragment.adapter.ExSelectGroupAdapter;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.net.DataCallback;

/**
 * The user's groups, filtered by the search keyword; tapping one hands it to the host.
 */
public class SelectGroupFragment extends TioFragment {
    private ExSelectGroupAdapter adapter;

    public static SelectGroupFragment newInstance() {
        return new SelectGroupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_select_group_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new ExSelectGroupAdapter() {
            @Override
            protected void onGroupClick(MailListResp.Group group) {
                // getActivity() is null after detach, and then the instanceof test is false. The
                // tap is also ignored if the host is any other activity.
                if (getActivity() instanceof GroupCardActivity) {
                    ((GroupCardActivity) getActivity()).onGroupSelected(group);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        search(null);
    }

    public void search(final String keyword) {
        // A search requested before onActivityCreated is dropped, not queued. The host must call
        // it again once the view is ready.
        if (adapter == null) return;
        MailListReq req = new MailListReq("2", keyword);
        req.setCancelTag(this);
        req.get(new DataCallback<MailListResp>() {
            @Override
            public void onDataSuccess(MailListResp data) {
                // The adapter is checked again because the reply can arrive after the view is
                // gone. The keyword sent with this request is passed along with its result.
                if (adapter != null) adapter.setGroups(data.group, keyword);
            }

            @Override
            public void onDataError(String msg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment, which covers all searches that are
        // still pending.
        HttpClient.cancel(this);
    }
}
