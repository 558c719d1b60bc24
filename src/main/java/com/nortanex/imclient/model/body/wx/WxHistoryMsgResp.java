/*
 * Public-field model of one page of chat history. The response holds a list of DataBean messages
 * for one chatlinkid, paging flags, and start and end message ids held as strings like
 * DataBean.mid. Each DataBean has typed sub-objects for calls, red packets, transfers, files,
 * cards, audio, video, images, locations and mixed content, beside flat sender, recipient,
 * read-state and type fields.
 */
package com.nortanex.imclient.model.body.wx;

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

public class WxHistoryMsgResp {

    /**
     * May be null; toString then reports zero messages instead of throwing.
     */
    public List<DataBean> data;
    public String chatlinkid;
    public boolean lastPage;
    public boolean hasmore;
    public String reqstartmid;
    public String reqendmid;

    @Override
    public String toString() {
        // The count defaults to 0 and only reads size() when the list exists, so a page of 20
        // messages prints msgCount=20 and a null list prints msgCount=0.
        int msgCount = 0;
        if (data != null) {
            msgCount = data.size();
        }
        return "WxFriendMsgResp{" +
            "chatlinkid='" + chatlinkid + '\'' +
            ", lastPage=" + lastPage +
            ", msgCount=" + msgCount +
            '}';
    }

    /**
     * One history message; its typed sub-object fields are separate references, each of which may
     * be null.
     */
    public static class DataBean {

        public InnerMsgCall call;
        public InnerMsgRed red;
        public InnerMsgTransAmount transAmountVo;
        public InnerMsgHistory srctext;
        public InnerMsgFaceEmotion faceEmotion;
        public InnerMsgFile fc;
        public InnerMsgCard cardc;
        public InnerMsgAudio ac;
        public String opernick;
        public InnerMsgMixed mixc;
        public String tonicks;
        public InnerMsgLocation location;
        public int readflag;
        public int touid;
        public String sysmsgkey;
        public int sendbysys;// 是否是系统发出的消息
        public int sigleflag;
        public int sigleuid;
        public int uid;
        public String nick;
        public InnerMsgVideo vc;
        public String serialNumber;
        public String readtime;
        public InnerMsgImage ic;
        public String t;
        public String avatar;// 头像
        public String c;
        public String mid;// 消息id
        public int msgtype;// 消息类型
        public int ct;
    }
}
