// Stand-in for WebRTC's media constraints (org.webrtc.MediaConstraints), from a call SDK that is not in the
// build: the key/value pairs an offer or answer is created with (e.g. OfferToReceiveVideo). No media.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Only the mandatory list exists; the library also has an optional one.
     */
    public final List<KeyValuePair> mandatory = new ArrayList<>();
}
