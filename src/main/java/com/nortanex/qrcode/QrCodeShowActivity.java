/*
 * Builds its whole screen in code in onCreate: a vertical, centered, white LinearLayout holding a
 * square QR image with the caption below. Subclasses supply only the QR text and the caption, and
 * no layout resource is used.
 */
package com.nortanex.qrcode;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one QR code with a caption; the code's text comes from getQrText.
 */
public abstract class QrCodeShowActivity extends Activity {

    protected abstract String getQrText();

    protected abstract String getCaption();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // Two thirds of the shorter screen side; a 1080 by 2340 screen gives 1080 * 2 / 3 = 720
        // pixels.
        int size = Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels) * 2 / 3;
        ImageView qrView = new ImageView(this);
        // getQrText is called here and again for the bitmap, so it must return the same text both
        // times.
        qrView.setContentDescription(getQrText());
        try {
            qrView.setImageBitmap(QrCodeUtil.encode(getQrText(), size));
        } catch (Exception e) {
            qrView.setImageDrawable(null);
        }
        root.addView(qrView, new LinearLayout.LayoutParams(size, size));
        TextView caption = new TextView(this);
        caption.setGravity(Gravity.CENTER);
        caption.setText(getCaption());
        root.addView(caption);
        setContentView(root);
    }
}
