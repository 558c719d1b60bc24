/*
 * Recognises mute and unmute system notices from a template code or the message text, and
 * identifies broadcast groups by their type number.
 */
package com.jalnetra.michat.feature.session.group;

import android.text.TextUtils;

import com.nortanex.imclient.model.MsgTemplate;

/**
 * 群禁言相关工具（用于识别禁言通知）。
 */
public final class GroupMuteHelper {

    /**
     * 判断一条系统消息（TEMPLATE）是否为“禁言/解除禁言”相关通知。
     */
    public static boolean isMuteNotice(String templateCode, String data) {
        // Code checks run first: a matching code returns true even when data is empty, and a null
        // code skips straight to the text check.
        if (templateCode != null) {
            if (MsgTemplate.forbidden.getKey().equals(templateCode)) return true;
            if (MsgTemplate.cancelforbidden.getKey().equals(templateCode)) return true;
            // Lower-casing first means any code containing forbidden, in any letter case, is
            // treated as a mute notice.
            if (templateCode.toLowerCase().contains("forbidden")) return true;
        }
        // Null or empty data returns false.
        return !TextUtils.isEmpty(data)
                && (data.contains("已被禁言")
                || data.contains("已被解除禁言")
                || data.contains("解除禁言")
                || data.contains("被禁言"));
    }

    /**
     * groupType==2 视为“群发/通知群”。
     */
    public static boolean isGroupSendType(int groupType) {
        return groupType == 2;
    }
}
