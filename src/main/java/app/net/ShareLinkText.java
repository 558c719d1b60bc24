/*
 * Holds the text read from the link-share view when a share is assembled.
 */
package app.net;

public class ShareLinkText {
    public String content;


    public ShareLinkText(String content) {
        this.content = content;
    }
}
