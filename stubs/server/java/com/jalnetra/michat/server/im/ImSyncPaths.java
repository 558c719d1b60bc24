package com.jalnetra.michat.server.im;

import java.util.Map;

/**
 * Stand-in for the IM server's HTTP paths of the chat list sync, for the HTTP stand-in to route
 * to: /mytio/chat/synChat.tio_x (SynChatReq) answers the user's chat list and a sync id,
 * /mytio/chat/synAck.tio_x (SynAckReq) records the acknowledged id.
 */
public class ImSyncPaths {

    public static final String SYN_CHAT = "/mytio/chat/synChat.tio_x";
    public static final String SYN_ACK = "/mytio/chat/synAck.tio_x";

    /** What a path answers: ok with its data, or not ok with a message. */
    public static class Answer {
        public final boolean ok;
        public final Object data;
        public final String msg;

        Answer(boolean ok, Object data, String msg) {
            this.ok = ok;
            this.data = data;
            this.msg = msg;
        }
    }

    private final ImStubServer server;

    public ImSyncPaths(ImStubServer server) {
        this.server = server;
    }

    /** Whether the path is one of these. */
    public boolean handles(String path) {
        return SYN_CHAT.equals(path) || SYN_ACK.equals(path);
    }

    /**
     * @param uid    the signed-in user of the request's session
     * @param params the request's form fields
     */
    public Answer answer(String path, long uid, Map<String, String> params) {
        if (SYN_CHAT.equals(path)) {
            return new Answer(true, server.synChatData(uid), null);
        }
        if (SYN_ACK.equals(path)) {
            int synId;
            try {
                synId = Integer.parseInt(params.get("synid"));
            } catch (NumberFormatException e) {
                return new Answer(false, null, "bad synid");
            }
            return server.getStore().ackSync(uid, synId)
                    ? new Answer(true, null, null)
                    : new Answer(false, null, "unknown synid");
        }
        return new Answer(false, null, "no such path");
    }
}
