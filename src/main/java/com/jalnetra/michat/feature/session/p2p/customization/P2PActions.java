/*
 * Builds a fresh list of chat input actions for a one-to-one conversation on each call. The order
 * is fixed, and four entries depend on configuration flags. Example: with video call and wallet on
 * but video and red packet off, the list is image, shoot, face time, transfer, user card, group
 * card and file, which makes seven entries.
 */
package com.jalnetra.michat.feature.session.p2p.customization;

import com.jalnetra.michat.feature.session.common.action.model.CallAction;
import com.jalnetra.michat.feature.session.common.action.model.FaceTimeAction;
import com.jalnetra.michat.feature.session.common.action.model.FileAction;
import com.jalnetra.michat.feature.session.common.action.model.GroupCardAction;
import com.jalnetra.michat.feature.session.common.action.model.ImageAction;
import com.jalnetra.michat.feature.session.common.action.model.P2PRedPaperAction;
import com.jalnetra.michat.feature.session.common.action.model.ShootAction;
import com.jalnetra.michat.feature.session.common.action.model.TransAmountAction;
import com.jalnetra.michat.feature.session.common.action.model.UserCardAction;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;

import java.util.ArrayList;

import app.net.AppConfig;

public class P2PActions extends ArrayList<BaseAction> {
    public static ArrayList<BaseAction> get() {
        ArrayList<BaseAction> list = new ArrayList<>();
        list.add(new ImageAction());
        list.add(new ShootAction());
        // Each flag is read at call time, so a changed config shows up on the next call.
        if (AppConfig.ConfigValues.isVideoCallOpen()) {
            list.add(new FaceTimeAction());
        }
        if (AppConfig.ConfigValues.isVideoOpen()) {
            list.add(new CallAction());
        }
        if (AppConfig.ConfigValues.isRedPacketOpen()) {
            list.add(new P2PRedPaperAction());
        }
        if (AppConfig.ConfigValues.isWalletEnabled()) {
            list.add(new TransAmountAction());
        }
        // These three entries are added whatever the configuration, so the list always ends with
        // them.
        list.add(new UserCardAction());
        list.add(new GroupCardAction());
        list.add(new FileAction());
        return list;
    }
}
