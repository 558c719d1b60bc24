/*
 * Red-packet entry for group chats: a click opens RedPaperActivity from the wallet module with the
 * hosting activity, the first chat link id and the flag true. Unlike the call actions, it makes no
 * connection or peer check first.
 */
package com.jalnetra.michat.feature.session.common.action.model;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseRedPaperAction;
import com.nortanex.wallet.feature.redpaper.RedPaperActivity;

/**
 * 群红包
 */
public class GroupRedPaperAction extends BaseRedPaperAction {

    public GroupRedPaperAction() {
        super(
                R.drawable.icon_im_hongbao,
                R.string.red_paper);
    }

    @Override
    public void onClick() {
        // The first chat link id is the group chat, so the list must not be empty.
        RedPaperActivity.start(activity, chatLinkIds.get(0), true);
    }
}
