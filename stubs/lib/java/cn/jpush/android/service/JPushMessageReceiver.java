package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

/**
 * Stand-in for the JPush SDK's message receiver (cn.jpush.android.service.JPushMessageReceiver).
 * The push service delivers a custom message as a broadcast with {@link #ACTION_MESSAGE}; this
 * base class reads its extras into a {@link CustomMessage} and hands it to {@link #onMessage}.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only custom-message broadcasts are handled here; the JPush SDK's receiver also hands
        // notifications, registration and other events to callbacks of their own.
        if (intent == null || !ACTION_MESSAGE.equals(intent.getAction())) return;
        CustomMessage message = new CustomMessage();
        message.messageId = intent.getStringExtra(EXTRA_MSG_ID);
        message.message = intent.getStringExtra(EXTRA_MESSAGE);
        message.contentType = intent.getStringExtra(EXTRA_CONTENT_TYPE);
        message.extra = intent.getStringExtra(EXTRA_EXTRA);
        onMessage(context, message);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
