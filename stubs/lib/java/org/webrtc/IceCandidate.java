// Stand-in for WebRTC's ICE candidate (org.webrtc.IceCandidate), from a call SDK that is not in the build: the
// value that call signalling carries. No WebRTC engine runs in this build.
package org.webrtc;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    @Override
    public String toString() {
        // The library's version also appends the server url and adapter type.
        return sdpMid + ":" + sdpMLineIndex + ":" + sdp;
    }
}
