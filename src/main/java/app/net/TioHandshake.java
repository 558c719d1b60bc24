/*
 * Holds handshake settings that are assembled through the Builder. On toPacket, it passes them to
 * HandshakeFactory to create a signed HandshakeReq, then wraps that request with the stored
 * command through PacketBuilder into a CommandMessage. Calling setToken before toPacket makes the
 * next packet carry and sign the new token.
 */
package app.net;

import android.app.Activity;
import android.content.Context;

import com.nortanex.imclient.model.body.HandshakeReq;

public class TioHandshake {

    private String token;
    private String handshakeKey; // 握手签名用的密钥
    private String cid;
    private short command;
    private String jpushinfo;

    private Context context;
    private Activity activity;

    private TioHandshake(String token, String handshakeKey, Activity activity,
                         String cid, Context context, short command, String jpushinfo) {
        this.token = token;
        this.handshakeKey = handshakeKey;
        this.activity = activity;
        this.cid = cid;
        this.context = context;
        this.command = command;
        this.jpushinfo = jpushinfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * Each call builds a fresh request, reading device details and computing the signature again,
     * so repeated calls reflect the current token and device state.
     */
    public CommandMessage toPacket() {
        HandshakeReq handshakeReq = HandshakeFactory.createHandshake(context, activity, cid, token, handshakeKey, jpushinfo);
        return PacketBuilder.build(handshakeReq, command);
    }

    @Override
    public String toString() {
        return "TioHandshake{" +
                "token='" + token + '\'' +
                ", handshakeKey='" + handshakeKey + '\'' +
                ", cid='" + cid + '\'' +
                ", command=" + command +
                ", jpushinfo='" + jpushinfo + '\'' +
                ", context=" + context +
                ", activity=" + activity +
                '}';
    }

    /**
     * The constructor requires token, handshakeKey and command; activity, cid and jpushinfo are
     * optional and stay null unless their with-methods are called, each of which returns the
     * builder for chaining.
     */
    public static class Builder {
        private String token;
        private String handshakeKey;
        private String cid;
        private short command;
        private String jpushinfo;

        private Context context;
        private Activity activity;

        public Builder(String token, String handshakeKey, short command) {
            this.token = token;
            this.handshakeKey = handshakeKey;
            this.command = command;
        }

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withCid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder withJpushinfo(String jpushinfo) {
            this.jpushinfo = jpushinfo;
            return this;
        }

        /**
         * The fields are copied into a new TioHandshake, so later builder calls do not change
         * handshakes that were already built.
         */
        public TioHandshake build() {
            return new TioHandshake(token, handshakeKey, activity, cid, context, command, jpushinfo);
        }
    }

}
