// Stand-in for WebRTC's factory (org.webrtc.PeerConnectionFactory), from a call SDK that is not in the build:
// it makes the stand-in PeerConnection, which has no media and no network.
package org.webrtc;

import java.util.List;

public class PeerConnectionFactory {

    public static class Builder {
        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private PeerConnectionFactory() {
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers,
                                               PeerConnection.Observer observer) {
        // iceServers is ignored, and no prior PeerConnectionFactory.initialize is needed, unlike
        // the library.
        return new PeerConnection(observer);
    }

    /** Frees the factory; the stand-in holds nothing native. */
    public void dispose() {
    }
}
