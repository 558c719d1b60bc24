/*
 * Turns a chat message's numeric type and raw text into the one-line text shown for it. Most
 * non-text types become a fixed localized label from the app's string resources, read through the
 * context held by AppContextHolder. Join requests (type 13) take their text out of a JSON payload.
 * Any other type keeps the text it was given.
 */
package com.nortanex.imclient.model.body.wx.msg;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nortanex.imclient.R;
import com.nortanex.androidutils.util.AppContextHolder;

public class WxMessageUtils {

    // <editor-fold defaultstate="collapsed" desc="根据消息类型和扩展字段解析出消息文本">

    /**
     * 根据消息类型和扩展字段解析出消息文本
     *
     * @param type        消息类型
     * @param messageText 消息文字
     */
    public static String messageText(int type, String messageText) {
        // Types not listed here, such as 1 or 7, match no case and reach the return with
        // messageText unchanged. Each case ends in break, so the order of the cases carries no
        // meaning.
        switch (type) {
            case 3: {
                // 分享一个文件
                messageText = AppContextHolder.getContext().getString(R.string.fenxiangyigewenjian);
                break;
            }
            case 4: {
                // 语音消息
                messageText = AppContextHolder.getContext().getString(R.string.yuyinxiaoxi);
                break;
            }
            case 5: {
                // 分享视频
                messageText = AppContextHolder.getContext().getString(R.string.fenxiangshipen);
                break;
            }
            case 6: {
                // 分享图片
                messageText = AppContextHolder.getContext().getString(R.string.fenxiangtupian);
                break;
            }
            case 9: {
                // 分享名片
                messageText = AppContextHolder.getContext().getString(R.string.fenxiangmingpian);
                break;
            }
            case 17: {
                // 消息记录
                messageText = AppContextHolder.getContext().getString(R.string.xiaoxijilu);
                break;
            }
            case 16: {
                // 转账消息
                messageText = AppContextHolder.getContext().getString(R.string.zhuanzhang);
                break;
            }
            case 15: {
                // 表情消息
                messageText = AppContextHolder.getContext().getString(R.string.biaoqing);
                break;
            }
            case 14: {
                // 位置消息
                messageText = AppContextHolder.getContext().getString(R.string.weizhixinxi);
                break;
            }
            // Type 13 is the only case that reads the incoming text. It must parse to a JSON
            // object with an applymsg field, whose value replaces the text. Null text, text that
            // is not such an object, or an object without that field throws here instead of
            // falling back.
            case 13: {
                // 入群申请
                messageText = new Gson().fromJson(messageText, JsonObject.class).get("applymsg").getAsString();
                break;
            }
            case 12: {
                // 发了一个红包
                messageText = AppContextHolder.getContext().getString(R.string.falegehongbao);
                break;
            }
            case 11: {
                // 语音通话
                messageText = AppContextHolder.getContext().getString(R.string.yuyintonghua);
                break;
            }
            case 10: {
                // 视频通话
                messageText = AppContextHolder.getContext().getString(R.string.shipintonghua);
                break;
            }
        }
        // Returns the label or the applymsg value for the matched types, and otherwise the
        // caller's own text, which may still be null.
        return messageText;
    }
    // </editor-fold>
}
