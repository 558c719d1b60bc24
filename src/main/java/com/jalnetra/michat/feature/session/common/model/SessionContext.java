/*
 * Bundles the page activity, menu callback, view, action list and text list that describe one chat
 * session into a single holder whose fields never change after construction.
 */
package com.jalnetra.michat.feature.session.common.model;

import android.view.View;

import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;
import com.nortanex.androidutils.page.TioActivity;

import java.util.ArrayList;
import java.util.List;

import app.net.MsgMenuCallback;

/**
 * 会话上下文，持有页面 Activity、回调、视图、动作列表及文本列表；动作列表为空时使用空列表
 */
public class SessionContext {
    public final TioActivity activity;
    public final MsgMenuCallback client;
    public final View view;
    public final List<BaseAction> actions;
    public final List<String> texts;

    public SessionContext(TioActivity activity, MsgMenuCallback client, View view, List<BaseAction> actions, List<String> texts) {
        this.activity = activity;
        this.client = client;
        this.view = view;
        // A null actions argument becomes a fresh empty list, so readers can iterate actions
        // without a null check; texts gets no such default and may stay null.
        this.actions = actions != null ? actions : new ArrayList<>();
        this.texts = texts;
    }
}
