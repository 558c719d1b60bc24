/*
 * A received group chat message: the int f, the string g, chatlinkid and mid, nick and avatar, an
 * at string, flags, and one typed content object per kind of message. getMsgResume builds the
 * chat-list line from ct and c alone through WxMessageUtils, never from the typed content fields.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgAudio;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCall;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCard;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFaceEmotion;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFile;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgHistory;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgImage;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgLocation;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgMixed;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgRed;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgTransAmount;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgVideo;
import com.nortanex.imclient.model.body.wx.msg.WxMessageUtils;

/**
 * 群聊天通知 (607): a message of a group chat, sent to every member.
 */
public class WxGroupChatNtf extends Base {

    public int actflag;
    public String actavatar;
    public String actname;
    public int f;
    public String g;
    public String chatlinkid;
    public String mid;
    public int sendbysys;
    public String sysmsgkey;
    public String opernick;
    public String tonicks;
    /**
     * Boxed Long, so it stays null rather than 0 when the body lacks it.
     */
    public Long t;
    public String nick;
    public String avatar;
    public String at;
    public int ct;
    public int msgtype;
    public String c;
    /**
     * Each content field stays null unless the body carries that kind, so null-check the one being
     * read before use.
     */
    public InnerMsgCall call;
    public InnerMsgRed red;
    public InnerMsgTransAmount transAmountVo;
    public InnerMsgHistory srctext;
    public InnerMsgFaceEmotion faceEmotion;
    public InnerMsgFile fc;
    public InnerMsgCard cardc;
    public InnerMsgAudio ac;
    public InnerMsgMixed mixc;
    public InnerMsgLocation location;
    public InnerMsgVideo vc;
    public InnerMsgImage ic;

    /**
     * The one-line summary of this message shown in the chat list.
     */
    public String getMsgResume() {
        // Only ct and c reach WxMessageUtils; editing the typed content fields leaves the summary
        // unchanged.
        return WxMessageUtils.messageText(ct, c);
    }
}
