/*
 * Turns a push pass-through message into a CommandMessage: the content type is parsed as a command
 * number, its body class is looked up and the JSON message is read into it. The result goes to a
 * PushDispatcher shared by all receiver instances.
 */
package com.lanrafen.jpush;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrafen.jpush.utils.LogUtils;
import com.nortanex.imclient.Command;

import app.net.CommandMessage;
import app.net.PushDispatcher;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 推送透传消息：content type 是命令号，消息体是该命令的 JSON 包体；转成 {@link CommandMessage}
 * 交给 {@link PushDispatcher}，与长连接推送走同一处理。
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    private static final Gson GSON = new Gson();
    private static final PushDispatcher DISPATCHER = new PushDispatcher();

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        short command;
        try {
            // "1001" gives 1001; null, text, or a value outside −32768..32767 throws
            // NumberFormatException.
            command = Short.parseShort(customMessage.contentType);
        } catch (NumberFormatException e) {
            LogUtils.warn("push message without command: " + customMessage.contentType);
            return;
        }
        Class<?> bodyClass = Command.bodyClassOf(command);
        // The body stays null when the command has no body class or the message is null; the
        // command is still dispatched.
        Object body = bodyClass == null || customMessage.message == null
                ? null : GSON.fromJson(customMessage.message, bodyClass);
        DISPATCHER.dispatch(new CommandMessage(command, body));
    }
}
