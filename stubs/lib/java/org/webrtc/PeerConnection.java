// Stand-in for WebRTC's peer connection (org.webrtc.PeerConnection), from a call SDK that is not in the build.
// It has no media and no network: it writes an SDP text with one m-line per wanted medium, hands out one host
// ICE candidate per m-line once the local description is set, and reports itself connected once both
// descriptions are set and a remote candidate was added. That is enough for the call signalling to run.
package org.webrtc;

import java.util.concurrent.atomic.AtomicLong;

public final class PeerConnection {
    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum PeerConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    /** An ICE server; the stand-in gathers host candidates only, so none is read. */
    public static class IceServer {
    }

    /** The connection's events. */
    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onConnectionChange(PeerConnectionState newState);
    }

    private static final AtomicLong sessionIds = new AtomicLong(4611686018427387904L);

    private final Observer observer;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private int remoteCandidates;
    private PeerConnectionState state = PeerConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    /** An offer with an audio m-line, and a video one when the constraints ask to receive video. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        boolean video = false;
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if ("OfferToReceiveVideo".equals(pair.getKey()) && "true".equals(pair.getValue())) {
                video = true;
            }
        }
        // Audio is always offered, whatever the constraints; the library adds m-lines only for
        // added tracks or OfferToReceive constraints.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(video)));
    }

    /** An answer with the media of the remote offer. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
            return;
        }
        boolean video = remoteDescription.description.contains("\r\nm=video ");
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(video)));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        // onSetSuccess and every onIceCandidate run on the caller's thread before this returns;
        // the library calls back later on its signalling thread.
        sdpObserver.onSetSuccess();
        // gathering: one host candidate for each m-line
        String[] lines = sdp.description.split("\r\n");
        int index = 0;
        for (String line : lines) {
            if (line.startsWith("m=")) {
                observer.onIceCandidate(new IceCandidate(String.valueOf(index), index,
                        "candidate:" + (index + 1) + " 1 udp 2122260223 127.0.0.1 " + (50000 + index) + " typ host"));
                index++;
            }
        }
        update();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        // Any description is accepted and onSetFailure is never called; the library checks the
        // type against the signalling state and requires ICE and DTLS lines, which this SDP lacks.
        sdpObserver.onSetSuccess();
        update();
    }

    /** False before the remote description is set, as the candidate has no m-line to go to. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || state == PeerConnectionState.CLOSED) {
            return false;
        }
        remoteCandidates++;
        update();
        return true;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public PeerConnectionState connectionState() {
        return state;
    }

    public void close() {
        if (state == PeerConnectionState.CLOSED) {
            return;
        }
        state = PeerConnectionState.CLOSED;
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }

    /** Frees the connection; the stand-in holds nothing native, so it only closes it. */
    public void dispose() {
        close();
    }

    private void update() {
        // Jumps from NEW straight to CONNECTED, skipping CHECKING and CONNECTING, and only close()
        // changes it afterwards.
        if (state == PeerConnectionState.NEW && localDescription != null && remoteDescription != null
                && remoteCandidates > 0) {
            state = PeerConnectionState.CONNECTED;
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            observer.onConnectionChange(PeerConnectionState.CONNECTED);
        }
    }

    private static String sdp(boolean video) {
        StringBuilder sb = new StringBuilder();
        sb.append("v=0\r\n")
                .append("o=- ").append(sessionIds.incrementAndGet()).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n")
                .append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n")
                .append("c=IN IP4 0.0.0.0\r\n")
                .append("a=mid:0\r\n")
                .append("a=rtpmap:111 opus/48000/2\r\n")
                .append("a=fmtp:111 minptime=10;useinbandfec=1\r\n");
        if (video) {
            sb.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:1\r\n")
                    .append("a=rtpmap:96 VP8/90000\r\n");
        }
        return sb.toString();
    }
}
