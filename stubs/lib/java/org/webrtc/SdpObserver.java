// Stand-in for WebRTC's SDP callback (org.webrtc.SdpObserver), from a call SDK that is not in the build: how the
// stand-in PeerConnection answers createOffer/createAnswer and the set*Description calls. No media.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
