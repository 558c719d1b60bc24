package app.net;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * Peer connection events.
 * <p>
 * Peer connection listener.
 */
public interface PeerConnectionListener {

    /**
     * Carries a message string, unlike the Exception-based onError of the call listeners.
     */
    void onError(String error);

    /**
     * Reports the ICE transport state, apart from the overall state in onConnectionChange.
     */
    void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState);

    /**
     * 连接状态回调
     *
     * @param newState new connection state
     */
    void onConnectionChange(PeerConnection.PeerConnectionState newState);

    /**
     * local sdp
     *
     * @param sessionDescription local session description
     */
    void onSessionDescription(SessionDescription sessionDescription);

    /**
     * local ice candidates
     *
     * @param candidates local ice candidates
     */
    void onIceCandidates(IceCandidate[] candidates);

    /**
     * local ice candidate
     *
     * @param candidate local ice candidate
     */
    void onIceCandidate(IceCandidate candidate, boolean addOnly);
}
