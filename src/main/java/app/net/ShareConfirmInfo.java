/*
 * Pairs a share target with the sender text, handed to the view for confirmation.
 */
package app.net;

public class ShareConfirmInfo {
    public ShareTarget target;
    public ShareSender text;

    public ShareConfirmInfo(ShareTarget target, ShareSender text) {
        this.target = target;
        this.text = text;
    }
}
