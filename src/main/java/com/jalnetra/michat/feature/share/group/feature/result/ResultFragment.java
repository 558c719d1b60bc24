/*
 * Fragment that runs a friend and group search for a keyword and shows the sectioned results in
 * ResultAdapter. search() stores the keyword and posts the query, and the response goes to
 * updateResult(). The adapter is an anonymous subclass whose click hooks convert a friend or group
 * into a share target and hand it to the hosting ShareGroupActivity.
 */
package com.jalnetra.michat.feature.share.group.feature.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetra.michat.databinding.FragmentShareGroupResultBinding;
import com.jalnetra.michat.feature.share.group.ShareGroupActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.net.DataCallback;
import app.net.ShareTarget;

public class ResultFragment extends TioFragment {

    private FragmentShareGroupResultBinding binding;
    private ResultAdapter adapter;
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareGroupResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter exists only after this point, so a search() issued earlier only stores the
        // keyword.
        setupAdapter();
    }

    private void loadResults() {
        if (adapter == null) {
            return;
        }
        // A null keyword sends no request, while an empty string is still queried.
        if (keyword == null) {
            return;
        }
        final MailListReq req = new MailListReq(null, keyword);
        req.setCancelTag(this);
        req.post(new DataCallback<MailListResp>() {
            @Override
            public void onDataSuccess(MailListResp data) {
                // The keyword field is read when the response arrives, so it is the most recently
                // searched keyword.
                adapter.updateResult(data, keyword);
            }

            @Override
            public void onDataError(String message) {
                ToastHelper.show(message);
            }
        });
    }

    private void setupAdapter() {
        // The anonymous subclass supplies the share behaviour for the hooks that ResultAdapter
        // leaves empty.
        adapter = new ResultAdapter(binding.recyclerView) {
            @Override
            public void onFriendClick(MailListResp.Friend friend) {
                super.onFriendClick(friend);
                final ShareGroupActivity activity = getShareActivity();
                if (activity != null) {
                    activity.shareTo(toShareTarget(friend));
                }
            }

            private ShareTarget toShareTarget(MailListResp.Friend friend) {
                // A friend becomes a target with its numeric uid as a string and no group id.
                return new ShareTarget(friend.avatar, friend.nick, String.valueOf(friend.uid), null);
            }

            @Override
            public void onGroupClick(MailListResp.Group group) {
                super.onGroupClick(group);
                final ShareGroupActivity activity = getShareActivity();
                if (activity != null) {
                    activity.shareTo(toShareTarget(group));
                }
            }

            private ShareTarget toShareTarget(MailListResp.Group group) {
                // A group becomes a target with its group id and no friend uid.
                return new ShareTarget(group.avatar, group.name, null, group.groupid);
            }
        };
    }

    private ShareGroupActivity getShareActivity() {
        // Returns null when the host is another activity or the fragment is detached.
        if (getActivity() instanceof ShareGroupActivity) {
            return (ShareGroupActivity) getActivity();
        }
        return null;
    }

    /**
     * Called by ShareGroupActivity.showContent() on each text change, and each call posts a new
     * request.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        loadResults();
    }
}
