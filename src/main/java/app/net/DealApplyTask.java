/*
 * Wraps one POST that answers a friend request, plus a listener for the result, the error message
 * and a final call. run builds the request, tags it so it can be cancelled with others of the same
 * tag, and forwards DataCallback's outcomes to the listener.
 */
package app.net;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.DealApplyResp;

/**
 * Accepts a friend request on the server: the request id and the remark name the new friend gets.
 */
public class DealApplyTask {
    /**
     * The request sends the base parameters plus applyid and remarkname, and the envelope's data
     * comes back as a DealApplyResp.
     */
    public static class DealApplyReq extends BaseReq<DealApplyResp> {
        private final String applyid;
        private final String remarkname;

        public DealApplyReq(String applyid, String remarkname) {
            this.applyid = applyid;
            this.remarkname = remarkname;
        }

        @Override
        public TioMap<String, String> params() {
            return super.params()
                    .append("applyid", applyid)
                    .append("remarkname", remarkname);
        }

        @Override
        public String url() {
            return "/mytio/friend/dealApply.tio_x";
        }
    }

    public static class Callback2 {
        /**
         * Every method is an empty default, so callers override only what they need.
         */
        public static abstract class Listener {
            public void onSuccess(DealApplyResp resp) {
            }

            public void onError(String msg) {
            }

            public void onFinally() {
            }
        }
    }

    /**
     * listener must not be null, because every callback below dereferences it.
     */
    public static void run(Object tag, String applyId, String remarkName, Callback2.Listener listener) {
        new DealApplyReq(applyId, remarkName).setCancelTag(tag).post(new DataCallback<DealApplyResp>() {
            @Override
            public void onDataSuccess(DealApplyResp data) {
                listener.onSuccess(data);
            }

            @Override
            public void onDataError(String msg) {
                listener.onError(msg);
            }

            @Override
            public void onFinish() {
                // Calling super first keeps the base finish handling ahead of onFinally, which
                // runs after success and error alike.
                super.onFinish();
                listener.onFinally();
            }
        });
    }
}
