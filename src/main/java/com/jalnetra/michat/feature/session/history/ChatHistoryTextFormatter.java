/*
 * Reduces a search-result message to one short display line. Plain text is cleaned, other message
 * types become a bracketed label, and files add their name. The message list adapter calls
 * describeItem for its rows and as the fallback for link rows; it never returns null.
 */
package com.jalnetra.michat.feature.session.history;

import android.text.TextUtils;

import com.nortanex.httpclient.model.response.ChatHistorySearchResp;

/**
 * 聊天记录消息文本格式化工具。
 * <p>
 * 用途：把搜索结果中的不同消息类型转换成可读文本，便于列表展示。
 * </p>
 */
public final class ChatHistoryTextFormatter {

    /**
     * 根据消息类型返回列表展示文本。
     */
    public static String describeItem(ChatHistorySearchResp.Item item) {
        if (item == null) {
            return "";
        }

        switch (item.ct) {
            case 1:
                return stripQuotes(item.c);
            case 18:
                // Text with images falls back to the image label when its text is missing or
                // consists only of quote blocks and whitespace.
                String mixText = item.mixc == null ? "" : stripQuotes(item.mixc.text);
                return TextUtils.isEmpty(mixText) ? "[图片]" : mixText;
            case 6:
                return "[图片]";
            case 5:
                return "[视频]";
            case 4:
                return "[语音]";
            case 3:
                // filename is preferred and name is the fallback: filename "a.pdf" gives "[文件]
                // a.pdf", and with neither name the label stands alone.
                String fileName = item.fc == null
                        ? ""
                        : (TextUtils.isEmpty(item.fc.filename) ? item.fc.name : item.fc.filename);
                return TextUtils.isEmpty(fileName) ? "[文件]" : "[文件] " + fileName;
            case 16:
                return "[转账]";
            case 15:
                return "[表情]";
            case 12:
                return "[红包]";
            case 9:
                return "[名片]";
            case 14:
                return "[位置]";
            case 17:
                return "[聊天记录]";
            default:
                return "[消息]";
        }
    }

    private static String stripQuotes(String text) {
        String value = text == null ? "" : text;
        // Leading quote blocks are cut one at a time. For "[[QUOTE:x]][[QUOTE:y]] hi  there", both
        // blocks go, whitespace runs collapse and trimming gives "hi there". A block with no
        // closing ]] ends the loop and stays in the text.
        while (value.startsWith("[[QUOTE:")) {
            int end = value.indexOf("]]", "[[QUOTE:".length());
            if (end < 0) {
                break;
            }
            value = value.substring(end + 2);
        }
        return value.replaceAll("\\s+", " ").trim();
    }

}
