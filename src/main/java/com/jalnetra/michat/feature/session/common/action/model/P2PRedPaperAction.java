/*
 * Red packet action for one-to-one sessions: a tap opens RedPaperActivity for the first chat link
 * id held by the action.
 */
package com.jalnetra.michat.feature.session.common.action.model;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseRedPaperAction;
import com.nortanex.wallet.feature.redpaper.RedPaperActivity;

/**
 * 单聊红包
 */
public class P2PRedPaperAction extends BaseRedPaperAction {

    public P2PRedPaperAction() {
        super(
                R.drawable.icon_im_hongbao,
                R.string.red_paper);
    }

    @Override
    public void onClick() {
        // Only the first chat link is used; an empty list throws IndexOutOfBoundsException.
        RedPaperActivity.start(activity, chatLinkIds.get(0));
    }
}
