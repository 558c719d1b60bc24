package app.net;

/**
 * Settings of one uploader.
 */
public class UploadConfig {
    /** Whether images go up uncompressed by default. */
    public final boolean original;

    public UploadConfig(boolean original) {
        this.original = original;
    }
}
