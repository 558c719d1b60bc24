/*
 * Converts between chat-list representations. Friend and group push notifications, server sync
 * beans and ChatItems are written into the ChatList database row, and ChatList rows are turned
 * back into ChatListResp.List entries for sync results. The notification fill methods update a row
 * in place, so a caller can pass an existing row and keep its running unread count, which is
 * raised or reset depending on who sent the message. fromChatListBean and toChatListResp pair the
 * same columns in opposite directions, so a change to one mapping needs the matching change in the
 * other. fillFromChatItems merges only non-null, non-zero values.
 */
package app.net;

import com.nortanex.db.dao.FocusCrud;
import com.nortanex.db.table.ChatList;
import com.nortanex.httpclient.model.response.ChatListResp;
import com.nortanex.httpclient.model.response.internal.ChatListBean;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.internal.ChatItems;

import java.util.ArrayList;
import java.util.List;

public class ChatListMapper {
    /**
     * 将群聊通知转换成会话数据表.
     */
    public static ChatList fromGroupChatNtf(WxGroupChatNtf wxGroupChatNtf) {
        ChatList chatList = new ChatList();
        fillFromGroupChatNtf(chatList, wxGroupChatNtf);
        return chatList;
    }

    /**
     * Writes into target in place, so the Gender value already on the row is carried forward.
     * Gender is the unread counter, paired with notreadcount in fromChatListBean. The 2 written to
     * UnreadCount is the chat mode, the column paired with chatmode.
     */
    public static void fillFromGroupChatNtf(ChatList target, WxGroupChatNtf wxGroupChatNtf) {
        target.setUnreadCount(2);//会话模式：群聊

        // Avatar and name are taken from the notification only when actflag is 1; otherwise the
        // row keeps whatever it already holds.
        if (wxGroupChatNtf.actflag == 1) {
            target.setLastMsgText(wxGroupChatNtf.actavatar);//头像
            target.setRemark(wxGroupChatNtf.actname);//会话名称
        }

        // Region holds the chat link id, the same column fromChatListBean fills from id, so it
        // ties the row to its conversation.
        target.setRegion(wxGroupChatNtf.chatlinkid);

        //最后消息发送者
        target.setFlags(wxGroupChatNtf.f);

        // mid is turned into text because Topic is the string column paired with lastmsgid.
        target.setTopic(String.valueOf(wxGroupChatNtf.mid));

        // 系统消息相关字段
        target.setSortOrder(wxGroupChatNtf.sendbysys);//是否系统消息标记
        target.setExtra2(wxGroupChatNtf.sysmsgkey);
        target.setExtra3(wxGroupChatNtf.opernick);
        target.setExtra4(wxGroupChatNtf.tonicks);

        // t is unboxed with longValue(), so a notification with a null time throws
        // NullPointerException here.
        target.setExtra1(ChatUtils.formatTime(wxGroupChatNtf.t.longValue()));
        target.setSignature(wxGroupChatNtf.nick);
        target.setNickname(wxGroupChatNtf.getMsgResume());

        // Age carries the @ state and is paired with atreadflag. It becomes 2 when the current
        // user's uid is in the at list, then drops back to 1 if the current user is the sender.
        // For example, the user's own message that @-mentions themselves ends with Age 1. The same
        // happens when an earlier 2 is already on the row.
        boolean containsMe = ChatUtils.containsUid(wxGroupChatNtf.at, ChatUtils.getCurrUid());
        if (containsMe)
            target.setAge(2);
        // 自己发送的消息，@ 标记置回
        if (String.valueOf(wxGroupChatNtf.f).equals(ChatUtils.getCurrUid()) && target.getAge() == 2)
            target.setAge(1);

        // The unread counter is reset to 0 for the user's own message. Otherwise it rises by one
        // only when FocusCrud finds no record for the chat link and sendbysys is not 1. For
        // example, a row at 3 that gets a normal message from someone else, with no focus record,
        // becomes 4.
        if (String.valueOf(wxGroupChatNtf.f).equals(ChatUtils.getCurrUid()))// 自己发送的消息，未读清零
            target.setGender(0);
        else if (FocusCrud.findByChatLinkId(wxGroupChatNtf.chatlinkid) == null &&
            wxGroupChatNtf.sendbysys != 1 // 非系统消息
            )
            target.setGender(target.getGender() + 1);
    }

    /**
     * 将好友通知转成会话数据表.
     */
    public static ChatList fromFriendChatNtf(WxFriendChatNtf wxFriendChatNtf) {
        ChatList chatList = new ChatList();
        fillFromFriendChatNtf(chatList, wxFriendChatNtf);
        return chatList;
    }

    /**
     * Follows the same in-place contract as the group variant, but writes chat mode 1 and puts the
     * sender uid into Flags.
     */
    public static void fillFromFriendChatNtf(ChatList target, WxFriendChatNtf wxFriendChatNtf) {
        //会话模式：好友
        target.setUnreadCount(1);

        if (wxFriendChatNtf.actflag == 1) {
            target.setLastMsgText(wxFriendChatNtf.actavatar);//头像
            target.setRemark(wxFriendChatNtf.actname);//会话名称
        }

        // 对方发送的消息：已有头像和名称时不覆盖
        if (!String.valueOf(wxFriendChatNtf.uid).equals(ChatUtils.getCurrUid())) {
            // isBlank also treats whitespace-only text as empty, so a name made only of spaces is
            // replaced as well.
            if (isBlank(target.getLastMsgText()))
                target.setLastMsgText(wxFriendChatNtf.avatar);//头像
            if (isBlank(target.getRemark()))
                target.setRemark(wxFriendChatNtf.nick);//会话名称
        }

        target.setRegion(wxFriendChatNtf.chatlinkid);

        target.setTopic(wxFriendChatNtf.mid);

        target.setFlags(wxFriendChatNtf.uid);

        target.setSignature(wxFriendChatNtf.nick);

        // 系统消息相关字段
        target.setSortOrder(wxFriendChatNtf.sendbysys);//是否系统消息标记
        target.setExtra2(wxFriendChatNtf.sysmsgkey);
        target.setExtra3(wxFriendChatNtf.opernick);
        target.setExtra4(wxFriendChatNtf.tonicks);

        target.setExtra1(ChatUtils.formatTime(wxFriendChatNtf.t.longValue()));

        target.setNickname(wxFriendChatNtf.getMsgResume());
        // readflag lands in MemberCount, the column paired with toreadflag, and only the friend
        // path sets it.
        target.setMemberCount(wxFriendChatNtf.readflag);

        // Unlike the group path, ct values 10 and 11 also leave the counter unchanged, as do chats
        // with a focus record and system messages.
        if (String.valueOf(wxFriendChatNtf.uid).equals(ChatUtils.getCurrUid()))// 自己发送的消息，未读清零
            target.setGender(0);
        else if (wxFriendChatNtf.ct != 10 && wxFriendChatNtf.ct != 11 &&
            FocusCrud.findByChatLinkId(wxFriendChatNtf.chatlinkid) == null &&
            wxFriendChatNtf.sendbysys != 1 // 非系统消息
            )
            target.setGender(target.getGender() + 1);
    }

    /**
     * 将后台同步会话转成数据库会话数据
     */
    public static ChatList fromChatListBean(ChatListBean bean) {
        // Copies field by field, and each trailing comment names the bean field. ExtraText,
        // ExtraCount, CreatedAt and UpdatedAt are not set here.
        ChatList chatList = new ChatList();

        chatList.setUnreadCount(bean.getChatmode());//chatmode
        chatList.setPinned(bean.getLinkflag());//linkflag
        chatList.setType(bean.getReadflag());//readflag

        chatList.setStatus(bean.getUid());//uid
        chatList.setSortOrder(bean.getSysflag());//sysflag
        chatList.setAvatar(bean.getLinkid());//linkid

        chatList.setNickname(bean.getMsgresume());//msgresume
        chatList.setLevel(bean.getTopflag());//topflag
        chatList.setVersion(bean.getNodisturbflag());//nodisturbflag

        chatList.setSignature(bean.getFromnick());//fromnick
        chatList.setGender(bean.getNotreadcount());//notreadcount
        chatList.setRegion(bean.getId());//id

        chatList.setAge(bean.getAtreadflag());//atreadflag
        chatList.setLastMsgType(bean.getViewflag());//viewflag
        chatList.setLastMsgText(bean.getAvatar());//avatar

        chatList.setDraft(bean.getBizid());//bizid
        chatList.setRemark(bean.getName());//name
        chatList.setMemberCount(bean.getToreadflag());//toreadflag
        chatList.setMaxMembers(bean.getAtnotreadcount());//atnotreadcount

        chatList.setTopic(bean.getLastmsgid());//lastmsgid
        chatList.setFlags(bean.getLastmsguid());//lastmsguid
        chatList.setExtra1(bean.getSendtime());//sendtime

        chatList.setExtra2(bean.getSysmsgkey());//sysmsgkey
        chatList.setExtra3(bean.getOpernick());//opernick
        chatList.setExtra4(bean.getTonicks());//tonicks
        chatList.setExtra5(bean.getChatuptime());//chatuptime
        chatList.setExtraInt(bean.getJoinnum());//joinnum

        return chatList;
    }

    /**
     * 将数据库会话数据转成后台同步会话.
     */
    public static ChatListResp.List toChatListResp(ChatList bean) {
        // Does the reverse of fromChatListBean: each column written there is read back into the
        // field of the same name.
        ChatListResp.List list = new ChatListResp.List();
        list.chatmode = bean.getUnreadCount();
        list.linkflag = bean.getPinned();
        list.readflag = bean.getType();

        list.uid = bean.getStatus();
        list.sysflag = bean.getSortOrder();
        list.linkid = bean.getAvatar();

        list.msgresume = bean.getNickname();
        list.topflag = bean.getLevel();
        list.nodisturbflag = bean.getVersion();

        list.fromnick = bean.getSignature();
        list.notreadcount = bean.getGender();
        list.id = bean.getRegion();

        list.atreadflag = bean.getAge();
        list.viewflag = bean.getLastMsgType();
        list.avatar = bean.getLastMsgText();

        list.bizid = bean.getDraft();
        list.name = bean.getRemark();
        list.toreadflag = bean.getMemberCount();
        list.atnotreadcount = bean.getMaxMembers();

        list.lastmsgid = bean.getTopic();
        list.lastmsguid = bean.getFlags();
        list.sendtime = bean.getExtra1();
        list.sysmsgkey = bean.getExtra2();
        list.opernick = bean.getExtra3();
        list.tonicks = bean.getExtra4();
        list.chatuptime = bean.getExtra5();
        list.joinnum = bean.getExtraInt();
        return list;
    }

    /**
     * Returns null, not an empty list, for null or empty input. The chat lists of a SyncResult can
     * therefore be null when nothing was saved.
     */
    public static List<ChatListResp.List> toChatListResps(List<ChatList> src) {
        if (src != null && src.size() != 0) {
            List<ChatListResp.List> dst = new ArrayList<>();
            for (ChatList item : src) {
                dst.add(toChatListResp(item));
            }
            return dst;
        }
        return null;
    }

    /**
     * 将 ChatItems 转成会话数据.
     */
    public static ChatList fromChatItems(ChatItems src) {
        ChatList dst = new ChatList();
        fillFromChatItems(dst, src);
        return dst;
    }

    /**
     * 用 ChatItems 更新会话数据，只覆盖非空、非零的字段.
     */
    public static void fillFromChatItems(ChatList dst, ChatItems src) {
        int unreadCount = src.getChatmode();
        if (unreadCount != 0) dst.setUnreadCount(unreadCount);

        int pinned = src.getLinkflag();
        if (pinned != 0) dst.setPinned(pinned);

        int type = src.getReadflag();
        if (type != 0) dst.setType(type);

        int status = src.getUid();
        if (status != 0) dst.setStatus(status);

        int sortOrder = src.getSysflag();
        if (sortOrder != 0) dst.setSortOrder(sortOrder);

        String avatar = src.getLinkid();
        if (avatar != null) dst.setAvatar(avatar);

        String nickname = src.getMsgresume();
        if (nickname != null) dst.setNickname(nickname);

        int level = src.getTopflag();
        if (level != 0) dst.setLevel(level);

        int version = src.getNodisturbflag();
        if (version != 0) dst.setVersion(version);

        String signature = src.getFromnick();
        if (signature != null) dst.setSignature(signature);

        int gender = src.getNotreadcount();
        if (gender != 0) dst.setGender(gender);

        String region = src.getId();
        if (region != null) dst.setRegion(region);

        int age = src.getAtreadflag();
        if (age != 0) dst.setAge(age);

        int lastMsgType = src.getViewflag();
        if (lastMsgType != 0) dst.setLastMsgType(lastMsgType);

        String lastMsgText = src.getAvatar();
        if (lastMsgText != null) dst.setLastMsgText(lastMsgText);

        String draft = src.getBizid();
        if (draft != null) dst.setDraft(draft);

        String remark = src.getName();
        if (remark != null) dst.setRemark(remark);

        int memberCount = src.getToreadflag();
        if (memberCount != 0) dst.setMemberCount(memberCount);

        int maxMembers = src.getAtnotreadcount();
        if (maxMembers != 0) dst.setMaxMembers(maxMembers);

        String topic = src.getLastmsgid();
        if (topic != null) dst.setTopic(topic);

        int flags = src.getLastmsguid();
        if (flags != 0) dst.setFlags(flags);

        String extra1 = src.getSendtime();
        if (extra1 != null) dst.setExtra1(extra1);

        String extra2 = src.getSysmsgkey();
        if (extra2 != null) dst.setExtra2(extra2);

        String extra3 = src.getOpernick();
        if (extra3 != null) dst.setExtra3(extra3);

        String extra4 = src.getTonicks();
        if (extra4 != null) dst.setExtra4(extra4);

        String extra5 = src.getChatuptime();
        if (extra5 != null) dst.setExtra5(extra5);

        int extraInt = src.getJoinnum();
        if (extraInt != 0) dst.setExtraInt(extraInt);

        // These last four columns are filled only by this method, not by fromChatListBean.
        String extraText = src.getFidkey();
        if (extraText != null) dst.setExtraText(extraText);

        int extraCount = src.getBizrole();
        if (extraCount != 0) dst.setExtraCount(extraCount);

        long createdAt = src.getNotreadstartmsgid();
        if (createdAt != 0) dst.setCreatedAt(createdAt);

        long updatedAt = src.getAtnotreadstartmsgid();
        if (updatedAt != 0) dst.setUpdatedAt(updatedAt);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
