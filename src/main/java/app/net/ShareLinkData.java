package app.net;

/**
 * Pairs a link share target with the sender's text for the confirmation view.
 */
public class ShareLinkData {
    public ShareTarget2 target;
    public ShareLinkText text;

    public ShareLinkData(ShareTarget2 target, ShareLinkText text) {
        this.target = target;
        this.text = text;
    }
}
