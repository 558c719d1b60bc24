/*
 * Builds the app's deep-link strings and converts between text and QR bitmaps through ZXing.
 * encode writes a BitMatrix into an ARGB pixel array row by row; decode goes the other way,
 * reading a bitmap's pixels into a luminance source and binarizing it before reading. The two
 * share no state, and every call allocates its own arrays.
 */
package com.nortanex.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes of the app's links: "uliao://" + "&lt;uid&gt;.uid" for a user, "uliao://" +
 * "&lt;gid&gt;.group.&lt;code&gt;" for a group (the links Nav1Fragment.openDeepLink reads).
 */
public class QrCodeUtil {
    public static final String SCHEME = "uliao://";

    public static String userLink(long uid) {
        return SCHEME + uid + ".uid";
    }

    public static String groupLink(String groupId, String code) {
        return SCHEME + groupId + ".group." + code;
    }

    /** A black-on-white QR code of text, size pixels square. */
    public static Bitmap encode(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet border of one module instead of ZXing's wider default, leaving more of the
        // bitmap to the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major index: with size 3, pixel (x=2, y=1) lands at 1 * 3 + 2 = 5.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Stride equals width, matching the row-major layout of pixels.
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /** The text of the QR code in bitmap, or null when none is found. */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricts the reader to QR codes and, with TRY_HARDER, spends more time per image for a
        // better chance of finding one.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
