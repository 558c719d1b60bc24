/*
 * Runs a contact search for the keyword the activity sets and shows the hits through
 * ResultAdapter. onActivityCreated builds an anonymous ResultAdapter whose friend and group hooks
 * turn the tapped item into a ShareTarget and pass it to the host's shareTo. Each setKeyword
 * stores the keyword and posts a MailListReq; on success the response and keyword go to the
 * adapter, and on failure a toast is shown.
 */
package com.jalnetra.michat.feature.share.friend.feature.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetra.michat.databinding.FragmentShareSessionResultBinding;
import com.jalnetra.michat.feature.share.friend.ShareFriendActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.net.ShareTarget;
import app.net.DataCallback;

public class ResultFragment extends TioFragment {

    private FragmentShareSessionResultBinding binding;
    private ResultAdapter adapter;
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareSessionResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
    }

    private void loadResults() {
        // setKeyword may run before onActivityCreated; with no adapter yet there is nowhere to put
        // results, so no request is sent.
        if (adapter == null) {
            return;
        }
        // A null keyword sends no request.
        if (keyword == null) {
            return;
        }
        MailListReq req = new MailListReq(null, keyword);
        // Tagged with this fragment so pending searches can be cancelled by tag.
        req.setCancelTag(this);
        req.post(new DataCallback<MailListResp>() {
            @Override
            public void onDataSuccess(MailListResp resp) {
                // Uses the fragment's keyword as it stands when the response arrives; the adapter
                // passes it on to the row binders.
                adapter.setData(resp, ResultFragment.this.keyword);
            }

            @Override
            public void onDataError(String errorHint) {
                ToastHelper.show(errorHint);
            }
        });
    }

    private void initAdapter() {
        adapter = new ResultAdapter(binding.recyclerView) {

            @Override
            public void onFriendClick(MailListResp.Friend friend) {
                super.onFriendClick(friend);
                ShareFriendActivity activity = getShareActivity();
                if (activity != null) {
                    activity.shareTo(toShareTarget(friend));
                }
            }

            private ShareTarget toShareTarget(MailListResp.Friend friend) {
                // A friend target fills only the uid slot, converted to a string, with a null
                // group id.
                return new ShareTarget(friend.avatar, friend.nick, String.valueOf(friend.uid), null);
            }

            @Override
            public void onGroupClick(MailListResp.Group group) {
                super.onGroupClick(group);
                ShareFriendActivity activity = getShareActivity();
                if (activity != null) {
                    activity.shareTo(toShareTarget(group));
                }
            }

            private ShareTarget toShareTarget(MailListResp.Group group) {
                // A group target leaves the uid null and carries groupid, the reverse of the
                // friend case.
                return new ShareTarget(group.avatar, group.name, null, group.groupid);
            }
        };
    }

    private ShareFriendActivity getShareActivity() {
        // Null when detached or hosted by another activity, in which case taps do nothing.
        return getActivity() instanceof ShareFriendActivity ? (ShareFriendActivity) getActivity() : null;
    }

    /**
     * Called from ShareFriendActivity.showContent; every call stores the keyword and starts a new
     * search.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadResults();
    }
}
