/*
 * Starts friend adds through AddFriendTask with this requester as the cancel tag, and onDestroy
 * cancels every request still tagged with it.
 */
package app.net;

import android.app.Activity;

import com.nortanex.httpclient.HttpClient;

/**
 * Adds friends for one page (see {@link AddFriendTask}) and cancels the requests with it.
 */
public class AddFriendRequester {

    public void addFriend(int uid, boolean isDirectAdd, AddFriendTask.Callback2.Listener listener, Activity activity, String addSource) {
        // A missing or finishing activity sends nothing, and the listener is never called.
        if (activity == null || activity.isFinishing()) return;
        AddFriendTask.run(this, uid, isDirectAdd, addSource, listener);
    }

    public void onDestroy() {
        HttpClient.cancel(this);
    }
}
