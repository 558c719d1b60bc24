/*
 * Shows a group's QR code through QrCodeShowActivity, which asks this subclass for the encoded
 * text and the caption under it. Both read the group id from the launch intent.
 */
package com.nortanex.qrcode.feature.qrcode_group;

import android.app.Activity;
import android.content.Intent;

import com.nortanex.qrcode.QrCodeShowActivity;
import com.nortanex.qrcode.QrCodeUtil;

import app.net.CurrentUser;

/**
 * A group's QR code: scanning it asks to join the group, with the sharing user's id as the code.
 */
public class GroupQRCodeActivity extends QrCodeShowActivity {
    private static final String EXTRA_GROUP_ID = "groupId";

    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupQRCodeActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        activity.startActivity(intent);
    }

    private String getGroupId() {
        return getIntent().getStringExtra(EXTRA_GROUP_ID);
    }

    @Override
    protected String getQrText() {
        // The current user's id is turned into a String here, and the group id is passed as given.
        // getGroupId is null when the activity was started without the extra.
        return QrCodeUtil.groupLink(getGroupId(), String.valueOf(CurrentUser.getUid()));
    }

    @Override
    protected String getCaption() {
        return getGroupId();
    }
}
