/*
 * Holds the message text and title read from the forward view at the moment a forward is
 * assembled.
 */
package app.net;

public class ForwardInfo {
    public String messageText;
    public String messageTitle;

    public ForwardInfo(String messageText, String messageTitle) {
        this.messageText = messageText;
        this.messageTitle = messageTitle;
    }
}
