/*
 * One page of group history: a list of DataBean messages, the chatlinkid it belongs to, a hasmore
 * flag, and reqstartmid and reqendmid, string anchors named like the startmid and endmid of
 * WxGroupMsgReq. DataBean carries the same content fields as WxGroupChatNtf plus extra ones, but
 * as its own class.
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
import java.util.List;

/**
 * 群聊历史消息响应 (621): one page of a group chat, oldest first, and the range it answers.
 */
public class WxGroupMsgResp extends Base {

    /**
     * Stays null when the body has no list; null-check before iterating.
     */
    public List<DataBean> data;
    public String chatlinkid;
    /**
     * Primitive boolean, so a body without it reads as false.
     */
    public boolean hasmore;
    public String reqstartmid;
    public String reqendmid;

    public static class DataBean {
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
        public String opernick;
        public String tonicks;
        public int readflag;
        public String sysmsgkey;
        public int sendbysys;
        public int sigleflag;
        public int sigleuid;
        /**
         * whereflag is an int while whereuid is a String.
         */
        public int whereflag;
        public String whereuid;
        public int f;
        public int uid;
        public String nick;
        public String avatar;
        public String serialNumber;
        public String at;
        /**
         * A String here, whereas WxGroupChatNtf and WxFriendChatNtf carry t as a Long; convert
         * before comparing.
         */
        public String t;
        public String c;
        public String mid;
        public int msgtype;
        public int ct;
    }
}
