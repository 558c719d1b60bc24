/*
 * Wraps one WebRTC peer connection for a call. createOffer or createAnswer produces a local
 * description through LocalSdp, which applies it locally and only then hands it to the listener to
 * send. A remote description has its opus bitrate rewritten, and for video also its VP8 bitrate,
 * before it is applied. ICE candidates leave through onIceCandidate and arrive through
 * addIceCandidate, and every create or set failure ends in listener.onError. close must be the
 * last call, because it disposes the connection and factory that every other method uses.
 */
package com.jalnetra.michat.feature.call;

import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import java.util.ArrayList;

import app.net.PeerConnectionListener;
import app.net.SdpBitrateMunger;

/**
 * PeerConnection 封装：生成本地 SDP 和 ICE，设置对方 SDP（先按码率改写）和 ICE，事件交给 {@link PeerConnectionListener}
 */
public class CallPeer implements PeerConnection.Observer {
    /** 音频码率 (kbps) */
    private static final int AUDIO_BITRATE_KBPS = 32;
    /** 视频起始码率 (kbps) */
    private static final int VIDEO_BITRATE_KBPS = 1000;

    private final PeerConnectionListener listener;
    private final boolean video;
    /**
     * Created together in the constructor and released together in close, where the connection is
     * disposed before the factory that made it.
     */
    private final PeerConnection connection;
    private final PeerConnectionFactory factory;

    public CallPeer(boolean video, PeerConnectionListener listener) {
        this.video = video;
        this.listener = listener;
        factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        // The empty list configures no STUN or TURN servers, so the only candidates are the ones
        // the device gathers for itself.
        connection = factory.createPeerConnection(new ArrayList<>(), this);
    }

    /** 呼叫方：生成 offer 并设为本地描述 */
    public void createOffer() {
        connection.createOffer(new LocalSdp(), constraints());
    }

    /** 被叫方：按对方的 offer 生成 answer 并设为本地描述 */
    public void createAnswer() {
        connection.createAnswer(new LocalSdp(), constraints());
    }

    /** 对方描述：先设置音频（视频）码率 */
    public void setRemoteDescription(SessionDescription sdp) {
        // With video false, only the opus rewrite runs, at 32 kbps. With video true, that result
        // is passed through a second rewrite that sets VP8 to 1000 kbps.
        String description = SdpBitrateMunger.setCodecBitrate("opus", false, sdp.description, AUDIO_BITRATE_KBPS);
        if (video) {
            description = SdpBitrateMunger.setCodecBitrate("VP8", true, description, VIDEO_BITRATE_KBPS);
        }
        // The original type (offer or answer) is kept, but the rewritten text replaces the peer's
        // text, so only this side applies the new bitrates.
        connection.setRemoteDescription(new SdpAdapter(), new SessionDescription(sdp.type, description));
    }

    public void addIceCandidate(IceCandidate candidate) {
        // A rejected candidate is reported as an error instead of thrown, so the call goes on with
        // the other candidates.
        if (!connection.addIceCandidate(candidate)) {
            listener.onError("addIceCandidate failed: " + candidate);
        }
    }

    /**
     * close stops the connection first. The two dispose calls then free the connection and, last,
     * its factory; neither may be used afterwards.
     */
    public void close() {
        connection.close();
        connection.dispose();
        factory.dispose();
    }

    private MediaConstraints constraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        // Audio is always requested. Video is requested only when the video flag is set, so a
        // voice call negotiates no incoming video.
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(video)));
        return constraints;
    }

    // ------------------ PeerConnection.Observer ------------------

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // Each locally gathered candidate is forwarded as it appears; this class always passes
        // false as the second argument.
        listener.onIceCandidate(candidate, false);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        listener.onIceConnectionChange(newState);
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        listener.onConnectionChange(newState);
    }

    /** 生成的描述设为本地描述，设置成功后交给监听者发出 */
    private class LocalSdp extends SdpAdapter {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // The description goes to the listener only after setLocalDescription succeeds, so the
            // peer never receives an SDP that this side failed to apply. A set failure reaches
            // onError through the inherited onSetFailure.
            connection.setLocalDescription(new SdpAdapter() {
                @Override
                public void onSetSuccess() {
                    listener.onSessionDescription(sdp);
                }
            }, sdp);
        }
    }

    /**
     * Base observer: the success callbacks do nothing and both failures go to listener.onError.
     * LocalSdp and the anonymous setter override only the success step they need.
     */
    private class SdpAdapter implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            listener.onError(error);
        }

        @Override
        public void onSetFailure(String error) {
            listener.onError(error);
        }
    }
}
