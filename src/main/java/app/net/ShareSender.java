/*
 * Holds the text read from the card-share view when a share is assembled.
 */
package app.net;

public class ShareSender {
    public String content;

    public ShareSender(String content) {
        this.content = content;
    }
}
