/*
 * Builds the list of actions offered in a group chat. The red packet entry depends on a config
 * flag, and the file entry depends on the caller.
 */
package com.jalnetra.michat.feature.session.group.customization;

import com.jalnetra.michat.feature.session.common.action.model.FileAction;
import com.jalnetra.michat.feature.session.common.action.model.GroupCardAction;
import com.jalnetra.michat.feature.session.common.action.model.GroupRedPaperAction;
import com.jalnetra.michat.feature.session.common.action.model.ImageAction;
import com.jalnetra.michat.feature.session.common.action.model.ShootAction;
import com.jalnetra.michat.feature.session.common.action.model.UserCardAction;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;

import java.util.ArrayList;

import app.net.AppConfig;

public class GroupActions extends ArrayList<BaseAction> {

    /**
     * Order is image, shoot, optional red packet, user card, group card, then optional file. For
     * example, with red packets off and excludeFile true the list has four entries; with both
     * included it has six. Each call builds a new list.
     */
    public static ArrayList<BaseAction> get(boolean excludeFile) {
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new ShootAction());
        if (AppConfig.ConfigValues.isRedPacketOpen()) {
            actions.add(new GroupRedPaperAction());
        }
        actions.add(new UserCardAction());
        actions.add(new GroupCardAction());
        if (!excludeFile) {
            actions.add((new FileAction()));
        }
        return actions;
    }

    /**
     * The no-argument form keeps the file action by passing false.
     */
    public static ArrayList<BaseAction> get() {
        return get(false);
    }

}
