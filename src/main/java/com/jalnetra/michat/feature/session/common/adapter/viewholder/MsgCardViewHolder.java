/*
 * Shows a personal or group card with its avatar, name and kind, and opens it on tap. A user card
 * goes straight to the user's detail page. A group card first asks the server for group info, and
 * the callback either opens the group chat or follows a join link built from the card id and the
 * message's sender. card() is the only place that casts the content object; binding and clicking
 * both fall back or return early when it is not a card.
 */
package com.jalnetra.michat.feature.session.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.main.fragment.Nav1Fragment;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.request.GroupInfoReq;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.imclient.model.body.wx.msg.*;

import app.net.SimpleDataCallback;

/**
 * 名片消息：个人或群名片，显示名片上的头像和名称；点开用户主页，群名片已在群中时打开群聊，否则按群链接入群
 */
public class MsgCardViewHolder extends MsgBaseViewHolder {
    private TextView titleView;
    private TextView subtitleView;
    private TioImageView avatarView;

    public MsgCardViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int contentResId() {
        return R.layout.message_item_card;
    }

    @Override
    protected void inflateContent() {
        titleView = (TextView) findViewById(R.id.tv_summaryTitle);
        subtitleView = (TextView) findViewById(R.id.tv_summarySubtitle);
        avatarView = (TioImageView) findViewById(R.id.iv_cardAvatar);
    }

    @Override
    protected void bindContent(BaseViewHolder holder) {
        InnerMsgCard card = card();
        titleView.setText(card == null || card.bizname == null ? "" : card.bizname);
        // cardtype 2 marks a group card; any other value, and a missing card, is labelled as a
        // user card.
        subtitleView.setText(card != null && card.cardtype == 2 ? R.string.msg_group_card : R.string.msg_user_card);
        // When there is no card, a null avatar address is passed on, and TioImageView decides what
        // to show.
        avatarView.loadAvatar(card == null ? null : card.bizavatar);
    }

    @Override
    protected void onContentClick(View view) {
        InnerMsgCard card = card();
        if (card == null) return;
        if (card.cardtype != 2) {
            UserDetailActivity.start(getContext(), card.bizid);
            return;
        }
        // The context and sender are copied into locals before the request, so the callback uses
        // the tapped message's values even if this holder is rebound before the reply arrives.
        Context context = getContext();
        String sharer = getMessage().getUid();
        new GroupInfoReq("1", card.bizid).setCancelTag(context).post(new SimpleDataCallback<GroupInfoResp>() {
            // Example of the fallback: card id 123 shared by user 456 gives the link
            // 123.group.456.
            @Override
            public void onDataSuccess(GroupInfoResp data) {
                // 已在群中直接进群聊，否则用分享者作入群码走群链接的入群
                if (data != null && data.groupuser != null) GroupSessionActivity.start(context, card.bizid);
                else Nav1Fragment.openDeepLink(context, card.bizid + ".group." + sharer);
            }

            @Override
            public void onDataError(String msg) {
                // On failure the server's message is shown as a toast and nothing is opened.
                ToastHelper.show(msg);
            }
        });
    }

    /**
     * Returns null when the content object is missing or of another type, and callers treat that
     * as having no card.
     */
    private InnerMsgCard card() {
        Object obj = getMessage().getContentObj();
        return obj instanceof InnerMsgCard ? (InnerMsgCard) obj : null;
    }
}
