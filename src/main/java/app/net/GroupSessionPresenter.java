/*
 * Runs the group chat screen: it activates or opens a chat through the model, remembers the chat
 * link id, and fetches chat info, which it caches and pushes to the view. Group operation notices
 * arrive on the main thread; they close the screen when the current user is kicked from this chat
 * and otherwise reload chat info. A failed info fetch falls back to the copy cached under
 * "chatInfo" plus the chat id.
 */
package app.net;

import com.blankj.utilcode.util.ToastUtils;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.db.dao.CacheTableCrud;
import com.nortanex.httpclient.model.response.ActChatResp;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupSessionPresenter extends GroupSessionContract.Presenter {
    /**
     * The first reloadChatInfo call only clears this flag and fetches nothing.
     */
    private boolean initialLoad = true;
    private String chatLinkId;

    public GroupSessionPresenter(GroupSessionContract.View view) {
        super(new ChatInfoModel(), view, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupOperNtf(WxGroupOperNtf msg) {
        // An operation that is not recognised gives null here and is ignored; only kick-out and
        // rejoin are acted on.
        WxGroupOperNtf.Oper oper = WxGroupOperNtf.Oper.valueOf(msg.oper);
        if (oper == null) return;
        switch (oper) {
            case KICK_OUT_GROUP:
                // The screen closes only when the notice is for this chat and lists the current
                // user; any other kick-out just refetches chat info.
                if (chatLinkId != null
                        && chatLinkId.equals(msg.chatlinkid)
                        && isMemberOf(msg)) {
                    ToastUtils.showShort(getView().getActivity().getString(R.string.you_kickout_group_chat));
                    getView().getActivity().finish();
                } else {
                    reloadChatInfo();
                }
                break;

            case REJOIN_GROUP:
                reloadChatInfo();
                break;
        }
    }

    private boolean isMemberOf(WxGroupOperNtf msg) {
        // An empty or blank uid list counts as including the current user, so a kick notice
        // without bizdata closes the screen. For example, bizdata "12, 34" with uid 34 matches
        // after trimming.
        if (msg.bizdata == null || msg.bizdata.trim().length() == 0) {
            return true;
        }
        final String myId = String.valueOf(CurrentUser.getUid());
        String[] data = msg.bizdata.split(",");
        for (String arr : data) {
            String uid = arr.trim();
            if (myId.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reloadView() {
        getView().initViews();
    }

    @Override
    public void activateSession(String otherFriendId) {
        ((GroupSessionContract.Model) getModel()).fetchChat(
                otherFriendId,
                new BaseModel.ResultCallback<ActChatResp>() {
                    @Override
                    public void onSuccess(ActChatResp data) {
                        // Opening the activated chat stores its id and loads its info with
                        // saveBizId true.
                        openChat(data.chat.id);
                    }

                    @Override
                    public void onError(String err) {
                        ToastHelper.show(getView().getActivity().getString(R.string.jihuo_session_fail));
                        getView().getActivity().finish();
                    }
                });
    }

    @Override
    public void openChat(String chatLinkId) {
        // Stored so that kick notices and reloads can match and refetch this chat.
        this.chatLinkId = chatLinkId;
        fetchChatInfo(chatLinkId, true);
    }

    private void fetchChatInfo(final String chatId, final boolean saveBizId) {
        ((GroupSessionContract.Model) getModel()).fetchChatItemInfo(
                chatId,
                new BaseModel.ResultCallback<WxChatItemInfoResp>() {
                    @Override
                    public void onSuccess(WxChatItemInfoResp data) {
                        super.onSuccess(data);
                        // 缓存结果，网络不好时显示缓存数据
                        CacheTableCrud.putCache("chatInfo" + chatId, data);
                        final String bizId = data.data.bizid;
                        // Only the initial open reports the link to the view; reloads pass false
                        // and update just the biz id and info.
                        if (saveBizId) {
                            getView().onChatLinked(chatId, bizId);
                        }
                        getView().onBizId(bizId);
                        getView().onChatInfo(data);
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        // 显示缓存数据
                        WxChatItemInfoResp cacheData = CacheTableCrud.getCache(
                                "chatInfo" + chatId, WxChatItemInfoResp.class);
                        // Without a cached copy, the error is dropped and the view receives
                        // nothing.
                        if (cacheData != null) {
                            onSuccess(cacheData);
                        }
                    }
                }
        );
    }

    @Override
    public void reloadChatInfo() {
        if (initialLoad) {
            initialLoad = false;
            return;
        }
        if (chatLinkId != null) {
            fetchChatInfo(chatLinkId, false);
        }
    }
}
