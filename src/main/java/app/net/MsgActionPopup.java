/*
 * Long-press menu for one chat message: copy, reply, edit, read receipts, withdraw, delete,
 * forward, collect emoji and complaint. The caller fills targets through chained setters, and each
 * setter applies its own eligibility rules, leaving a field null when the action does not apply.
 * When initView runs, each setupX reads those fields once to show or hide its entry and attach a
 * click handler. Server-side actions post a request tagged with this dialog as cancel tag and
 * close the dialog on success or show the error text.
 */
package app.net;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalnetra.michat.feature.session.common.adapter.model.TioMsgType;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.readusers.MsgReadUsersActivity;
import com.jalnetra.michat.feature.share.msg.ShareMsgActivity;
import com.jalnetra.michat.util.StringUtils;
import com.ngooo.schhfz.R;
import com.nortanex.httpclient.model.request.CollectEmotionReq;
import com.nortanex.httpclient.model.request.MsgOperReq;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCard;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFaceEmotion;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgImage;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgMixed;

public class MsgActionPopup extends TioTemplateDialog {
    /**
     * Used as the launch context for forwarding, because that flow starts from this activity
     * rather than from getContext().
     */
    private final Activity activity;
    private TioMsg replyMsg;
    private OnReplyListener replyListener;
    private String copyText;
    private TioMsg editMsg;
    private OnEditListener editListener;
    private String msgId;
    private String withdrawChatLinkId;
    private String withdrawMid;
    private String deleteChatLinkId;
    private String deleteMid;
    private String forwardChatLinkId;
    private String forwardMids;
    /**
     * Set together with emotionSize only by setEmotionInfo; the collect entry appears only when
     * both are non-null.
     */
    String emotionUrl;
    /**
     * Width and height, in that order, sent as strings when the emoji is collected.
     */
    int[] emotionSize;
    private String readUsersGroupId;
    private String readUsersMsgId;
    private String chatLinkId;
    private boolean complainable;
    private TextView multiChooseView;

    public MsgActionPopup(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tio_session_msg_dialog;
    }

    /**
     * Every setter must be called before this runs. The setupX methods read the fields only here,
     * so a target set later does not change which entries are visible.
     */
    @Override
    protected void initView() {
        super.initView();
        setupCopy();
        setupReply();
        setupEdit();
        setupReadUsers();
        setupWithdraw();
        setupDelete();
        setupForward();
        setupCollect();
        setupComplaint();
        bindMultiChoose();
    }

    public MsgActionPopup setComplaintTarget(String chatLinkId, String msgId, TioMsgType msgType) {
        this.msgId = msgId;
        this.chatLinkId = chatLinkId;
        // Eligibility is worked out when the target is set, so the stored flag reflects the type
        // passed in at that moment.
        this.complainable = isComplainable(msgType);
        return this;
    }

    private boolean isComplainable(TioMsgType msgType) {
        // A null type, a call or a red-packet message cannot be reported; every other type can.
        if (msgType == null) {
            return false;
        }
        switch (msgType) {
            case call:
            case redPaper:
                return false;
            default:
                return true;
        }
    }

    private void setupComplaint() {
        TextView view = findView(R.id.tv_complaint);
        if (msgId == null || chatLinkId == null || !complainable) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this::onComplaintClick);
        }
        // the complaint entry ends up hidden in every case
        view.setVisibility(View.GONE);
    }

    private void onComplaintClick(View v) {
        reportMessage();
    }

    private void reportMessage() {
        if (msgId == null || chatLinkId == null) {
            return;
        }
        MsgOperReq req = MsgOperReq.report(chatLinkId, msgId);
        req.setCancelTag(this);
        // The dialog stays open on error so the user sees the message and can retry; it closes
        // only after a successful report.
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                com.nortanex.androidutils.widget.ToastHelper.show(getContext().getString(R.string.jubaochenggong));
                dismiss();
            }

            @Override
            public void onDataError(String msg) {
                com.nortanex.androidutils.widget.ToastHelper.show(msg);
            }
        });
    }

    public MsgActionPopup setForwardTarget(String chatLinkId, String mids) {
        this.forwardChatLinkId = chatLinkId;
        this.forwardMids = mids;
        return this;
    }

    /**
     * Returns whether a message may be forwarded. Tip, call, unknown and red-packet messages are
     * excluded. A card qualifies only when its content is non-null and cardtype equals 1. Any
     * other type, such as text, qualifies, while a null type does not.
     */
    private boolean isSpecialCard(TioMsg msg) {
        TioMsgType msgType = msg.getMsgType();
        if (msgType != null) {
            switch (msgType) {
                case tip:
                case call:
                case unknown:
                case redPaper:
                    return false;
                case card:
                    InnerMsgCard card = (InnerMsgCard) msg.getContentObj();
                    if (card != null && card.cardtype == 1) {
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * A face emotion counts when its content type is non-zero; the content object is assumed
     * non-null here. An image counts when its url contains ".gif", so "a.gif" matches and "a.png"
     * does not. All other types do not count.
     */
    private boolean isGifImage(TioMsg msg, boolean isSendMsg) {
        TioMsgType msgType = msg.getMsgType();
        if (msgType != null) {
            switch (msgType) {
                case faceEmotion:
                    InnerMsgFaceEmotion obj = (InnerMsgFaceEmotion) msg.getContentObj();
                    return obj.type != 0;
                case image:
                    InnerMsgImage image = (InnerMsgImage) msg.getContentObj();
                    if (image != null && image.url.contains(".gif")) {
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Only eligible messages get a forward target, so the forward entry stays hidden for anything
     * isSpecialCard rejects.
     */
    public MsgActionPopup setForwardIfAllowed(String chatLinkId, String mids, TioMsg msg) {
        if (isSpecialCard(msg)) {
            setForwardTarget(chatLinkId, mids);
        }
        return this;
    }

    public MsgActionPopup setEmotionInfo(int[] size,
                                         String emotion, boolean isImage, TioMsg msg) {
        // When app config disables emoji collection, nothing is stored and the collect entry stays
        // hidden.
        if (!AppConfig.ConfigValues.canCollectEmoji()) {
            return this;
        }
        if (isGifImage(msg, isImage)) {
            // Face emotions with a non-zero type always get a fixed 300x300 size. A gif image
            // keeps the caller's size, so an image "x.gif" passed with {120, 80} is stored as
            // {120, 80}.
            if (msg.getMsgType() == TioMsgType.faceEmotion &&
                    ((InnerMsgFaceEmotion) msg.getContentObj()).type != 0) {
                emotionSize = new int[]{300, 300};
            } else {
                emotionSize = size;
            }
            emotionUrl = emotion;
        }
        return this;
    }

    private void setupForward() {
        TextView view = findView(R.id.tv_forward);
        if (forwardChatLinkId == null || forwardMids == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this::onForwardClick);
        }
    }

    private void onForwardClick(View v) {
        Log.d("转发消息111：", "forward_chatlinkid:" + forwardChatLinkId + "，forward_mids:" + forwardMids);
        ShareMsgActivity.start(activity, forwardChatLinkId, forwardMids);
        dismiss();
    }

    private void bindMultiChoose() {
        this.multiChooseView = findView(R.id.tv_multi_choose);
    }

    public View getMultiChooseView() {
        return multiChooseView;
    }

    private void setupCollect() {
        TextView view = findView(R.id.tv_collect);
        if (emotionSize == null || emotionUrl == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this::onCollectClick);
        }
    }

    private void onCollectClick(View v) {
        // Both dimensions are sent as strings, so {300, 300} becomes "300" and "300".
        CollectEmotionReq req = new CollectEmotionReq(emotionUrl,
                String.valueOf(emotionSize[0]), String.valueOf(emotionSize[1]));
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                ToastUtils.showShort(getContext().getString(R.string.has_add_zidingyibiaoqing));
                // After a successful add the stored collectEmotions value is cleared, so it no
                // longer holds the list from before this emoji was added.
                AppConfig.collectEmotions = null;
            }

            @Override
            public void onDataError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
        // The dialog closes right after posting, without waiting for the result; the toast from
        // the callback still appears afterwards.
        dismiss();
    }

    public MsgActionPopup setDeleteTarget(String chatLinkId, String mid) {
        this.deleteChatLinkId = chatLinkId;
        this.deleteMid = mid;
        return this;
    }

    private void setupDelete() {
        TextView view = findView(R.id.tv_delete);
        if (deleteChatLinkId == null || deleteMid == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this::onDeleteClick);
        }
    }

    private void onDeleteClick(View v) {
        deleteMessage();
    }

    private void deleteMessage() {
        // Guards against a click without a target, since the handler reads the fields at click
        // time.
        if (deleteChatLinkId == null || deleteMid == null) {
            return;
        }
        MsgOperReq req = new MsgOperReq(deleteChatLinkId, deleteMid, "1");
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                dismiss();
            }

            @Override
            public void onDataError(String msg) {
                com.nortanex.androidutils.widget.ToastHelper.show(msg);
            }
        });
    }

    public MsgActionPopup setEditTarget(TioMsg msg, OnEditListener listener) {
        // Both fields are cleared first, so a call that fails any check also removes a target set
        // by an earlier call.
        this.editMsg = null;
        this.editListener = null;

        if (msg == null) {
            return this;
        }
        if (!AppConfig.ConfigValues.isMsgEditAllowed()) {
            return this;
        }

        boolean isImageMsg = msg.getMsgType() == TioMsgType.image;
        boolean mixedMsg = msg.getMsgType() == TioMsgType.mixed;
        // Only the current user's own messages can be edited.
        if (!msg.isSendMsg()) {
            return this;
        }
        // Only text, image and mixed messages qualify, and a mixed message must hold exactly one
        // image.
        if (msg.getMsgType() != TioMsgType.text && !isImageMsg && !mixedMsg) {
            return this;
        }
        if (mixedMsg && !isSingleImageMixed(msg)) {
            return this;
        }
        // The time window is checked against the message's own timestamp, and image messages are
        // passed a flag so they can use their own limit.
        if (!AppConfig.ConfigValues.isWithinEditWindow(msg.getTime(), isImageMsg)) {
            return this;
        }

        this.editMsg = msg;
        this.editListener = listener;
        return this;
    }

    /**
     * True only for mixed content with exactly one image and at most one text block. For example,
     * one image plus one caption passes, but two images or two text blocks fail. A null message or
     * non-mixed content returns false.
     */
    public static boolean isSingleImageMixed(TioMsg msg) {
        Object content = msg == null ? null : msg.getContentObj();
        if (!(content instanceof InnerMsgMixed)) {
            return false;
        }
        InnerMsgMixed mixed = (InnerMsgMixed) content;
        return mixed.imgs != null && mixed.imgs.size() == 1 && mixed.countTextBlocks() <= 1;
    }

    /**
     * The type string carries the chat id: only a negative number marks a group, and the group id
     * is its absolute value, so "-123" gives group "123". Zero, positive values and non-numeric
     * text leave both fields null. Only messages the user sent qualify.
     */
    public MsgActionPopup setReadUsers(String type, TioMsg msg) {
        this.readUsersGroupId = null;
        this.readUsersMsgId = null;
        if (msg == null || !msg.isSendMsg() || type == null) {
            return this;
        }
        try {
            long id = Long.parseLong(type);
            if (id >= 0) {
                return this;
            }
            this.readUsersGroupId = String.valueOf(Math.abs(id));
            this.readUsersMsgId = msg.getId();
        } catch (NumberFormatException e) {
            // Ignore invalid group id
        }
        return this;
    }

    private void setupReadUsers() {
        TextView view = findView(R.id.tv_read_users);
        // The read-users entry may be absent from the layout, so a missing view is tolerated
        // instead of being dereferenced.
        if (view == null) {
            return;
        }
        if (readUsersGroupId == null || readUsersMsgId == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this::onReadUsersClick);
        }
    }

    private void onReadUsersClick(View v) {
        MsgReadUsersActivity.start(getContext(), readUsersGroupId, readUsersMsgId);
        dismiss();
    }

    private void setupEdit() {
        TextView view = findView(R.id.tv_edit);
        if (editMsg == null || editListener == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this::onEditClick);
        }
    }

    private void onEditClick(View v) {
        // Config is checked again at click time, because editing may have been turned off after
        // the menu opened; the menu then stays open and shows a toast.
        if (!AppConfig.ConfigValues.isMsgEditAllowed()) {
            com.nortanex.androidutils.widget.ToastHelper.show(getContext().getString(R.string.msg_edit_closed));
            return;
        }
        // editListener is non-null here, because setupEdit attaches this handler only when both
        // the message and the listener are set.
        editListener.onEdit(editMsg);
        dismiss();
    }

    /**
     * Both fields are reset first; the message must be non-null once the config and type checks
     * pass. Admins may withdraw any message, while other users may withdraw only their own, and
     * own messages also need the reback flag. The reback time is in seconds: 120 gives 120000 ms,
     * so a message sent 130 s ago is rejected. A non-positive value means no age limit.
     */
    public MsgActionPopup setWithdrawTarget(boolean isAdmin, String chatLinkId, String mid, TioMsg msg, TioMsgType msgType) {
        this.withdrawChatLinkId = null;
        this.withdrawMid = null;

        if (!AppConfig.ConfigValues.isMsgBackAllowed()) {
            return this;
        }
        if (!isWithdrawAllowed(msgType)) {
            return this;
        }
        if (!isAdmin && !msg.isSendMsg()) {
            return this;
        }
        if (msg.isSendMsg() && !AppConfig.ConfigValues.isMsgRebackAllowed()) {
            return this;
        }
        long rebackTime = AppConfig.ConfigValues.getRebackMsgTime();
        long maxAge = rebackTime * 1000L;
        if (maxAge > 0 && System.currentTimeMillis() - msg.getTime() >= maxAge) {
            return this;
        }

        this.withdrawChatLinkId = chatLinkId;
        this.withdrawMid = mid;
        return this;
    }

    private boolean isWithdrawAllowed(TioMsgType msgType) {
        if (AppConfig.ConfigValues.isMsgBackDisabled()) {
            return false;
        }
        // Red-packet messages can never be withdrawn, even when withdrawal is otherwise allowed.
        if (msgType == TioMsgType.redPaper) {
            return false;
        }
        return true;
    }

    private void setupWithdraw() {
        TextView view = findView(R.id.tv_withdraw);
        // The withdraw flag is checked again when the view is built, in case it changed after
        // setWithdrawTarget ran.
        if (withdrawChatLinkId == null
                || withdrawMid == null
                || !AppConfig.ConfigValues.isMsgBackAllowed()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this::onWithdrawClick);
        }
    }

    private void onWithdrawClick(View v) {
        withdrawMessage();
    }

    private void withdrawMessage() {
        // Checked a third time at click, in which case a toast reports that withdrawal is off and
        // the dialog stays open.
        if (!AppConfig.ConfigValues.isMsgBackAllowed()) {
            com.nortanex.androidutils.widget.ToastHelper.show("当前已关闭消息撤回");
            return;
        }
        if (withdrawChatLinkId == null || withdrawMid == null) {
            return;
        }
        MsgOperReq req = new MsgOperReq(withdrawChatLinkId, withdrawMid, "9");
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                dismiss();
            }

            @Override
            public void onDataError(String msg) {
                com.nortanex.androidutils.widget.ToastHelper.show(msg);
            }
        });
    }

    public MsgActionPopup setCopyText(String text) {
        this.copyText = text;
        return this;
    }

    public MsgActionPopup setReplyTarget(TioMsg msg, OnReplyListener listener) {
        this.replyMsg = msg;
        this.replyListener = listener;
        return this;
    }

    private void setupCopy() {
        TextView view = findView(R.id.tv_copy);
        if (copyText != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this::onCopyClick);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void onCopyClick(View v) {
        StringUtils.copyToClipboard((CharSequence) copyText);
        dismiss();
    }

    /**
     * A message needs a valid quotable id and a non-null type. Tip, unknown and received
     * red-packet messages cannot be replied to.
     */
    private boolean isReplyable(TioMsg msg) {
        if (!QuoteUtils.hasValidId(msg)) {
            return false;
        }
        TioMsgType msgType = msg.getMsgType();
        if (msgType == null) {
            return false;
        }
        switch (msgType) {
            case tip:
            case unknown:
            case receiveRedPaper:
                return false;
            default:
                return true;
        }
    }

    private void setupReply() {
        TextView view = findView(R.id.tv_reply);
        if (isReplyable(replyMsg)) {
            view.setVisibility(View.VISIBLE);
            // In a group, replying to someone else's message uses the label that mentions the
            // sender; own messages and one-to-one chats use the plain label.
            view.setText(replyMsg.isGroupMsg() && !replyMsg.isSendMsg() ? "回复(@TA)" : "回复");
            view.setOnClickListener(this::onReplyClick);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void onReplyClick(View v) {
        // The listener is optional; the dialog closes either way.
        if (replyListener != null) {
            replyListener.onReply(replyMsg);
        }
        dismiss();
    }

    public interface OnEditListener {
        void onEdit(TioMsg msg);
    }

    public interface OnReplyListener {
        void onReply(TioMsg msg);
    }
}
