// Stand-in for WebRTC's peer connection (org.webrtc.PeerConnection), from a call SDK that is not in the build.
// Only its connection states are used; no connection can be made here (calls are not available).
package org.webrtc;

public final class PeerConnection {
    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum PeerConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    private PeerConnection() {
    }
}
