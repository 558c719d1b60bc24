/*
 * Static registry mapping each message type to the view holder class that renders it, filled once
 * in a static initializer when the class loads. getMsgViewType turns a message into an integer
 * view type. It falls back to the unknown type when the message has no type or its type has no
 * registered holder. Because unknown itself is registered, every value it returns has a holder
 * class in this map. getItemLayoutId gives the same row layout for every type.
 */
package com.jalnetra.michat.feature.session.common.adapter;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.adapter.model.TioMsgType;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgAudioViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgCallViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgCardViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgFaceEmotionViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgFileViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgGroupApplyViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgLocationViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgMixedViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgPictureViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgReceiveRedPaperViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgRedPaperViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgTextViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgTipViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgTransAmountViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgTransHistoryViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgUnknownViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.MsgVideoViewHolder;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

import java.util.HashMap;

public class MsgViewHolderMap {

    /**
     * Shared mutable map: getViewHolderMap hands out this instance directly, so any change a
     * caller makes alters lookups for every later call.
     */
    private static final HashMap<TioMsgType, Class<? extends MsgBaseViewHolder>> holderMap = new HashMap<>();

    static {
        //消息内容
        holderMap.put(TioMsgType.unknown, MsgUnknownViewHolder.class);
        holderMap.put(TioMsgType.text, MsgTextViewHolder.class);
        holderMap.put(TioMsgType.tip, MsgTipViewHolder.class);

        holderMap.put(TioMsgType.image, MsgPictureViewHolder.class);
        holderMap.put(TioMsgType.video, MsgVideoViewHolder.class);
        holderMap.put(TioMsgType.file, MsgFileViewHolder.class);
        holderMap.put(TioMsgType.card, MsgCardViewHolder.class);
        holderMap.put(TioMsgType.call, MsgCallViewHolder.class);
        holderMap.put(TioMsgType.audio, MsgAudioViewHolder.class);

        holderMap.put(TioMsgType.redPaper, MsgRedPaperViewHolder.class);
        holderMap.put(TioMsgType.receiveRedPaper, MsgReceiveRedPaperViewHolder.class);
        holderMap.put(TioMsgType.groupApply, MsgGroupApplyViewHolder.class);
        holderMap.put(TioMsgType.location, MsgLocationViewHolder.class);
        holderMap.put(TioMsgType.faceEmotion, MsgFaceEmotionViewHolder.class);
        holderMap.put(TioMsgType.transAmount, MsgTransAmountViewHolder.class);// 收到的转账
        holderMap.put(TioMsgType.transMessage, MsgTransHistoryViewHolder.class);// 转账记录

        holderMap.put(TioMsgType.mixed, MsgMixedViewHolder.class);
    }

    public static HashMap<TioMsgType, Class<? extends MsgBaseViewHolder>> getViewHolderMap() {
        return holderMap;
    }

    /**
     * item must not be null; only its message type is read.
     */
    public static int getMsgViewType(TioMsg item) {
        TioMsgType type = item.getMsgType();
        // A message without a type is treated as unknown rather than failing the lookup.
        if (type == null) {
            type = TioMsgType.unknown;
        }
        // A type with no entry falls back to unknown too, so a null type and an unregistered one
        // both yield unknown.getValue(), while a text message yields text.getValue().
        if (holderMap.get(type) == null) {
            type = TioMsgType.unknown;
        }
        // The view type is the enum's getValue(), not its ordinal, so the numbers come from
        // TioMsgType itself.
        return type.getValue();
    }

    /**
     * The same layout id is returned whatever the message type.
     */
    public static int getItemLayoutId() {
        return R.layout.message_item;
    }
}
