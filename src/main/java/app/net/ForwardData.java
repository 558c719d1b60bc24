/*
 * Pairs a share target with the forwarded text and title, handed to the view for confirmation.
 */
package app.net;

public class ForwardData {
    public ShareInfo target;
    public ForwardInfo info;

    public ForwardData(ShareInfo target, ForwardInfo info) {
        this.target = target;
        this.info = info;
    }
}
