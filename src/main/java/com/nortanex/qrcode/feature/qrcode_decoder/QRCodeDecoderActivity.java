/*
 * Lets the user pick an image, reads a QR code from it, routes the text, and closes the screen on
 * every path. onCreate starts the system picker and onActivityResult takes the chosen URI. decode
 * turns the URI into text or null, and handle dispatches the text. handle needs only a Context, so
 * it works without this activity.
 */
package com.nortanex.qrcode.feature.qrcode_decoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.jalnetra.michat.feature.main.fragment.Nav1Fragment;
import com.nortanex.androidutils.feature.TioBrowserActivity;
import com.nortanex.qrcode.QrCodeUtil;

import java.io.InputStream;

import app.net.QrDecodeConfig;

/**
 * Reads a QR code from a picture the user picks. An app link opens its user or group; a web address
 * opens in the browser (the land page with its own address too); any other text is shown.
 */
public class QRCodeDecoderActivity extends Activity {
    private static final int REQ_PICK = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, QRCodeDecoderActivity.class);
        // Starting an activity from a context that is not an Activity throws unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance must not open a second picker; the pending result still reaches
        // onActivityResult.
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        // If no app can handle the pick intent the start throws, so the screen closes rather than
        // stay blank.
        try {
            startActivityForResult(pick, REQ_PICK);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        String text = decode(data.getData());
        if (text == null) {
            Toast.makeText(this, "No QR code found", Toast.LENGTH_SHORT).show();
        } else {
            handle(this, text);
        }
        finish();
    }

    /**
     * A failure to open or read the stream gives null, and so do bytes that are not an image; the
     * caller shows null as no QR code found.
     */
    private String decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : QrCodeUtil.decode(bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /** Routes the text read from a QR code. */
    static void handle(Context context, String text) {
        // Order matters: the app scheme is tested first and stripped before openDeepLink, and the
        // land page is tested only when its address is set. text must not be null.
        if (text.startsWith(QrCodeUtil.SCHEME)) {
            Nav1Fragment.openDeepLink(context, text.substring(QrCodeUtil.SCHEME.length()));
        } else if (QrDecodeConfig.landPageUrl != null && !QrDecodeConfig.landPageUrl.isEmpty()
                && text.startsWith(QrDecodeConfig.landPageUrl)) {
            TioBrowserActivity.start(context, text);
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            TioBrowserActivity.start(context, text);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
