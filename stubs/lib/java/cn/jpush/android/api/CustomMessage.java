package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK's custom (pass-through) message: its text, content type and extras
 * (a JSON string), as the push service delivers them.
 */
public class CustomMessage {
    public String messageId;
    public String message;
    public String contentType;
    public String title;
    public String extra;
}
