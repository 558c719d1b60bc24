/*
 * Immutable key-value pair; both fields are final, so a subscriber reads exactly what was posted.
 */
package app.net;

/**
 * Event posted when a config value is put (AppConfig.putConfig): its key and value.
 */
public class ResultMessage {
    public final String key;
    public final String value;

    public ResultMessage(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
