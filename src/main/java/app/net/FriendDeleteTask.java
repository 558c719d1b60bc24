package app.net;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * Deletes a friend on the server: touid, and whether the page knew the user as a friend.
 */
public class FriendDeleteTask {
    public static class DelFriendReq extends BaseReq<String> {
        private final int touid;
        private final boolean isFriend;

        public DelFriendReq(int touid, boolean isFriend) {
            this.touid = touid;
            this.isFriend = isFriend;
        }

        @Override
        public TioMap<String, String> params() {
            return super.params()
                    .append("touid", String.valueOf(touid))
                    .append("isfriend", isFriend ? "1" : "2");
        }

        @Override
        public String url() {
            return "/mytio/friend/delFriend.tio_x";
        }
    }

    public static class Callback2 {
        /**
         * onSuccess gets the deleted friend's id; onFinally runs after either outcome.
         */
        public static abstract class Listener {
            public void onSuccess(String friendId) {
            }

            public void onError(String msg) {
            }

            public void onFinally() {
            }
        }
    }

    public static void run(Object tag, int uid, boolean isFriend, Callback2.Listener listener) {
        new DelFriendReq(uid, isFriend).setCancelTag(tag).post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                listener.onSuccess(String.valueOf(uid));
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
