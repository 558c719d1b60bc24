/*
 * Lists the kinds of chat rows. Each constant's int doubles as the RecyclerView view type,
 * valueOf(int) turns a view type back into a constant, and fromContentType maps the server's
 * content type and system flag to a kind.
 */
package com.jalnetra.michat.feature.session.common.adapter.model;

/**
 * 消息类型，value 作为列表的 viewType
 */
public enum TioMsgType {
    unknown(0),
    text(1),
    tip(2),
    image(3),
    video(4),
    file(5),
    card(6),
    call(7),
    audio(8),
    redPaper(9),
    receiveRedPaper(10),
    groupApply(11),
    location(12),
    faceEmotion(13),
    transAmount(14),
    transMessage(15),
    mixed(16);

    private final int value;

    TioMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String) with a linear search over values(); a number no
     * constant uses, such as 99, gives unknown rather than null.
     */
    public static TioMsgType valueOf(int value) {
        for (TioMsgType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return unknown;
    }

    /**
     * 根据服务端的消息内容类型 ct 得到消息类型；系统发出的消息显示为提示
     *
     * @param ct        消息内容类型
     * @param sendBySys 是否系统消息（1 是）
     */
    public static TioMsgType fromContentType(int ct, int sendBySys) {
        // sendBySys 1 overrides ct entirely, and this is the only way to get tip.
        if (sendBySys == 1) {
            return tip;
        }
        // Content types 10 and 11 both give call, while 2, 7, 8 and anything outside 1 to 18 give
        // unknown. No ct yields receiveRedPaper.
        switch (ct) {
            case 1:
                return text;
            case 3:
                return file;
            case 4:
                return audio;
            case 5:
                return video;
            case 6:
                return image;
            case 9:
                return card;
            case 10:
            case 11:
                return call;
            case 12:
                return redPaper;
            case 13:
                return groupApply;
            case 14:
                return location;
            case 15:
                return faceEmotion;
            case 16:
                return transAmount;
            case 17:
                return transMessage;
            case 18:
                return mixed;
            default:
                return unknown;
        }
    }
}
