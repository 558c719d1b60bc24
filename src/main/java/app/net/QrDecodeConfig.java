/*
 * A plain static field that stays null until assigned.
 */
package app.net;

/**
 * Settings of the QR code reader: the land page address, set before the reader opens.
 */
public class QrDecodeConfig {
    public static String landPageUrl;
}
