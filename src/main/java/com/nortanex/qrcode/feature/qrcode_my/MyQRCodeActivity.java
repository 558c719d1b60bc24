/*
 * Supplies QrCodeShowActivity with the current user's link as the code text and the user's id as
 * its caption. start adds FLAG_ACTIVITY_NEW_TASK when called with a non-activity context.
 */
package com.nortanex.qrcode.feature.qrcode_my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nortanex.qrcode.QrCodeShowActivity;
import com.nortanex.qrcode.QrCodeUtil;

import app.net.CurrentUser;

/**
 * The signed-in user's QR code: scanning it opens this user's page.
 */
public class MyQRCodeActivity extends QrCodeShowActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyQRCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getQrText() {
        return QrCodeUtil.userLink(CurrentUser.getUid());
    }

    @Override
    protected String getCaption() {
        // Both methods read CurrentUser.getUid() on each call, so they follow whoever is signed in
        // at that moment.
        return String.valueOf(CurrentUser.getUid());
    }
}
