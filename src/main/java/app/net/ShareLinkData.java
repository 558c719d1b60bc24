/*
 * Pairs a share target with the link text read from the view, handed to the view for confirmation.
 */
package app.net;

public class ShareLinkData {
    public ShareTarget target;
    public ShareLinkText text;

    public ShareLinkData(ShareTarget target, ShareLinkText text) {
        this.target = target;
        this.text = text;
    }
}
