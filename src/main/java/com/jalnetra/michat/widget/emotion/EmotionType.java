package com.jalnetra.michat.widget.emotion;

/**
 * 表情类型
 */
public enum EmotionType {
    /**
     * The only type; getCount shows pages only for it.
     */
    EMOJI, // emoji表情
}
