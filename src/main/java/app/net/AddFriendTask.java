/*
 * Picks one of two request classes by isDirectAdd, posts it with the caller's cancel tag, and
 * passes the outcome to a single listener. Both requests send touid and addsource on top of the
 * base parameters; only the url differs. The listener has one success overload per response type,
 * so only the overload that matches the branch taken ever runs. onFinally is called from the
 * callback's onFinish in both branches.
 */
package app.net;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.AddFriendResp;
import com.nortanex.httpclient.model.response.FriendApplyResp;

/**
 * Adds a user as a friend. A direct add (allowed from a group that lets members add one another)
 * makes the friendship at once; otherwise a friend request is sent, which the server may answer
 * with status 1 when the user needs no verification.
 */
public class AddFriendTask {
    /**
     * Request of the direct add; touid is sent as decimal text, for example 42 becomes "42".
     */
    public static class AddFriendReq extends BaseReq<AddFriendResp> {
        private final int touid;
        private final String addsource;

        public AddFriendReq(int touid, String addsource) {
            this.touid = touid;
            this.addsource = addsource;
        }

        @Override
        public TioMap<String, String> params() {
            return super.params()
                    .append("touid", String.valueOf(touid))
                    .append("addsource", addsource);
        }

        @Override
        public String url() {
            return "/mytio/friend/addFriend.tio_x";
        }
    }

    public static class FriendApplyReq extends BaseReq<FriendApplyResp> {
        private final int touid;
        private final String addsource;

        public FriendApplyReq(int touid, String addsource) {
            this.touid = touid;
            this.addsource = addsource;
        }

        @Override
        public TioMap<String, String> params() {
            return super.params()
                    .append("touid", String.valueOf(touid))
                    .append("addsource", addsource);
        }

        @Override
        public String url() {
            return "/mytio/friend/apply.tio_x";
        }
    }

    /**
     * The listener's methods are empty defaults, so callers override only what they need; which
     * onSuccess overload runs depends on the branch taken in run.
     */
    public static class Callback2 {
        public static abstract class Listener {
            public void onSuccess(AddFriendResp resp) {
            }

            public void onSuccess(FriendApplyResp resp) {
            }

            public void onError(String msg) {
            }

            public void onFinally() {
            }
        }
    }

    /**
     * tag becomes the cancel tag, so HttpClient.cancel(tag) stops the request; AddFriendRequester
     * passes itself.
     */
    public static void run(Object tag, int uid, boolean isDirectAdd, String addSource, Callback2.Listener listener) {
        if (isDirectAdd) {
            new AddFriendReq(uid, addSource).setCancelTag(tag).post(new DataCallback<AddFriendResp>() {
                @Override
                public void onDataSuccess(AddFriendResp data) {
                    listener.onSuccess(data);
                }

                @Override
                public void onDataError(String msg) {
                    listener.onError(msg);
                }

                @Override
                public void onFinish() {
                    // The base onFinish runs first, and only then is the listener told that the
                    // request is done.
                    super.onFinish();
                    listener.onFinally();
                }
            });
        } else {
            new FriendApplyReq(uid, addSource).setCancelTag(tag).post(new DataCallback<FriendApplyResp>() {
                @Override
                public void onDataSuccess(FriendApplyResp data) {
                    listener.onSuccess(data);
                }

                @Override
                public void onDataError(String msg) {
                    listener.onError(msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    listener.onFinally();
                }
            });
        }
    }
}
